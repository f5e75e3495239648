/*
 * Runs one fingerprint scan for a login screen and turns its outcome into UI state and caller
 * callbacks. startListening starts the scan with a fresh CancellationSignal, the framework then
 * calls this object back, and success or final failure reaches the owner through Callback. Failed
 * scans update the bindable FingerprintStatus that a layout observes. stopListening cancels the
 * scan and sets a flag, so the cancellation error it causes is not reported as a failure.
 */
package com.bralevo.live.web.altenative

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bralevo.live.R
import com.bralevo.live.utils.U

@TargetApi(Build.VERSION_CODES.M)
open class FingerprintUiHelper(private val mFingerprintManager: FingerprintManager, private val mCallback: FingerprintUiHelper.Callback) : FingerprintManager.AuthenticationCallback() {

    /**
     * Each setter assigns its field and then notifies, so bound views refresh. The initial texts
     * are read from string resources when the instance is created.
     */
    open class FingerprintStatus: BaseObservable() {
        @Bindable var cancelButtonClickListener: View.OnClickListener? = null
        @Bindable var fingerprintStatus: String = U.context().getString(R.string.alternative_login_use_fingerprint_to_login)
        @Bindable var cancelButtonText: String = U.context().getString(R.string.alternative_login_switch_login)

        // The numbers passed to notifyPropertyChanged are the generated BR ids of the bindable properties
        fun setfingerprintStatus(status: String) {
            fingerprintStatus = status
            notifyPropertyChanged(16)
        }

        fun setcancelButtonText(text: String) {
            cancelButtonText = text
            notifyPropertyChanged(24)
        }

        fun setOnClickListener(listener: View.OnClickListener) {
            cancelButtonClickListener = listener
            notifyPropertyChanged(14)
        }
    }

    private var mCancellationSignal: CancellationSignal? = null
    private var mSelfCancelled: Boolean = false
    /**
     * One anonymous instance is created per helper. It is open and nullable, so callers use safe
     * calls on it.
     */
    open val state: FingerprintStatus? = object : FingerprintStatus() {}
    /**
     * Counts failed scans and is only ever incremented, so restarting the scan keeps earlier
     * failures.
     */
    private var attemptCount = 0

    interface Callback {
        fun onAuthenticated()
        fun onError()
    }

    /**
     * When this is false, startListening returns without scanning, and no callback ever fires.
     */
    private val isFingerprintAuthAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mFingerprintManager.isHardwareDetected
                && mFingerprintManager.hasEnrolledFingerprints()

    fun startListening(cryptoObject: FingerprintManager.CryptoObject?) {
        if (!isFingerprintAuthAvailable) {
            return
        }
        // A null cryptoObject also means no scan is started.
        cryptoObject?.let {
            mCancellationSignal = CancellationSignal()
            mSelfCancelled = false
            mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, this, null)
        }
    }

    fun stopListening() {
        // Does nothing when no scan is active. Clearing the signal stops it from being cancelled
        // twice.
        mCancellationSignal?.let {
            mSelfCancelled = true
            mCancellationSignal!!.cancel()
            mCancellationSignal = null
        }
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // Errors that follow our own cancel are ignored; any other error ends the login attempt.
        if (!mSelfCancelled) {
            mCallback.onError()
        }
    }


    /**
     * Help messages are ignored and the status text is left unchanged.
     */
    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
    }

    override fun onAuthenticationFailed() {
        attemptCount++
        if (attemptCount < 3) {
            state?.let {
                it.setcancelButtonText(U.context().getString(R.string.alternative_login_with_password))
            }
            val errorMsg = U.context().getString(R.string.alternative_login_try_again)
            showError(errorMsg)
        } else {
            mCallback.onError()
        }
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        // The success callback runs 300 ms later through the handler, not directly inside this
        // framework callback.
        U.handler().postDelayed({mCallback.onAuthenticated() }, 300)
    }

    private fun showError(error: CharSequence) {
        state?.setfingerprintStatus(error.toString())
    }
}
