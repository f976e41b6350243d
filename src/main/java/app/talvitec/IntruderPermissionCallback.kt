/*
 * Routes the results of the intruder screen's permission dialogs, and its back press, to the
 * screen fragment. The mode given at construction picks the branch. Dialogs report
 * PermissionGranted or PermissionDenied through invoke, which forwards them to onAction for every
 * mode except 1; mode 1 ignores its argument and navigates away. Some branches open a follow-up
 * rationale dialog wired to another instance of this class, so the modes chain: 2 leads to 0, and
 * 3 leads to 4.
 */
package app.talvitec

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.AdminPermissionRationaleFragment
import app.permission.dialogs.CameraPermissionRationaleFragment
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.util2.CommonUtils
import app.alarm.UiHelpers

class IntruderPermissionCallback(
    private val fragment: TalviTecFragment,
    private val mode: Int
) : (Any?) -> Unit {

    fun onAction(action: ActionEvent) {
        val g = fragment
        when (mode) {
            // Result of the device-admin rationale: a grant goes on to the device-admin request,
            // and a refusal falls back to the fragment's bottom sheet.
            0 -> {
                when (action) {
                    is PermissionDenied -> g.showBottomSheet()
                    is PermissionGranted -> TalviTecFragment.requestDeviceAdmin(g)
                }
                return
            }

            2 -> {
                when (action) {
                    is PermissionDenied -> {
                        // With no activity there is no fragment manager to show the dialog in, so
                        // nothing happens.
                        val activity = g.activity ?: return
                        AdminPermissionRationaleFragment()
                        val h = IntruderPermissionCallback(g, 0)
                        val fm = activity.supportFragmentManager
                        val tag = "AdminPermissionRationaleFragment"
                        // A rationale dialog already registered under the tag gets the mode-0
                        // callback and is shown again; otherwise a new one is created.
                        val existingFragment = fm.findFragmentByTag(tag) as? AdminPermissionRationaleFragment
                        existingFragment?.also { dialog ->
                            dialog.resultCallback = h
                            dialog.show(fm, tag)
                        } ?: AdminPermissionRationaleFragment().apply {
                            resultCallback = h
                            show(fm, tag)
                        }
                    }

                    is PermissionGranted -> TalviTecFragment.requestDeviceAdmin(g)
                }
                return
            }

            // Camera step: a grant launches the system camera request and closes the bottom sheet.
            // A refusal shows a rationale whose answer comes back in mode 4.
            3 -> {
                val g3 = g as TalviTecFragment
                val hC = IntruderPermissionCallback(g3, 4)
                when (action) {
                    is PermissionGranted -> {
                        g3.permissionLauncher.launch(Manifest.permission.CAMERA)
                        g3.bottomSheetDialog?.dismiss()
                    }

                    is PermissionDenied -> {
                        CameraPermissionRationaleFragment().apply {
                            resultCallback = hC
                        }.show(
                            g3.parentFragmentManager,
                            "CameraPermissionRationaleBottomSheetFragment"
                        )
                    }
                }
                return
            }

            4 -> {
                val i4 = g as TalviTecFragment
                when (action) {
                    is PermissionGranted -> {
                        // Skips the system request when the camera permission was granted in the
                        // meantime.
                        if (ContextCompat.checkSelfPermission(i4.requireContext(), Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            i4.permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }

                    is PermissionDenied -> {
                        Toast.makeText(
                            i4.requireContext(), "Camera permission denied", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return
            }

            // Overlay step: a grant sends the user to the overlay-permission request, and a
            // refusal shows the overlay rationale sheet.
            5 -> {
                val i5 = g as TalviTecFragment
                when (action) {
                    is PermissionGranted -> {
                        CommonUtils.requestOverlayPermission(
                            i5.requireActivity(),
                            i5.requestPermissionLauncher
                        )
                    }

                    is PermissionDenied -> {
                        i5.showOverlayRationaleSheet()
                    }
                }
                return
            }

            else -> {
                // Any other mode that reaches onAction: a grant requests the overlay permission as
                // mode 5 does, and a refusal is dropped.
                val i1 = g as TalviTecFragment
                when (action) {
                    is PermissionGranted -> {
                        CommonUtils.requestOverlayPermission(
                            i1.requireActivity(),
                            i1.requestPermissionLauncher
                        )
                    }

                    is PermissionDenied -> {
                        // ignore
                    }
                }
                return
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            // Back press handler
            1 -> {
                val i1 = fragment
                // Leaves the intruder screen for settings when shouldShowAd is set, and for home
                // otherwise.
                if (i1.shouldShowAd) {
                    UiHelpers.navigateIfCurrent(i1, R.id.talviTecFragment, R.id.settingsFragment)
                } else {
                    UiHelpers.navigateIfCurrent(i1, R.id.talviTecFragment, R.id.homeFragment)
                }
            }

            else -> {
                onAction(p1 as ActionEvent)
            }
        }
    }
}
