/*
 * Carries calls from the core layer into the app: it posts dialog and notification events, pushes
 * currency and balance changes into the balance manager held by GameContext, loads the server-sent
 * app configuration and relays UMS URL replies. The balance overloads narrow down to one
 * setBalance call, which states which balance kind changed and whether the change came from live2.
 * URL lookups need requestUrls to run first, because it stores the single callback that
 * onGetUmsUrls or onGetUmsUrlsError later fires and then clears. reset cancels the timer and drops
 * it.
 */
package com.bralevo.live.api.impl

import android.util.SparseArray
import android.widget.Toast

import com.bralevo.live.CommonApplication
import com.bralevo.live.ConfigurationManager
import com.bralevo.live.R
import com.bralevo.live.configuration.InitializationException
import com.bralevo.live.core.CoreAPI
import com.bralevo.live.core.api.DynamicBalanceInfo
import com.bralevo.live.core.api.GoldenChipBonus
import com.bralevo.live.core.api.UMSUrl
import com.bralevo.live.logic.BalanceManager
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.bets.BalanceUnit
import com.bralevo.live.logic.bets.GoldenChipBonusInfo
import com.bralevo.live.rg.model.ResponsibleGamingNotification
import com.bralevo.live.rg.model.ShowMessageNotification
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils

import java.util.Timer
import java.util.TimerTask

/**
 * Do not add more methods to this class! use [GeneratedCommonAPI] instead
 *
 */

const val NATIVE_APP_CONFIG = "native_app_config"

@Deprecated("use {@link GeneratedCommonAPI}")
class CommonAPI(private val mCoreAPI: CoreAPI, private val eventQueue: EventQueue) {
    /**
     * Tasks looked up by timer id in stopTimer; an id with no task gives null, so nothing is
     * cancelled.
     */
    private val timerTasks = SparseArray<TimerTask>()

    /**
     * Null after reset; stopTimer purges it only while it is set.
     */
    private var timer: Timer? = null

    /**
     * The one UMS URL request still waiting for a reply; at most one is held at a time.
     */
    private var callback: UmsUrlsCallback? = null

    fun showError(text: String) {
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, text)
    }

    fun showLoadingAnimation() {
        eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_SHOW, Utils.getContext().getString(R.string.message_loading))
    }

    fun stopLoadingAnimation() {
        eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE)
    }

    fun setCurrency(currency: String) {
        GameContext.getInstance().setCurrency(currency)
    }

    fun onBalanceUpdated(balance: Long, currency: String, clientType: String, balanceChange: Long) {
        // The current golden map is carried into the new unit, so a plain amount update keeps
        // golden chip balances.
        onBalanceUpdated(BalanceUnit(balance, GameContext.getInstance().balanceManager.balance.goldenMap),
                currency, clientType, balanceChange)
    }

    fun onBalanceUpdated(balance: BalanceUnit, currency: String, clientType: String, balanceChange: Long) {
        GameContext.getInstance().setCurrency(currency)
        onBalanceUpdated(balance)
    }

    private fun onBalanceUpdated(balance: BalanceUnit) {
        // A TOTAL balance with the live2 flag false, so every path through these overloads counts
        // as a core update.
        GameContext.getInstance().balanceManager.setBalance(balance, BalanceManager.BalanceType.TOTAL, false)
    }

    fun onGoldenBalanceUpdated(bonuses: Array<GoldenChipBonus>) {
        // Each bonus is copied field by field in array order; an empty array gives an empty list,
        // which is still sent on.
        val list = bonuses.mapTo(ArrayList<GoldenChipBonusInfo>()) {
            GoldenChipBonusInfo(it.bonusId, it.value, it.gameTypes, it.amount)
        }

        GameContext.getInstance().balanceManager.updateGoldenBalance(list)
    }

    fun onDynamicBalanceUpdated(info: DynamicBalanceInfo) {
        GameContext.getInstance().setCurrency(info.currency)

        // With gameBalance true the current golden map is kept; with false a new unit holds only
        // the amount.
        val balance = if (info.gameBalance) {
            BalanceUnit(info.balance, GameContext.getInstance().balanceManager.balance.goldenMap)
        } else BalanceUnit(info.balance) //currently dynamic balance does not return balance in gold, just reset them for now

        // False because this overload takes data from the core DynamicBalanceInfo, not from live2.
        onDynamicBalanceUpdated(balance, info.gameBalance, false)
    }

    /**
     * @param isLive2 - true if a call comes from live2 api, false if it comes from core.
     */
    fun onDynamicBalanceUpdated(balance: BalanceUnit, gameBalance: Boolean, isLive2: Boolean) {
        val balanceManager = GameContext.getInstance().balanceManager
        // A game balance updates the PLAYABLE kind, any other the TOTAL kind; isLive2 is passed
        // through unchanged.
        balanceManager.setBalance(balance,
                if (gameBalance) BalanceManager.BalanceType.PLAYABLE else BalanceManager.BalanceType.TOTAL,
                isLive2)
    }

    /**
     * The core is reset first; afterwards timer is null, so stopTimer skips the purge until a
     * timer is set again.
     */
    fun reset() {
        mCoreAPI.reset()

        if (timer != null) {
            timer!!.cancel()
        }

        timer = null
    }

    /**
     * Cancels timer task with id.
     * @param timerId id of the task to cancel
     */
    fun stopTimer(timerId: Int) {
        val task = timerTasks.get(timerId)
        // Cancelling marks the task only; purge then removes cancelled tasks from the timer's
        // queue.
        task?.cancel()
        if (timer != null) {
            timer!!.purge()
        }
    }

    fun onShowMessageNotification(message: String, closeClient: Boolean, type: Int) {
        val notification = ShowMessageNotification(message, closeClient, type)
        U.eventQueue().postEvent(Event.EVENT_SHOW_MESSAGE_NOTIFICATION, notification)
    }

    fun onResponsibleGamingNotification(n: ResponsibleGamingNotification) {
        U.eventQueue().postEvent(Event.EVENT_RESPONSIBLE_GAMING_NOTIFICATION, n)
    }


    fun requestUrls(types: Array<String>, callback: UmsUrlsCallback) {
        // Replaces any callback still waiting, so only the latest request gets an answer.
        this.callback = callback
        mCoreAPI.requestUrls(types, CommonApplication.instance.creferrer)
    }

    fun onGetUmsUrls(urls: Array<UMSUrl>) {
        // A reply with no waiting callback is dropped; clearing after the call stops a later reply
        // from reaching the same callback.
        if (callback != null) {
            callback!!.onUmsUrls(urls)
            callback = null
        }

    }

    fun onGetUmsUrlsError() {
        if (callback != null) {
            callback!!.onUmsUrlsError()
            callback = null
        }
    }

    fun onCloseDialogNotification(dialogId: String?, actionId: String?) {
        // The event carries only the dialog id, while the dialog helper gets both ids.
        eventQueue.postEvent(Event.EVENT_CLOSE_DIALOG_NOTIFICATION, dialogId)
        U.app().dialogHelper.onDismissNotification(dialogId, actionId)
    }

    fun onServerConfigurationReceived(config: Map<String, String>) {
        try {
            Utils.logD("ApplicationFlow", "Initializing regulations config...")
            // The lookup gives null when the map has no entry under this key, and that null is
            // passed on as it is.
            ConfigurationManager.initAppConfig(config[NATIVE_APP_CONFIG])
            Utils.logD("ApplicationFlow", "Done.")
        } catch (e: InitializationException) {
            Utils.logError("ApplicationFlow", "Failed")
            val message = String.format("Failed to load application configuration for %s: %s", e.entity.name, e.reason)
            Utils.logError("Configuration", message)
        }
    }

    fun showInitializationWarning(errorText: String) {
        // Shown on the application context, so it needs no visible activity.
        Toast.makeText(CommonApplication.instance, errorText, Toast.LENGTH_LONG).show()
    }

    /**
     * Each request is answered by one of these two methods, either through
     * onGetUmsUrls/onGetUmsUrlsError or by LiveAPI.requestUrlTemplate.
     */
    interface UmsUrlsCallback {
        fun onUmsUrls(urls: Array<UMSUrl>)

        fun onUmsUrlsError()
    }
}
