/*
 * Property delegate for a nullable Drawable that, after every assignment (even one with an equal
 * value), notifies the tips dialog view model that its chip binding changed.
 */
package com.bralevo.live.ui.views

import com.bralevo.live.BR
import android.graphics.drawable.Drawable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewModelDrawableObservable(initialValue: Drawable?, private val viewModel: TipsDialogFragment.ViewModel) : ObservableProperty<Drawable?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Drawable?, newValue: Drawable?) {
        // data binding field id of the observed property
        viewModel.notifyPropertyChanged(BR.chip)
    }
}
