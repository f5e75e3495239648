/*
 * Makes changes to chosen source properties of a BaseObservable re-fire notifications for a fixed
 * set of dependent property ids.
 */
package com.bralevo.live.utils

import androidx.databinding.BaseObservable

class LinkProperties(private val observable: BaseObservable, private val propertyIds: IntArray) {

    fun to(vararg newPropertyIds: Int) {
        newPropertyIds.forEach {
            // One subscription per source id, and each fires notifyPropertyChanged for every id in
            // propertyIds.
            observable.subscribe(it) {
                propertyIds.forEach {
                    observable.notifyPropertyChanged(it)
                }
            }
        }
    }
}
