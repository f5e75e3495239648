/*
 * Reacts to LocationHelper's callbacks during login by driving the location permission and country
 * check for a LoginActivity. Pressing allow requests the permission and shows a progress dialog
 * tagged "LocationInProgress", which a satisfied country check later hides. An unsatisfied country
 * shows a restricted-access dialog that ends the app's task. Declining, or a denial where no
 * rationale may be shown, leads to a second permission dialog, while other denials exit the
 * activity.
 */
package com.bralevo.live.ui.activity

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import com.bralevo.live.CommonApplication
import com.bralevo.live.LocationHelper
import com.bralevo.live.PermissionHelper
import com.bralevo.live.R
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.Utils

class LoginLocationListener(private val activity: LoginActivity) : LocationHelper.onLocationReceivedCallback {

    override fun onLocationReceived(longtitude: Double, latitude: Double) {}

    /**
     * Hides the progress dialog by the same tag that onAllowButtonClicked shows it under.
     */
    override fun onCountrySatisfied(country: String?) {
        Utils.hideProgressDialog("LocationInProgress")
    }

    override fun onCountryNotSatisfied(country: String?) {
        // Its only button calls finishAffinity, which finishes this activity and those below it in
        // the task, so the user cannot go on past the restriction.
        Utils.getDialogBuilder()
                .setMessage(R.string.restricted_access)
                .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, object : CustomDialog.OnClickListener {
                    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                        activity.finishAffinity()
                    }

                }).setTag("RestrictedDialog").let {
                    CommonApplication.instance.dialogHelper.showGenericDialog(it)
                }
    }

    override fun onAllowButtonClicked() {
        activity.let {
            PermissionHelper.requestLocationPermissionIfNeeded(activity)
            Utils.showProgressDialog("LocationInProgress")
        }
    }

    override fun onDeclineButtonClicked() {
        LocationHelper.showSecondPermissionDialog(DeclineSecondPermissionListener(this), activity)
    }

    override fun onPermissionNeeded() {
        activity.locationHelper.showPermissionDialog()
    }

    override fun onPermissionDenied() {
        // Runtime permissions and the rationale check exist only from API 23 (M), so older
        // releases always exit here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A false rationale result leads to the second permission dialog, and a true one exits
            // the activity.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationHelper.showSecondPermissionDialog(PermissionDeniedSecondPermissionListener(this), activity)
            } else {
                activity.exit()
            }
        } else {
            activity.exit()
        }
    }
}
