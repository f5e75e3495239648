package com.bralevo.live.ui.views

import android.view.View
import android.widget.TextView

/**
 * An input field with its error text. errorStatePresenter.stateId is the drawable state (the
 * field activated) for which the field's background draws its error line.
 */
class ValidationController(val input: View, val error: TextView) {

    class StatePresenter(val stateId: Int)

    val errorStatePresenter = StatePresenter(android.R.attr.state_activated)
}
