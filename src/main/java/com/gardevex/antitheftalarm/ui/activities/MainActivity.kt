package com.gardevex.antitheftalarm.ui.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.interstitial.InterstitialManager
import app.telemetry.AdViewStyler
import billing.BillingErrorHandler
import billing.BillingUtils
import com.funsol.iap.billing.BillingHelper
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale

/**
 * The launcher: hosts the nav graph (start splashFragment) and holds the state that the screens,
 * services and ad code share. The intent extra "destination" tells the splash where to route.
 * Its Hilt activity component (app.alarm.ServiceComponent) builds the screens' components.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    companion object {
        const val TAG = "MainActivity"

        @JvmField var currentDestination = "splash"
        @JvmField var interstitialShown = false
        @JvmField var alarmTriggered = false
        @JvmField var sensorScreenVisible = false
        @JvmField var screenName = ""
        @JvmField var pendingAuthentication = false
        @JvmField var languageChanged = false
        @JvmField var isDoneNativeAds = false
        @JvmField var adsInitialized = false

        /** True in a Russian time zone: the Yandex ad path is taken, else AdMob. */
        @JvmField val useYandexAdsLazy: Lazy<Boolean> = lazy {
            (AlarmUtils.lazyMainScope.value as Array<*>).contains(AlarmUtils.timeZoneRegion)
        }
    }

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun attachBaseContext(newBase: Context) {
        // The language chosen in the app (pref "language") applies to every screen.
        val language = PrefsManager.getStringPref(newBase, "language")
        if (language.isNullOrEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        currentDestination = intent.getStringExtra("destination") ?: "splash"
        super.onCreate(savedInstanceState)
        // The splash countdown waits for this interstitial while it loads (AdMob path).
        if (!AdViewStyler.useYandexAds()) {
            InterstitialManager.loadAd(this, getString(R.string.interstitial))
        }
        setContentView(R.layout.activity_main)
        // The store's plans and purchases; the premium state follows the purchases once the store answers.
        BillingHelper(this).setSubKeys(listOf("weekly-offer1", "monthly1", "yearly")).setInAppKeys(listOf("remove_ads", "lifetime30"))
            .setErrorListener(BillingErrorHandler(this)).setPurchasesListener { BillingUtils.refreshPremiumStatus(this) }.initialize()
    }
}
