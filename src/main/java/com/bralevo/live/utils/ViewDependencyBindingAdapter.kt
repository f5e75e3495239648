/*
 * Data binding adapters that attach a ViewDependency to an anchor view. They do this either
 * directly or by looking up the anchor and dependent views by id inside a container and building
 * the dependency from the dependent view.
 */
package com.bralevo.live.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.BindingAdapter

object ViewDependencyBindingAdapter {

    /**
     * Создает зависимость для anchorView
     * @param anchorView View которое зависит от dependentView
     * @param viewDependency анонимный класс ViewDependency
     */
    @BindingAdapter("viewDependency")
    @JvmStatic
    fun establishViewDependency(anchorView: View, viewDependency: ViewDependency<*>) {
        // The helper's reference isn't kept here.
        ViewDependencyHelper(anchorView, viewDependency)
    }

    /**
     * Создает зависимость из XML
     */
    @BindingAdapter("anchorView", "dependentView", "viewDependency")
    @JvmStatic
    fun establishViewDependency(
        viewGroup: ViewGroup,
        @IdRes anchorViewId: Int,
        @IdRes dependentViewId: Int,
        viewDependency: (View) -> ViewDependency<*>
    ) {
        // All three attributes must be set on the same ViewGroup for this adapter to apply; if
        // either id isn't found, assigning the null result to a non-null View throws.
        val anchorView: View = viewGroup.findViewById(anchorViewId)
        val dependentView: View = viewGroup.findViewById(dependentViewId)
        establishViewDependency(anchorView, viewDependency(dependentView))
    }

}
