/*
 * Routes home screen callbacks to the fragment, and the constructor's variant decides how the
 * argument is cast and handled. Variant 0 takes an update info object and may start an immediate
 * in-app update. Variant 1 reacts to banner status strings. Any other variant handles a permission
 * dialog event through the handleEvent extension. That extension checks variant again, so variant
 * 2 and the rest behave the same on a grant and differ only on a denial.
 */
package app.ui.actions2

import android.content.IntentSender
import android.os.Build
import app.ads2.BannerAdManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import app.alarm.UiHelpers
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted

/**
 * Implementing Function1 lets an instance be passed wherever a one-argument callback is expected.
 * The argument's real type depends on variant, so an argument of the wrong type throws
 * ClassCastException at the cast.
 */
class HomeEventHandler(val fragment: HomeFragment, val variant: Int) : Function1<Any?, Unit> {


    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val appUpdateInfo = p1 as AppUpdateInfo
                // Start an immediate in-app update when one is available
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // If the update flow's intent cannot be sent, SendIntentException is caught
                    // here so the home screen keeps running. The message is logged as an analytics
                    // event only when both the message and the hosting activity are non-null.
                    try {
                        fragment.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            fragment.updateFlowResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        e.message?.let { message ->
                            fragment.activity?.let {
                                fragment.analyticsHelper.logEvent(it, message)
                            }
                        }
                    }
                }
            }

            1 -> {
                // p1 must be a non-null String here. Status strings other than the two checked
                // leave all state untouched.
                if (p1 as String == "inner banner loaded") {
                    BannerAdManager.isSecondBannerLoading = true
                }
                if (p1 == "inner banner network error") {
                    UiHelpers.makeGone(fragment.binding.bannerLayout)
                }
            }

            // Variant 2 and every higher variant take this same path, and handleEvent decides what
            // a denial does.
            2 -> { (p1 as ActionEvent).handleEvent() }
            else -> { (p1 as ActionEvent).handleEvent() }
        }
    }

    fun ActionEvent.handleEvent() {
        when (variant) {
            // A grant launches the POST_NOTIFICATIONS request only on API 33 or higher, where it
            // is a runtime permission, and does nothing on older versions. On a denial, variant 2
            // calls the fragment's denial handler, while other variants show the new feature
            // dialog.
            2 -> when (this) {
                is PermissionGranted -> if (Build.VERSION.SDK_INT >= 33) fragment.permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                is PermissionDenied -> fragment.handleNotificationPermissionDenied()
            }

            else -> when (this) {
                is PermissionGranted -> if (Build.VERSION.SDK_INT >= 33) fragment.permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                is PermissionDenied -> fragment.showNewFeatureDialog()
            }
        }
    }
}
