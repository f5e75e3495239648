/*
 * Property delegate for a nullable CharSequence that notifies the tips dialog view model's value
 * binding after each assignment, including ones that leave the text unchanged.
 */
package com.bralevo.live.ui.views

import com.bralevo.live.BR
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewModelTextObservable(initialValue: CharSequence?, private val viewModel: TipsDialogFragment.ViewModel) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // data binding field id of the observed property
        viewModel.notifyPropertyChanged(BR.value)
    }
}
