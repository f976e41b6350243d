package app.startup

import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.ads2.BannerAdManager
import app.ads.BannerState
import app.databinding.DualImageBinding
import app.databinding.EmailVerificationBinding
import app.databinding.ImagePairBinding
import app.interstitial.InterstitialManager
import app.talvitec.DeleteSelfieDialogTask
import app.nativead.NativeAdHelper
import app.nativeads.NativeAdCache
import app.nativeads.NativeAdRequest
import app.nativeads.NativeAdStore
import antitheft.detection.AlarmNotificationProvider
import app.openad.AppOpenAdManager
import app.ui.actions2.ForgotPinToEmailVerificationAction
import app.utils.ContextUtils
import app.utils.NavigationUtils
import app.alarm.PrefsManager
import app.viewmodel.RefreshSelfiesTask
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.custom.CustomItemView
import com.gardevex.antitheftalarm.custom.CustomItemView2
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import com.gardevex.antitheftalarm.ui.fragments.FeedbackFragment
import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.gardevex.antitheftalarm.ui.fragments.UpdateRecoveryEmailFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Library kinds (DataStore file, fragment animation, DivKit view pool and raw_json, kotlinx.serialization)
 * and the dead kind 9 (settings-language apply; LanguageFragmentOfSettings uses AlarmUtils.setLocate),
 * moved unchanged out of app/startup/ActionHandler.kt. Kept out of the build.
 */
class ActionHandlerLeftovers(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> resolveFile()
            1, 2, 9, 14 -> {
                performAction()
                Unit
            }
            // The cursor is shared with the caller and stops on the first ud.a_2 element, not past
            // it. Calling again without advancing it finds the same element. With no match it ends
            // equal to the list size.
            15 -> {
                val cursor = target as Ref.IntRef
                while (cursor.element < (payload as ud.f_2).g().size &&
                    (payload as ud.f_2).g().get(cursor.element) !is ud.a_2
                ) {
                    cursor.element++
                }
                // The safe cast yields null whenever the element found here is not a ud.a_2.
                val item = mg.m_2.d3(cursor.element, (payload as ud.f_2).g())
                (item as? ud.a_2)?.b
            }
            17 -> {
                (target as xf.da_2).b.a(payload as of.g_2) as Boolean
            }
            // The result is computed before holder.d is called, so it reflects the holder's state
            // before the update.
            18 -> {
                val adapter = target as pe.p_2
                val holder = payload as pe.a_2
                val result = adapter.b(holder.e)
                holder.d(holder.e.b)
                result
            }
            19 -> resolveFile()
            20 -> {
                val cursor = target as rf.h_2
                // The validity flag is checked before the blob is read. The bytes are decoded as
                // UTF-8, and malformed JSON throws JSONException.
                if (cursor.c) throw IllegalStateException("Data no longer valid!")
                JSONObject(
                    String(
                        cursor.b.getBlob(rf.l_2.a(payload as rf.l_2, cursor.b, "raw_json_data")),
                        StandardCharsets.UTF_8
                    )
                )
            }
            21 -> {
                val errorTransformer = target as kg.a_2?
                if (errorTransformer == null) {
                    val data = payload as vi.v0_2
                    a2.h_2(data.c as z5.h_2, data.d as nf.d_2)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val transformers = arrayOfNulls<vf.a_2>(2) as Array<Any?>
                    transformers[0] = errorTransformer.get()
                    val data = payload as vi.v0_2
                    transformers[1] = a2.h_2(data.c as z5.h_2, data.d as nf.d_2)
                    a2.h_2()
                }
            }
            22 -> {
                val caller = target as me.c_2
                val item = caller.b.invoke(payload as eh.c_2) as sh.c_2
                vh.k_2(item)
            }
            23, 24 -> resolveDescriptor()
            25 -> {
                // Builds a map from each accepted name to its element index. Names are lowercased
                // with Locale.ROOT only when option m is set and the descriptor kind is th.m_2.a.
                // For example, element 0 named "Name" with alias "n" gives {"n": 0, "name": 0}
                // when lowercasing.
                val desc = target as th.g_2
                val options = payload as wh.c_2
                val result = mutableMapOf<String, Int>()
                val shouldLowercase =
                    options.a.m && desc.kind == th.m_2.a
                xh.y_2.d(desc, options)
                val count = desc.d()
                for (index in 0 until count) {
                    val withoutAnnotations = desc.f(index)
                        .filterIsInstance<wh.w_2>()
                    // singleOrNull ignores the aliases when there are zero or several wh.w_2
                    // annotations.
                    val annotation = withoutAnnotations.singleOrNull()
                    if (annotation != null) {
                        val names = annotation.names
                        if (names != null) {
                            for (name in names) {
                                val key = if (shouldLowercase) {
                                    name.lowercase(Locale.ROOT)
                                } else {
                                    name
                                }
                                xh.y_2.a(result, desc, key, index)
                            }
                        }
                    }
                    // Element names are added only in lowercase mode. Otherwise only annotation
                    // aliases are registered.
                    val elementKey = if (shouldLowercase) {
                        desc.e(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (elementKey != null) {
                        xh.y_2.a(result, desc, elementKey, index)
                    }
                }
                // An empty map is replaced by mg.p_2.b, so callers never receive this empty
                // instance.
                if (result.isEmpty()) mg.p_2.b else result
            }
            else -> {
                val desc = target as th.g_2
                val count = desc.d()
                val result = arrayOfNulls<String>(count)
                if (count > 0) {
                    desc.e(0)
                    com.google.android.gms.internal.ads.c_2.s(payload)
                    throw NullPointerException()
                }
                result
            }
        }
    }

    /**
     * Kind 0 resolves to <filesDir>/datastore/<name>.preferences_pb through the application
     * context, so any wrapper context gives the same path. For example, "settings" gives
     * datastore/settings.preferences_pb.
     */
    fun resolveFile(): File = when (kind) {
        0 -> {
            val context = target as Context
            val prefsName = (payload as ButtonActions).name
            val fileName = "$prefsName.preferences_pb"
            File(
                context.applicationContext.filesDir,
                "datastore/$fileName"
            )
        }
        else -> {
            // Any other kind resolves to a profile file keyed by the payload. For example, "main"
            // gives divkit_optimized_viewpool_profile_main.json in filesDir.
            val context = target as Context
            File(
                context.filesDir,
                String.format(
                    "divkit_optimized_viewpool_profile_%s.json",
                    payload as String
                )
            )
        }
    }

    fun resolveDescriptor(): th.g_2 = when (kind) {
        // The cached descriptor d is reused when set. Otherwise a new one is built from the enum
        // constant names in declaration order. It is not stored back, so every call made while d
        // is null builds a fresh descriptor.
        23 -> {
            val serializer = target as vh.b0_2
            (serializer.d as th.g_2?) ?: run {
                val name = payload as String
                @Suppress("UNCHECKED_CAST")
                val values = serializer.c as Array<Enum<*>>
                vh.a0_2(name, values.size).also { descriptor ->
                    values.forEach { descriptor.j(it.name, false) }
                }
            }
        }
        else -> {
            val name = target as String
            val serializer = payload as vh.b0_2
            q4.a_2.n(name, th.o_2.d, arrayOf<th.g_2>(), ce.b_2(serializer, 16))
        }
    }

    fun performAction() {
        when (kind) {
            1 -> {
                // Level 2 is Log.VERBOSE.
                if (FragmentManager.isLoggingEnabled(2)) Log.v(
                    "FragmentManager",
                    "Animating to start"
                )
                val owner = target as androidx.fragment.app.n_2
                val handler = owner.f
                // Throws NullPointerException if q has not been set.
                val token = owner.q!!
                handler.d(token, o0.v_2(4, owner, payload as ViewGroup))
            }
            2 -> {
                val tracker = (target as v3.d_2).a
                val obj = payload as v3.b_2
                // Removal and the emptiness check share the lock, so tracker.d() runs once, when
                // the last object leaves. Removing an absent object does nothing.
                synchronized(tracker.c) {
                    if (tracker.d.remove(obj) && tracker.d.isEmpty()) tracker.d()
                }
            }
            // These static ad fields outlive the finished activities while the process keeps
            // running. Resetting them makes the restarted MainActivity start from unloaded ad
            // state. The banner view is destroyed before its reference is dropped.
            9 -> {
                val fragment = target as LanguageFragmentOfSettings
                if (fragment.selectedLanguage != null) {
                    MainActivity.languageChanged = true
                    InterstitialManager.reset()
                    val context = payload as FragmentActivity
                    PrefsManager.putString(
                        context,
                        "language",
                        fragment.selectedLanguage
                    )
                    val intent = Intent(context, MainActivity::class.java)
                    AppOpenAdManager.appOpenAd = null
                    AppOpenAdManager.loadCallback = null
                    AppOpenAdManager.isLoadingAd = false
                    BannerState.isLoading = false
                    BannerState.isLoaded = false
                    BannerState.ad = null
                    BannerAdManager.adView?.destroy()
                    BannerAdManager.adView = null
                    BannerAdManager.adRequest = null
                    BannerAdManager.isLoading = false
                    BannerAdManager.isLoaded = false
                    MainActivity.adsInitialized = false
                    NativeAdHelper.nativeAd = null
                    InterstitialManager.lastShownTime = 0L
                    NativeAdHelper.isLoading = false
                    // Only slots flagged as loaded are cleared. An unloaded slot keeps whatever
                    // reference it holds.
                    if (NativeAdCache.isFirstAdLoaded) {
                        NativeAdCache.firstAd = null
                        NativeAdCache.isFirstAdLoaded = false
                    }
                    if (NativeAdCache.isSecondAdLoaded) {
                        NativeAdCache.secondAd = null
                        NativeAdCache.isSecondAdLoaded = false
                    }
                    if (NativeAdCache.isThirdAdLoaded) {
                        NativeAdCache.thirdAd = null
                        NativeAdCache.isThirdAdLoaded = false
                    }
                    NativeAdStore.ad = null
                    NativeAdRequest.pendingAd = null
                    // The affinity is finished first, then the new MainActivity is started from
                    // the still-attached fragment.
                    context.finishAffinity()
                    fragment.startActivity(intent)
                } else {
                    fragment.context?.let { ctx ->
                        ContextUtils.showToast(
                            ctx as ContextWrapper,
                            fragment.resources.getString(
                                R.string.language_not_selected_toast
                            )
                        )
                    }
                }
            }
            14 -> {
                val scoped = target as t.z_2
                @Suppress("UNCHECKED_CAST")
                (scoped.f as (Any?) -> Any?).invoke(payload as td.j_2)
            }
        }
    }
}
