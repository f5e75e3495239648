package com.bralevo.live.utils

import android.view.View

/**
 * How a view (the anchor) follows another (the dependent view): a value read off the dependent
 * view is applied to the anchor.
 */
abstract class ViewDependency<T>(val dependentView: View) {
    abstract fun read(dependentView: View): T
    abstract fun apply(anchorView: View, value: T)
}

/** Applies the dependency now and again each time the dependent view's value changes at a layout. */
class ViewDependencyHelper<T>(anchorView: View, dependency: ViewDependency<T>) {
    init {
        var value = dependency.read(dependency.dependentView)
        dependency.apply(anchorView, value)
        dependency.dependentView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val newValue = dependency.read(view)
            if (newValue != value) {
                value = newValue
                dependency.apply(anchorView, newValue)
            }
        }
    }
}

object ViewDependencyImpl {
    /** The anchor (the menu's regulations) sits under the dependent view (the menu's content). */
    @JvmStatic
    fun menuViewDependency(): (View) -> ViewDependency<*> = { dependentView ->
        object : ViewDependency<Int>(dependentView) {
            override fun read(dependentView: View) = dependentView.height
            override fun apply(anchorView: View, value: Int) {
                anchorView.translationY = value.toFloat()
            }
        }
    }
}
