/*
 * Property delegate for a Boolean that notifies the tips dialog view model's plusEnabled binding
 * after each assignment, including ones that leave the value unchanged.
 */
package com.bralevo.live.ui.views

import com.bralevo.live.BR
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewModelSecondBooleanObservable(initialValue: Boolean, private val viewModel: TipsDialogFragment.ViewModel) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // data binding field id of the observed property
        viewModel.notifyPropertyChanged(BR.plusEnabled)
    }
}
