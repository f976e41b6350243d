/*
 * Routes one-argument callbacks from SensorFragment by caseIndex. Case 0 reacts to native-ad
 * status strings, case 1 resets and returns home, and every other index treats the argument as an
 * ActionEvent from a permission prompt. onPermissionAction then asks for the microphone or overlay
 * permission on PermissionGranted and, in cases 2 and 4, shows a rationale sheet on
 * PermissionDenied.
 */
package app.ui.actions2

import app.alarm.UiHelpers
import app.ads2.BannerAdManager
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.MicrophonePermissionRationaleFragment
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.util2.CommonUtils
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import kotlin.jvm.internal.Lambda

class SensorPermissionLambda(val fragment: SensorFragment, val caseIndex: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    fun onPermissionAction(action: ActionEvent) {
        when (caseIndex) {
            2 -> {
                if (action is PermissionGranted) {
                    fragment.requestMicrophonePermission()
                } else if (action is PermissionDenied) {
                    val rationaleSheet = MicrophonePermissionRationaleFragment()
                    // The rationale sheet gets a case-3 instance, whose denied branch does
                    // nothing, so a second refusal ends the chain instead of reopening the sheet.
                    rationaleSheet.onAction = SensorPermissionLambda(fragment, 3)
                    rationaleSheet.show(fragment.getParentFragmentManager(), "MicrophonePermissionRationaleBottomSheetFragment")
                }
            }
            3 -> {
                if (action is PermissionGranted) {
                    fragment.requestMicrophonePermission()
                } else if (action is PermissionDenied) {
                }
            }
            4 -> {
                // The analytics event is logged before the action is checked, and only while
                // getActivity returns an activity.
                fragment.getActivity()?.let {
                    fragment.getAnalyticsHelper().logEvent(it, "draw_over_other_permission_dialog_appeared")
                }
                if (action is PermissionGranted) {
                    CommonUtils.requestOverlayPermission(fragment.requireActivity(), fragment.overlayPermissionLauncher) // Overlay permission
                } else if (action is PermissionDenied) {
                    fragment.showOverlayRationaleSheet()
                }
            }
            else -> {
                // Indexes other than 2, 3 and 4 request the overlay permission on a grant and
                // ignore a denial.
                if (action is PermissionGranted) {
                    CommonUtils.requestOverlayPermission(fragment.requireActivity(), fragment.overlayPermissionLauncher) // Overlay permission

                } else if (action is PermissionDenied) {
                }
            }
        }
    }

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Only these two exact strings change anything; any other string is ignored, and a
                // non-String value throws ClassCastException.
                if ((value as  String) == "inner native loaded") {
                    BannerAdManager.Companion.isInnerNativeLoaded = true
                }
                if ((value as  String) == "inner native network error") {
                    // binding!! throws if the fragment's binding is already null when the error
                    // string arrives.
                    UiHelpers.makeGone(fragment.binding!!.yandexNativeAdContainer)
                }
            }
            1 -> {
                fragment.resetAndGoHome()
            }
            // For cases 2 and up, a value that is not an ActionEvent throws ClassCastException.
            2 -> onPermissionAction((value as  ActionEvent))
            3 -> onPermissionAction((value as  ActionEvent))
            4 -> onPermissionAction((value as  ActionEvent))
            else -> onPermissionAction((value as  ActionEvent))
        }
    }
}
