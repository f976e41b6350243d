/*
 * Sets up the application process and holds app-wide ad, billing and network objects reached
 * through static fields. onCreate runs in a fixed order: Firebase and crash reporting check,
 * network callback registration, per-process WebView data directory, billing, the mobile ads SDK,
 * night mode from preferences, one of two app-open ad managers, then a background coroutine on the
 * IO dispatcher. fetchRemoteConfig is separate: it reads default key/value pairs from an XML
 * resource, hands them to Firebase Remote Config, activates the fetched values and attaches a
 * success listener.
 */
package com.gardevex.antitheftalarm.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import app.alarm.BaseAlarmApplication;
import appcore.InitCoroutine;
import app.alarm.LazyFactory;
import app.alarm.NetworkStateCallback;
import app.alarm.PrefsManager;

import billing.BillingManager;
import billing.RewardListener;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.ads.EventLogger;
import app.ads.PreferencesHelper;

import kotlin.Lazy;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.LazyKt;

import app.telemetry.AdManager;
import app.telemetry.AdViewStyler;

import app.util2.CommonUtils;

import app.ui.callbacks.ActionHandler;

import app.nativead.DataStore;

import app.ads2.AdLoadingHelper;
import app.ads2.AppOpenAdManager;

import app.network.SessionTracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends BaseAlarmApplication {
    /**
     * Set at the start of onCreate after super; getInstance returns null before then.
     */
    public static MyApplication instance;
    /**
     * At most one of this and adsOpenAdManager is set by onCreate, chosen by
     * AdViewStyler.useYandexAds; if construction throws, both stay null.
     */
    public static app.openad.AppOpenAdManager openAdManager;
    public static AppOpenAdManager adsOpenAdManager;
    public static int counter;
    public static SessionTracker sessionTracker;
    public static final AdManager adManager = new AdManager();
    /**
     * Same object as adManager, not a second instance.
     */
    public static final AdManager lock = adManager;
    public AdLoadingHelper appOpenAdManager;
    public NetworkRequest networkRequest;
    public PreferencesHelper preferences;
    /**
     * Both holders are built on first getValue; fetchRemoteConfig reads this one several times and
     * gets the same instance each time.
     */
    public final Lazy remoteConfigLazy = LazyKt.lazy(LazyFactory.firebaseProvider);
    public final Lazy remoteConfigDefaults = LazyKt.lazy(LazyFactory.firebaseConfigProvider);
    /**
     * One callback object, registered once in onCreate, whichever registration path is taken.
     */
    public final NetworkStateCallback networkCallback = new NetworkStateCallback();

    public ConnectivityManager connectivityManager;
    public EventLogger eventLogger;

    public DataStore dataStore;

    // Listener slots of the ad screens, reached as AdManager.getInstance().x: a screen puts itself
    // in the slot of the ad it shows and clears it when it closes.
    public app.nativead.NativeAdListener nativeListener;
    public app.ads.ExitBannerCallback exitListener;
    public Object exitCallback;
    public Object adCallback;
    // Cleared by the screens, set nowhere.
    public Object interstitialAd;
    public Object appOpenAd;
    public Object bannerAd;
    public Object interstitialNativeCallback;
    public Object pendingAdListener;
    public Object pendingAdAction;
    public Object nativeAdLoader;


    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so code started later in onCreate can already reach the application
        // through getInstance.
        instance = this;
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // Startup stops with an exception if the crash reporting component is not registered. This
        // check must come after FirebaseApp.initializeApp.
        if ((FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class) == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }

        int sdkInt = Build.VERSION.SDK_INT;
        NetworkStateCallback networkCallback = this.networkCallback;
        // API 24 and up use the default-network callback; older levels need networkRequest to say
        // which networks to watch.
        if (sdkInt >= 24) {
            // connectivityManager must already be non-null when onCreate gets here; otherwise
            // startup ends with Kotlin's uninitialized-property exception.
            ConnectivityManager connectivityManager = this.connectivityManager;
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
                throw null;
            }
        } else {
            ConnectivityManager connectivityManager2 = this.connectivityManager;
            if (connectivityManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
                throw null;
            }
            NetworkRequest networkRequest = this.networkRequest;
            // On the older path networkRequest must be set as well, or startup ends the same way.
            if (networkRequest != null) {
                connectivityManager2.registerNetworkCallback(networkRequest, networkCallback);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("networkRequest");
                throw null;
            }
        }
        if (sdkInt >= 28) {
            String process = Application.getProcessName();
            String packageName = getPackageName();
            // Android does not let WebView in two processes share one data directory, so any
            // process other than the main one, whose name equals the package name, gets its own
            // suffix.
            if (!Intrinsics.areEqual(packageName, process)) {
                WebView.setDataDirectorySuffix(process);
            }
        }

        try {
            // The manager is built only for what its constructor does; a failure is logged and
            // startup goes on.
            BillingManager billingManager = new BillingManager(this);
        } catch (Exception e) {
            CommonUtils.logWithClassTag(this, "BillingAPIInitFailed 1. = " + e.getMessage());
        }

        MobileAds.initialize(this);

        PrefsManager prefsManager = PrefsManager.INSTANCE;
        Log.d("TAG", "DarkModeSettings: " + PrefsManager.getIntPref(this,0,"dark_mode"));

        // The preference defaults to 0: 0 maps to MODE_NIGHT_NO (1), 1 to MODE_NIGHT_YES (2), and
        // any other stored value falls back to MODE_NIGHT_NO.
        int darkMode = PrefsManager.getIntPref(this,0,"dark_mode");
        if (darkMode==0){
            AppCompatDelegate.setDefaultNightMode(1);
        }
        else if(darkMode==1){
            AppCompatDelegate.setDefaultNightMode(2);
        }
        else{
            AppCompatDelegate.setDefaultNightMode(1);
        }
        try {
            String tag = MainActivity.TAG;
            if (AdViewStyler.useYandexAds()) {

                adsOpenAdManager = new AppOpenAdManager(this);
            } else {
                openAdManager = new app.openad.AppOpenAdManager(this);
            }
        } catch (Exception e) {
            // Logged only, so startup goes on with neither app-open manager set.
            Log.i("firebase_error_tag", String.valueOf(e.getMessage()));
        }


        try {
            // Work inside InitCoroutine runs later on an IO thread; this catch only covers errors
            // thrown while launching, not ones raised inside the coroutine.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitCoroutine(this));
        } catch (Exception unused) {
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public final FirebaseRemoteConfig getRemoteConfigManager() {
        return (FirebaseRemoteConfig) this.remoteConfigLazy.getValue();
    }


    public final void fetchRemoteConfig() {
        // Does nothing when no FirebaseApp is initialized in this process.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            Log.d("callingRemoteConfig", "remoteConfig: Calling Remote Config Values");
            FirebaseRemoteConfig remoteConfigManager = this.getRemoteConfigManager();
            final FirebaseRemoteConfigSettings remoteConfigDefaults = (FirebaseRemoteConfigSettings) this.remoteConfigDefaults.getValue();
            // The settings call is asynchronous and not awaited before the defaults and activate
            // calls below.
            remoteConfigManager.setConfigSettingsAsync(remoteConfigDefaults);

            FirebaseRemoteConfig firebaseRemoteConfig = this.getRemoteConfigManager();
            final Context context = this;
            HashMap<String, Object> defaultsMap = new HashMap<String, Object>();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlPullParser xmlParser = resources.getXml(R.xml.remoteapp);
                    int resourceType = xmlParser.getEventType();
                    String namespace = null;
                    String key = null;
                    String value = null;
                    // Uses XmlPullParser event codes: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag, 4 text; the loop stops at 1.
                    while (resourceType != 1) {
                        if (resourceType == 2) {
                            namespace = xmlParser.getName();
                        } else if (resourceType == 3) {
                            // A closing entry tag commits the pair:
                            // <entry><key>a</key><value>b</value></entry> puts a → b into the map.
                            if (xmlParser.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaultsMap.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Reset after each entry, so a missing tag in the next entry is
                                // not filled from the previous one.
                                key = null;
                                value = null;
                            }
                            namespace = null;
                        } else if (resourceType == 4 && namespace != null) {
                            // resourceType is reused as a selector: each hash case is confirmed
                            // with equals, so only the tags key and value give 0 and 1; anything
                            // else gives −1 and a warning. The next() call at the end of the loop
                            // overwrites it, so a selector of 1 does not end the loop.
                            switch (namespace.hashCode()) {
                                case 106079:
                                    if (!namespace.equals("key")) {
                                        break;
                                    }
                                    resourceType = 0;
                                    break;
                                case 111972721:
                                    if (!namespace.equals("value")) {
                                        break;
                                    }
                                    resourceType = 1;
                                    break;
                                default:
                                    resourceType = -1;
                                    break;
                            }
                            if (resourceType == 0) {
                                key = xmlParser.getText();
                            } else if (resourceType != 1) {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xmlParser.getText();
                            }
                        }
                        resourceType = xmlParser.next();
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // The map keeps the pairs read before the error and is still applied below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            // Defaults are set from whatever the map holds, even an empty map.
            firebaseRemoteConfig.setDefaultsAsync(defaultsMap);

            // Activates fetched values; the listener built from ActionHandler variant 15 runs only
            // when the activate task succeeds.
            Task<Boolean> task = this.getRemoteConfigManager().activate();
            ActionHandler actionHandler = new ActionHandler(this, 15);
            task.addOnSuccessListener(new RewardListener(2, actionHandler));

        }
    }


}
