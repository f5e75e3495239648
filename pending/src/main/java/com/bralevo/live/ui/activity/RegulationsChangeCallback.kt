/*
 * Waits for one change of the regulations config and then refreshes the login screen's regulation
 * text, posted through a handler rather than run inline.
 */
package com.bralevo.live.ui.activity

import androidx.databinding.Observable
import com.bralevo.live.ConfigurationManager
import com.bralevo.live.utils.U

/**
 * On regulations change callback.
 */
class RegulationsChangeCallback(private val activity: LoginActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // The callback unregisters itself before posting, so it acts at most once; regulationText
        // may be null, and then nothing is set.
        if (propertyId == 10) {
            ConfigurationManager.getRegulationsConfig().removeOnPropertyChangedCallback(this)
            U.handler().post {
                activity.regulationText?.let {
                    it.text = ConfigurationManager.getRegulationsConfig().content.getRegulationText(activity)
                }
            }
        }
    }
}
