/*
 * Collects static helpers callable from Java: a view-visibility diagnosis, tagged debug logging,
 * argument checks, and two routines that send the user to a settings screen for the
 * display-over-other-apps permission. Both permission routines only launch an Intent through an
 * ActivityResultLauncher the caller registered beforehand, so the outcome arrives in the caller's
 * own result callback. On devices whose manufacturer is "xiaomi",
 * displayOverOtherAppsPermissionHandler reads build.prop and uses reflection on hidden APIs to
 * pick a vendor permission editor. Otherwise it falls back to the standard overlay settings
 * screen, and the private miuiVersionName feeds that choice.
 */
package app.util2

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.file.Files
import java.util.Locale
import java.util.Properties
import androidx.activity.result.ActivityResultLauncher

object CommonUtils {

    @JvmStatic
    fun getViewVisibilityReason(view: View): String? {
        // Checks run in order and the first match wins, so a detached view reports "notAttached"
        // even if it is also GONE. Only the view itself is examined, not its ancestors, and null
        // means none of these checks found a reason.
        return when {
            !view.isAttachedToWindow -> "notAttached"
            view.visibility == View.GONE -> "viewGone"
            view.visibility == View.INVISIBLE -> "viewInvisible"
            view.visibility != View.VISIBLE -> "viewNotVisible"
            // Exact float comparison: a view with alpha 0.01 passes and yields null.
            view.alpha == 0f -> "viewAlphaZero"
            else -> null
        }
    }

    @JvmStatic
    fun logWithClassTag(obj: Any, message: String) {
        // The log tag is the runtime class's simple name, so subclasses log under their own name.
        Log.d(obj.javaClass.simpleName, message)
    }

    @JvmStatic
    fun handlePermissions(
        fragmentActivity: FragmentActivity,
        settingsLauncher: ActivityResultLauncher<Intent>
    ) {
        Log.d("permissionHandler", "permissionHandler handlePermissions called")

        // Lowercasing with Locale.ROOT keeps the comparison independent of the device locale, e.g.
        // a Turkish locale would not alter the letter i.
        if (Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi") {
            // The explicit component targets the vendor security app's editor, with this app's
            // package passed as an extra.
            val miuiIntent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", fragmentActivity.packageName)
            }
            settingsLauncher.launch(miuiIntent)
        } else {
            // The "package:" URI scopes the overlay settings screen to this app.
            val simpleIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${fragmentActivity.packageName}")
            )
            settingsLauncher.launch(simpleIntent)
        }
    }

    @JvmStatic
    fun displayOverOtherAppsPermissionHandler(
        activity: FragmentActivity,
        requestPermissionLauncher1: ActivityResultLauncher<Intent>
    ) {
        Log.d("permissionHandler", "displayOverOtherAppsPermissionHandler called")

        if (Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi") {
            // MIUI is detected through its entries in the system build properties
            val isMiui = try {
                // Files.newInputStream needs API 26; below that the stream is null, the properties
                // stay empty, isMiui becomes false and control drops to the canDrawOverlays check.
                val stream: InputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.newInputStream(File(Environment.getRootDirectory(), "build.prop").toPath())
                } else {
                    null
                }
                val properties = Properties()
                if (stream != null) {
                    properties.load(stream)
                }
                stream?.close()
                // Any one of the three keys being present is enough to count as MIUI.
                properties.getProperty("ro.miui.ui.version.code", null) != null ||
                    properties.getProperty("ro.miui.ui.version.name", null) != null ||
                    properties.getProperty("ro.miui.internal.storage", null) != null
            } catch (e: IOException) {
                // A failed read counts as non-MIUI.
                false
            }

            if (isMiui) {
                // "appops" is the value of Context.APP_OPS_SERVICE.
                val appOpsManager = activity.getSystemService("appops") as AppOpsManager
                // AppOpsManager.checkOp is hidden, so it is called through reflection
                var overlayAllowed = false
                try {
                    val method: Method? = appOpsManager.javaClass.getMethod(
                        "checkOp",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    if (method != null) {
                        // The boxed Integer result is cast to Int; the op code and this process's
                        // calling UID and package are passed positionally to match the reflected
                        // signature.
                        val mode = method.invoke(
                            appOpsManager,
                            24,
                            Binder.getCallingUid(),
                            activity.packageName
                        ) as Int
                        // Only a returned mode of 0 counts as allowed; any other mode, or any
                        // exception from lookup or invoke, leaves this false.
                        overlayAllowed = mode == 0
                    }
                } catch (e: Exception) {
                    // Treated as not allowed
                }

                // When not allowed, one settings screen is launched and the method returns,
                // skipping the canDrawOverlays check below.
                if (!overlayAllowed) {
                    Log.d("MIUI-DEVICE", "MIUI DEVICE: Screen Overlay Not allowed")
                    val packageName = activity.packageName
                    val uri = Uri.parse("package:$packageName")
                    // The standard app-details page is the default target, replaced only when a
                    // MIUI editor intent is successfully built.
                    var settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    if (miuiVersionName() != "V5") {
                        val permEditorIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        val isV5 = "V5" == miuiVersionName()
                        val miuiIntent: Intent? = try {
                            if (isV5) {
                                val packageInfo = activity.packageManager.getPackageInfo(packageName, 0)
                                permEditorIntent.setClassName(
                                    "com.android.settings",
                                    "com.miui.securitycenter.permission.AppPermissionsEditor"
                                )
                                permEditorIntent.putExtra("extra_package_uid", packageInfo.applicationInfo!!.uid)
                            } else {
                                // This lookup only verifies that the security center package is
                                // installed; NameNotFoundException makes miuiIntent null and keeps
                                // the app-details intent.
                                activity.packageManager.getPackageInfo("com.miui.securitycenter", 1)
                                permEditorIntent.setClassName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                                )
                                permEditorIntent.putExtra("extra_pkgname", packageName)
                            }
                            permEditorIntent
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                        if (miuiIntent != null) {
                            settingsIntent = miuiIntent
                        }
                    }
                    requestPermissionLauncher1.launch(settingsIntent)
                    return
                }
            }

            // Reached when MIUI was not detected or the app-ops check allowed the overlay.
            if (!Settings.canDrawOverlays(activity)) {
                Log.d("MIUI-DEVICE", "SDK_INT > 23: Screen Overlay Not allowed")
                requestPermissionLauncher1.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}")
                    )
                )
            } else {
                Log.d("MIUI-DEVICE", "SKK_INT < 19 or Have overlay permission")
            }
        } else if (!Settings.canDrawOverlays(activity)) {
            Log.d("MIUI-DEVICE", "SDK_INT > 23: Screen Overlay Not allowed")
            requestPermissionLauncher1.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                )
            )
        }
    }

    /**
     * Fixed tags let each ad type be filtered separately in logcat.
     */
    @JvmStatic
    fun logBannerAd(message: String) {
        Log.d("banner_ad_log", message)
    }

    @JvmStatic
    fun logNativeAd(message: String) {
        Log.d("native_ad_log", message)
    }

    @JvmStatic
    fun logInterstitialAd(message: String) {
        Log.d("interstitial_ad_log", message)
    }

    @JvmStatic
    fun logBillingEvent(obj: Any, msg: String?) {
        // Goes through logWithClassTag, so the tag is the caller's class name and the message
        // gains a "billingLog " prefix.
        logWithClassTag(obj, "billingLog $msg")
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String?) {
        // A null message is accepted and gives an exception without a message.
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun requireNonEmpty(value: String?, message: String) {
        // TextUtils.isEmpty is true for both null and an empty string, so either throws
        // IllegalArgumentException; the message lambda runs only on failure.
        require(!TextUtils.isEmpty(value)) {
            message
        }
    }

    @JvmStatic
    fun checkArgument(b: Boolean) {
        // Thrown without any message, so callers cannot tell which argument failed.
        if (!b) {
            throw IllegalArgumentException()
        }
    }

    /** The MIUI version name ("V5", "V12", ...) from the system properties, or "" elsewhere. */
    private fun miuiVersionName(): String = try {
        // SystemProperties is a hidden class reached by reflection; get(String) is static, so
        // invoke takes a null receiver, and any reflection failure, including a missing class,
        // takes the catch branch.
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, "ro.miui.ui.version.name") as String
    } catch (e: Exception) {
        ""
    }
}
