package com.bralevo.live.ui.views

import android.view.View
import android.widget.TextView

/**
 * Shows an input field's validation state: the field is activated while it is in error (the
 * state its background's error line is drawn for), and the error text shows below it.
 */
class ValidationController(val input: View, val error: TextView) {

    class StatePresenter(val stateId: Int)

    val errorStatePresenter = StatePresenter(android.R.attr.state_activated)
}
