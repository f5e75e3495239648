/*
 * Runs the lobby screen. On creation it restarts the app when no API factory exists, may show the
 * Spanish dialog, pushes nickname and error state, and posts a one-off alternative-login prompt.
 * Binding the content layout stores the LobbyViewController, which later handlers use for
 * configuration changes, pending join requests and closing the balance popup. Back presses move
 * the shared LobbyViewModel from subcategory levels up to CATEGORY, or otherwise open the exit
 * dialog. Nickname events open an entry dialog whose OK button sends the typed name to the live
 * API, and nickname errors either show a toast or reopen that dialog with the message.
 */
package com.bralevo.live.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.bralevo.live.BR
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.databinding.LayoutLobbyContentBinding
import com.bralevo.live.databinding.MenuLobbyBinding
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.lobby.LobbyPresenters
import com.bralevo.live.lobby.LobbyViewController
import com.bralevo.live.lobby.LobbyViewModel.Level
import com.bralevo.live.lobby.bind
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.Event.EventType
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.GameState
import com.bralevo.live.proto.user.ChooseNicknameResponse.ErrorType
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.dialogs.CustomDialogBuilder
import com.bralevo.live.ui.dialogs.spanish.SpanishManager
import com.bralevo.live.ui.views.RegulationIconsView
import com.bralevo.live.utils.Pair
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.asBindableLayout

class LobbyActivity : AbstractLiveActivity() {

    /**
     * Null until the content binding callback sets it; every use goes through ?. so calls made
     * before binding do nothing.
     */
    private var viewController: LobbyViewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Execution does not stop after the restart call; super.onCreate and the rest of this
        // method still run.
        if (U.sessionManager().apiFactory == null) {
            Utils.restart(baseContext)
        }

        super.onCreate(createBundleNoFragmentRestore(savedInstanceState))

        val gameContext = GameContext.getInstance()
        // The Spanish dialog is only considered while the game state is LOBBY_SCREEN.
        if (gameContext.gameState === GameState.LOBBY_SCREEN) {
            SpanishManager.getInstance().showSpanishDialogIfNeed(supportFragmentManager)
        }

        GameContext.getInstance().pushNickname()
        (application as CommonApplication).pushError()

        // alternative login prompt
        U.handler().post {
            // Posted to the handler, so the check runs after onCreate returns. The prompt appears
            // only when the first_login flag is false or missing, an alternative login is possible
            // and web login is off. The dialog cannot be cancelled and has a single continue
            // button.
            if (!U.userPrefs().getBoolean("com.bralevo.prefs.first_login", false)
                    && Utils.isAlternativeLoginPossible()
                    && !U.config().features.webLoginEnabled) {

                U.app().dialogHelper.showGenericDialog(CustomDialogBuilder(CustomDialog.Source.CLIENT)
                        .setMessage(getString(R.string.alternative_login_prompt))
                        .setCustomView(R.layout.alternative_login_switch_label)
                        .setCancelable(false)
                        .addButton(R.string.button_continue, CustomDialog.ButtonType.POSITIVE, OnCreateButtonListener()))
            }
        }
    }

    override fun menuRegulationIconsDisplayLocation(): RegulationIconsView.DisplayLocation {
        return RegulationIconsView.DisplayLocation.LOBBY_MENU
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A no-op when the controller has not been bound yet.
        viewController?.onConfigurationChange()
    }


    override fun onResume() {
        super.onResume()

        // With a pending join request, progress is shown and the view model moves up to CATEGORY
        // 10 ms later. Otherwise any progress dialog is hidden.
        if (LobbyContext.getInstance().hasPendingJoinRequest()) {
            showProgress()
            U.handler().postDelayed({
                viewController?.getViewModel()?.up(Level.CATEGORY)
            }, 10)
        } else {
            hideProgressDialog()
        }
    }

    override fun handleOrientation() {
        // Does nothing here
    }

    override fun getContentLayout() = R.layout.layout_lobby_content.asBindableLayout<LayoutLobbyContentBinding> { binding ->
        binding.bind(LobbyPresenters.lobbyActivityPresenter(this), viewController)
        viewController = binding.viewController
    }

    override fun getMenuLayout() = R.layout.menu_lobby.asBindableLayout<MenuLobbyBinding> { binding ->
        binding.setVariable(BR.activity, this)
        binding.setVariable(BR.userData, CommonApplication.instance.userData)
    }

    override fun onBackPressed() {
        val viewModel = LobbyContext.getInstance().viewModel
        // At SUBCATEGORY or SELECTED_SUBCATEGORY, back returns to CATEGORY. At any other level it
        // calls requestExitFromScreen, which shows the exit dialog. The balance popup is closed in
        // both cases.
        when (viewModel.currentLevel) {
            Level.SUBCATEGORY, Level.SELECTED_SUBCATEGORY -> {
                viewModel.up(Level.CATEGORY)
            }
            else -> {
                requestExitFromScreen()
            }
        }
        viewController?.closeBalanceBreakdownPopup()
    }

    override fun onEvent(event: Event<*>, eventData: Any?) {
        when  (event.type) {
            EventType.CHOOSE_NICKNAME -> {
                val b = Bundle()
                b.putString("", eventData as String)
                showNicknameDialog(Event.EVENT_CHOOSE_NICKNAME.getValue(eventData), null)
            }
            EventType.NICKNAME_ERROR -> {
                onNicknameError(Event.EVENT_NICKNAME_ERROR.getValue(eventData))
            }
            else -> {}
        }

        // The base handler runs after the local cases for every event type, including the ones
        // handled here.
        super.onEvent(event, eventData)
    }

    private fun showNicknameDialog(nickname: String, error: String?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val layoutInflater = layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.nickname_choose_dialog, null)
        val nicknameEdit = dialogView.findViewById<TextView>(R.id.nickname_edit)
        nicknameEdit.text = nickname
        val nickTextView = dialogView.findViewById<TextView>(R.id.casino_name)
        nickTextView.text = String.format(getString(R.string.welcome_to_), getString(R.string.app_name))

        // The error line stays in its layout default state unless an error message is passed.
        if (error != null) {
            dialogView.findViewById<View>(R.id.error_text).visibility = View.VISIBLE
            dialogView.findViewById<TextView>(R.id.error_text).text = error
        }
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        // Replaces the builder's positive button so that a click reads the edited text and sends
        // it through requestNickname.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok)) { _, _ ->
            val newNickname = nicknameEdit.text.toString()
            CommonApplication.instance.liveAPI!!.requestNickname(newNickname)
        }
        alertDialog.setCanceledOnTouchOutside(false)
        // The window is made non-focusable before show and cleared afterwards. In between, the
        // dialog's decor view copies the activity's system UI visibility.
        alertDialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        alertDialog.show()
        alertDialog.window!!.decorView.systemUiVisibility = window.decorView.systemUiVisibility
        alertDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    private fun onNicknameError(error: Pair<ErrorType, String>) {
        // error.first is passed as both the error type and its value.
        val errorMessage = CommonApplication.instance.errorHandler!!.getLive2ErrorMessage(error.first, error.first.value)
        // ALREADY_CHOSEN only shows a toast. Any other type reopens the dialog, filled with the
        // returned nickname in error.second and showing the message.
        if (error.first === ErrorType.ALREADY_CHOSEN) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        } else {
            showNicknameDialog(error.second, errorMessage)
        }
    }

    override fun requestExitFromScreen() {
        showExitDialog()
    }

    override fun getMenuWrapperLayout(): Int {
        return R.layout.menu_wrapper_lobby_ref
    }
}
