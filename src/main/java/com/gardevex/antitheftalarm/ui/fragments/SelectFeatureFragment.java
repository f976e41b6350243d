/*
 * A screen where the user switches eight features on or off, with an app bar and one ad slot that
 * holds either a Google native ad or a Yandex banner. On attach the fragment builds a Hilt context
 * wrapper and takes its analytics helper from the generated component, and its view comes from a
 * lazily created binding. onViewCreated registers a back-press callback and makes this fragment
 * either the shared banner callback or the native listener, as AdViewStyler.useYandexAds decides.
 * It then wires the toggles and menu button and, when the flag allows, starts an ad load. The ad
 * callbacks fill the matching container or hide every ad view, and lifecycle steps are logged to
 * analytics.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;

import app.startup.ActionHandler;
import app.telemetry.AdManager;
import app.telemetry.AdViewStyler;
import app.analytics.FirebaseAnalyticsHelper;
import app.ads2.BannerAdManager;
import app.ads2.BannerCallback;
import billing.BillingUtils;
import app.alarm.MainComponent;
import app.alarm.UiHelpers;
import app.alarm.UiHelpersKt;
import app.databinding.FeatureSelectBinding;
import app.ui.actions.CallbackDispatcher;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtils;
import app.nativead.NativeAdParams;
import app.nativead.NativeHeightSize;
import app.nativead.NativeAdHelper;
import app.ui.actions2.FeatureToggleListener;
import app.ui.actions2.NativeAdListener;
import app.ui.actions2.SelectFeatureBinder;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Acts as the listener for both ad paths and as the Hilt component owner, so the same instance is
 * handed to the ad managers and to FragmentComponentManager.
 */
public final class SelectFeatureFragment extends Fragment implements app.nativead.NativeAdListener, BannerCallback, GeneratedComponentManager<Object> {
    /**
     * Kotlin lazy built from SelectFeatureBinder; the first getValue creates the binding, and
     * every later call returns that same cached instance.
     */
    public final Lazy binding;
    /**
     * Monitor used only by generatedComponent while it creates componentManager.
     */
    public final Object componentLock;
    public FirebaseAnalyticsHelper analyticsHelper;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that is fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays null until ensureContextWrapper first runs, and is never replaced after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads inject; this flag turns the second injection into a no-op.
     */
    public boolean injectionDone;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, taken when the
     * wrapper is built, and getContext reads it.
     */
    public boolean isRtl;
    public static final int DEFAULT_INDEX = 0;

    public SelectFeatureFragment() {
        super();
        // Creating the lazy does not create the binding; that waits for the first getBinding call.
        this.binding = LazyKt.lazy(new SelectFeatureBinder(this, 0));
        this.componentLock = new Object();
        injectionDone = false;
    }

    @Override
    public final void onNativeAdFailedToLoad() {
        this.hideAdViews();
    }

    @Override
    public final void onNativeAdImpression() {
        // The work is skipped when the fragment has no activity, because the ad helper and the
        // string lookup need one.
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Clears the shared native listener first, then loads another ad under
            // R.string.home_native, a different id from the main_native used on this screen.
            AdManager.getInstance().nativeListener = null;
            final NativeAdHelper nativeAdUtil = new NativeAdHelper(activity);
            final String adId = this.requireActivity().getString(R.string.home_native);
            nativeAdUtil.loadNativeAd(adId);
            this.getAnalyticsHelper().logEvent(activity, "on_ad_impression_custom");
        }
    }

    @Override
    public final void onBannerLoaded(final BannerAdView bannerAd) {
        // Any exception while swapping the banner in is logged and swallowed, so the callback
        // cannot crash the screen.
        try {
            final FeatureSelectBinding binding = this.getBinding();
            final TextView nativeAdLoadingTV = binding.yandexLoadingNativeAdTv;
            final ViewGroup nativeBannerAdContainer = binding.yandexAdContainerView;
            UiHelpers.makeGone(nativeAdLoadingTV);
            UiHelpers.makeVisible(nativeBannerAdContainer);
            // Clears the container before adding, so repeated loads leave exactly one banner in
            // it.
            nativeBannerAdContainer.removeAllViews();
            nativeBannerAdContainer.removeAllViewsInLayout();
            nativeBannerAdContainer.addView(bannerAd);
        } catch (Exception e) {
            CommonUtils.logWithClassTag(this, "Yandex Native Banner Ad Exception Occurred with message => " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public final void onBannerFailed() {
        this.hideAdViews();
    }

    // Hands out the wrapped context once the fragment has a base context.
    @Override
    public final Context getContext() {
        // Example: before attach super.getContext() is null and isRtl is false, so null is
        // returned; in every other case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.isRtl) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onBannerClicked() {
    }

    /**
     * Each of the eight toggles gets a FeatureToggleListener with its index, 0 for the first
     * through 7 for the eighth, and the menu button gets a debounced ActionHandler with code 10.
     */
    public final void setupListeners(final FragmentActivity context) {
        final FeatureSelectBinding binding = this.getBinding();
        binding.firstFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 0));
        binding.secondFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 1));
        binding.thirdFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 2));
        binding.fourthFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 3));
        binding.fifthFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 4));
        binding.sixthFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 5));
        binding.seventhFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 6));
        binding.eighthFeatureToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, context, 7));
        final AppCompatButton menuBtn = (AppCompatButton) binding.appbar.appbarMenuBtn;
        UiHelpers.setDebouncedClickListener(menuBtn, new ActionHandler(10, this, context));
    }

    public final FeatureSelectBinding getBinding() {
        // The cast is needed because the Kotlin Lazy is untyped here.
        return (FeatureSelectBinding) this.binding.getValue();
    }

    // Injected on attach; reading it earlier throws.
    public final FirebaseAnalyticsHelper getAnalyticsHelper() {
        final FirebaseAnalyticsHelper analyticsHelper = this.analyticsHelper;
        if (analyticsHelper != null) {
            return analyticsHelper;
        }
        // throwUninitializedPropertyAccessException always throws, so the return null below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
        return null;
    }

    /**
     * Hides every ad view of both paths, the native container and its parent plus the Yandex
     * container, banner and loading text; it serves load failures and premium users.
     */
    public final void hideAdViews() {
        final FeatureSelectBinding binding = this.getBinding();
        final RelativeLayout nativeAdParentLayout = binding.nativeAdMainContainer;
        UiHelpers.makeGone(nativeAdParentLayout);
        final NativeAdView nativeAdView = binding.nativeAdContainer;
        UiHelpers.makeGone(nativeAdView);
        final ConstraintLayout yandexNativeAdConstraintLayout = binding.yandexNativeAdContainer;
        UiHelpers.makeGone(yandexNativeAdConstraintLayout);
        final BannerAdView yandexAdView = binding.yandexAdContainerView;
        UiHelpers.makeGone(yandexAdView);
        final TextView yandexLoadingNativeAdTv = binding.yandexLoadingNativeAdTv;
        UiHelpers.makeGone(yandexLoadingNativeAdTv);
    }

    /**
     * Shows the heading with the select_features text and makes the menu button visible;
     * setupListeners then attaches the menu button's click handler.
     */
    public final void setupAppBar() {
        final TextView appbarHeadingStart = (TextView) this.getBinding().appbar.appbarHeadingStart;
        UiHelpers.makeVisible(appbarHeadingStart);
        ((TextView) this.getBinding().appbar.appbarHeadingStart).setText(this.getResources().getString(R.string.select_features));
        final AppCompatButton appbarMenuBtn = (AppCompatButton) this.getBinding().appbar.appbarMenuBtn;
        UiHelpers.makeVisible(appbarMenuBtn);
    }

    public final void ensureContextWrapper() {
        // The wrapper and isRtl are set together once; later calls change neither.
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.isRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // super.onAttach runs first so super.getContext() is no longer null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The analytics helper comes from the appModule of the MainComponent that
            // generatedComponent returns.
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
             // Logging needs an activity, so it is skipped when the fragment is detached.
             this.getAnalyticsHelper().logEvent(activity, "onboarding_feature_on create");
        }

        // Returns the root of the cached binding, so the view is created on the first getBinding
        // call, here or earlier.
        final ConstraintLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater delegate = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a Hilt wrapper so views inflated through it get a context
        // tied to this fragment.
        return delegate.cloneInContext(FragmentComponentManager.createContextWrapper(delegate, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained here go through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final NativeAdView nativeAdContainer = this.getBinding().nativeAdContainer;
            final FrameLayout nativeAdFrameLayout = this.getBinding().nativeAdContainer.getAdFrame();
            final FrameLayout nativeAdLoadingFrameLayout = this.getBinding().nativeAdContainer.getLoadingAdFrame();
            final String adId = activity.getString(R.string.main_native);
            final NativeHeightSize sevenA = NativeHeightSize.SIZE_7_A;
            final int adBorderColor = ContextCompat.getColor(activity, R.color.white);
            final int ctaButtonColor = ContextCompat.getColor(activity, R.color.white);
            final NativeAdParams config = new NativeAdParams(nativeAdContainer, nativeAdFrameLayout, nativeAdLoadingFrameLayout, sevenA, adId, adBorderColor, ctaButtonColor);
            new NativeAdHelper(activity).populateNativeAdView(nativeAd, config);
        }
    }

    @Override
    public final void onDestroyView() {
        // Ad slots are released before super.onDestroyView, while the binding's views still exist.
        UiHelpers.releaseAdSlots(this);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pause and resume are logged before the super call, and only while an activity is
        // present.
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.getAnalyticsHelper().logEvent(activity, "select_feature_fragment_onpause");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.getAnalyticsHelper().logEvent(activity, "select_feature_fragment_onresume");
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets both shared callbacks before registering exactly one of them below, so only the
        // ad path in use reports to this fragment.
        BannerAdManager.bannerCallback = null;
        AdManager.getInstance().interstitialNativeCallback = null;
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            // Registered with the view lifecycle owner and enabled from the start, so the callback
            // is removed when this view is destroyed; CallbackDispatcher gets code 7 with the
            // activity and the fragment.
            OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, viewLifecycleOwner, true, (Function1) new CallbackDispatcher(7, activity, this));
            CommonUtils.logWithClassTag(this, "onViewCreated_ SelectFeatureFragment onViewCreated called");
            MainActivity.interstitialShown = true;
            if (AdViewStyler.useYandexAds()) {
                BannerAdManager.bannerCallback = this;
            }
            else {
                AdManager.getInstance().nativeListener = this;
            }
            // A second banner that was shown earlier is dropped and its flag reset, so
            // BannerAdManager holds no second view while this screen is up.
            if (BannerAdManager.isSecondBannerShown) {
                BannerAdManager.secondBannerView = null;
                BannerAdManager.isSecondBannerShown = false;
            }
            try {
                this.setupAppBar();
                this.setupListeners(activity);
                // With the flag off only nativeAdContainer is hidden; the Yandex views keep the
                // visibility they have in the layout.
                if (UiHelpersKt.isSelectFeatureNativeAdEnabled()) {
                    this.showNativeOrYandexAd();
                }
                else {
                    final NativeAdView nativeAdContainer = this.getBinding().nativeAdContainer;
                    UiHelpers.makeGone(nativeAdContainer);
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Three outcomes: premium users get every ad view hidden; the Yandex path hides the native
     * container, sets the Yandex container height through setLayoutHeightToFifth and loads a
     * banner; otherwise the Yandex views are hidden and a native ad is loaded with a loading
     * frame.
     */
    public final void showNativeOrYandexAd() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            if (!BillingUtils.hasPremium) {
                final String currentDestination = MainActivity.currentDestination;
                if (AdViewStyler.useYandexAds()) {
                    final NativeAdView nativeAdContainer = this.getBinding().nativeAdContainer;
                    UiHelpers.makeGone(nativeAdContainer);
                    final ConstraintLayout yandexNativeAdContainer = this.getBinding().yandexNativeAdContainer;
                    UiHelpers.setLayoutHeightToFifth(yandexNativeAdContainer, activity);
                    // A banner already held in BannerAdManager.bannerView is reused, so no new
                    // load starts when one exists.
                    if (BannerAdManager.bannerView == null) {
                        final BannerAdView yandexAdContainerView = this.getBinding().yandexAdContainerView;
                        BannerAdManager.loadBanner(activity, yandexAdContainerView, new app.ui.callbacks.ActionHandler(this, 11));
                    }
                }
                else {
                    final ConstraintLayout yandexNativeAdContainer2 = this.getBinding().yandexNativeAdContainer;
                    UiHelpers.makeGone(yandexNativeAdContainer2);
                    final BannerAdView yandexAdContainerView2 = this.getBinding().yandexAdContainerView;
                    UiHelpers.makeGone(yandexAdContainerView2);
                    final TextView yandexLoadingNativeAdTv = this.getBinding().yandexLoadingNativeAdTv;
                    UiHelpers.makeGone(yandexLoadingNativeAdTv);
                    final NativeAdView nativeAdContainer2 = this.getBinding().nativeAdContainer;
                    final FrameLayout nativeAdFrameLayout = this.getBinding().nativeAdContainer.getAdFrame();
                    final FrameLayout nativeAdLoadingFrameLayout = this.getBinding().nativeAdContainer.getLoadingAdFrame();
                    final String adId = activity.getString(R.string.main_native);
                    final NativeHeightSize sevenA = NativeHeightSize.SIZE_7_A;
                    final int adBorderColor = ContextCompat.getColor(activity, R.color.white);
                    final int ctaButtonColor = ContextCompat.getColor(activity, R.color.white);
                    final NativeAdParams config = new NativeAdParams(nativeAdContainer2, nativeAdFrameLayout, nativeAdLoadingFrameLayout, sevenA, adId, adBorderColor, ctaButtonColor);
                    // The loading frame is shown while the native ad loads, and
                    // NativeAdListener.THREE_ACTION goes with the request.
                    new NativeAdHelper(activity).showLoadingAndLoad(config, NativeAdListener.THREE_ACTION);
                }
            }
            else {
                CommonUtils.logNativeAd("Premium user: no ads");
                this.hideAdViews();
            }
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment must not be re-attached to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
