package com.gardevex.antitheftalarm.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AppOpenAdManager
import app.ads2.BannerAdManager
import app.ads2.BannerCallback
import app.ads2.InterstitialManager
import app.alarm.PrefsManager
import app.alarm.gone
import app.alarm.isLocationEnabled
import app.alarm.launchInScope
import app.alarm.navigateIfCurrent
import app.alarm.setDebouncedClickListener
import app.alarm.setLayoutHeightToFifth
import app.alarm.visible
import app.analytics.FirebaseAnalyticsHelper
import app.databinding.FragmentLanguageBinding
import app.nativead.HeightSize
import app.nativead.NativeAdCallback
import app.nativead.NativeAdConfig
import app.nativead.NativeAdHelper
import app.telemetry.AdViewStyler
import app.ui.actions2.LanguageSelectListener
import app.ui.adapters.LanguageAdapter
import app.util2.logNativeAd
import app.util2.logWithClassTag
import app.viewmodels.LanguageViewModel
import billing.BillingUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.antitheftalarm.languages.model.Language
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import com.yandex.mobile.ads.banner.BannerAdView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageFragment :
    Fragment(),
    NativeAdCallback, BannerCallback {
    /**
     * Inflated once from the fragment's layoutInflater and kept by lazy, so every call to
     * onCreateView returns the same root.
     */
    private val binding by lazy { FragmentLanguageBinding.inflate(layoutInflater) }

    @Inject
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    private val languageAdapter by lazy { LanguageAdapter() }

    private val viewModel: LanguageViewModel by viewModels()

    /**
     * Read from the "SelectLanguage" and "SelectFeature" prefs in onViewCreated. They decide the
     * Done/back layout, whether ads load, and which ad unit reloads after an impression.
     */
    private var isSelectLanguageStep = false
    private var isSelectFeatureStep = false
    /**
     * While this is null, Next only shows a toast. A non-null value is written to the "language"
     * pref on Next.
     */
    private var selectedLangCode: String? = null
    private var selectedLanguage: Language? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.apply {
            firebaseAnalyticsHelperUtil.logEvent(this, "onboarding_language_on_create")
        }
        return binding.root
    }

    override fun onPause() {
        activity?.apply {
            firebaseAnalyticsHelperUtil.logEvent(this, "language_fragment_onpause")
        }
        super.onPause()
    }

    override fun onResume() {
        activity?.apply {
            firebaseAnalyticsHelperUtil.logEvent(this, "language_fragment_onresume")
        }
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            // The empty callback swallows back presses while this view exists. It is tied to
            // viewLifecycleOwner, so it is dropped when the view is destroyed.
            onBackPressedDispatcher.addCallback(this@LanguageFragment.viewLifecycleOwner) {}
            // Any native or pending banner left over from an earlier screen is cleared first, so
            // this screen only ever shows a banner it loaded itself.
            if (BannerAdManager.hasNativeBanner) {
                BannerAdManager.nativeBanner = null
                BannerAdManager.hasNativeBanner = false
            }
            if (BannerAdManager.hasPendingBanner) {
                BannerAdManager.pendingBanner = null
                BannerAdManager.hasPendingBanner = false
            }

            val currentFragment =
                MainActivity.currentDestination
            // This choice must match the branch below: with the flag set, banner results come back
            // through bannerListener; otherwise this fragment sits in cachedAd for the native
            // path.
            if (AdViewStyler.isMainFlagSet) {
                BannerAdManager.bannerListener = this@LanguageFragment
            } else {
                MyApplication.getInstance().cachedAd = this@LanguageFragment
            }
            isSelectLanguageStep = PrefsManager.getBooleanPref(this, "SelectLanguage")
            isSelectFeatureStep = PrefsManager.getBooleanPref(this, "SelectFeature")

            // Ads load only while "SelectLanguage" is false. With it set, the ad views keep
            // whatever visibility the layout gives them.
            if (!isSelectLanguageStep) {
                if (isLocationEnabled) {
                    activity?.let { adActivity ->
                        if (!BillingUtils.hasPremium) {
                            if (AdViewStyler.isMainFlagSet) {
                                binding.nativeAdContainer.gone()
                                // Banner path: the native container is hidden and the banner
                                // holder is sized with setLayoutHeightToFifth before the load
                                // starts.
                                binding.yandexNativeAdContainer.setLayoutHeightToFifth(adActivity)
                                BannerAdManager.loadBanner(adActivity, binding.yandexAdContainerView) { banner ->
                                    onBannerLoaded(banner)
                                }
                            } else {
                                binding.yandexNativeAdContainer.gone()
                                binding.yandexAdContainerView.gone()
                                binding.yandexLoadingNativeAdTv.gone()
                                NativeAdHelper(adActivity).showLoadingAndLoad(
                                    NativeAdConfig(
                                        mainContainer = binding.nativeAdContainer,
                                        webContainer = binding.nativeAdContainer.adFrame,
                                        loadingContainer = binding.nativeAdContainer.loadingAdFrame,
                                        size = HeightSize.SEVEN_A,
                                        adUnitId = adActivity.getString(R.string.start_native),
                                        loadingLottieColor = ContextCompat.getColor(adActivity, R.color.white),
                                        loadingTextColor = ContextCompat.getColor(adActivity, R.color.white),
                                    ),
                                ) { }
                            }
                        } else {
                            logNativeAd("Network not available!")
                            hideAdContainers()
                        }
                    }
                } else {
                    binding.nativeAdContainer.gone()
                    binding.yandexNativeAdContainer.gone()
                }
            }
            if (isSelectLanguageStep) {
                binding.nextBtn.text = this@LanguageFragment.resources.getString(R.string.done)
                binding.nextBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.backBtn.visible()
                // If no language is saved, the header stays as laid out and selectedLangCode stays
                // null, so Next shows the toast until a row is picked.
                selectedLanguage = viewModel.getSavedLanguage()
                Log.d("currentLangCd", "onViewCreated: langL1 $selectedLanguage )")
                selectedLanguage?.also { lang ->
                    binding.languageFlag.setImageResource(lang.flagResId)
                    binding.languageHeading.text = lang.name
                    binding.currentLangRadioButton.isChecked = true
                    binding.currentLangLayout.isSelected = true
                    selectedLangCode = lang.code
                    // indexOf depends on Language equality. It returns -1 when the list has not
                    // been posted yet or holds no equal entry, and then the adapter selection is
                    // left as it is.
                    val position =
                        viewModel.languageListData.value
                            ?.indexOf(lang) ?: -1
                    if (position != -1) {
                        languageAdapter.updateSelection(position)
                    }
                }
            } else {
                binding.currentLangHeading.text = this@LanguageFragment.resources.getString(R.string.system_default)
                selectedLanguage = viewModel.getSystemLanguage()
                Log.d("currentLangCd", "onViewCreated: langL2 $selectedLanguage )")
                // With no matching system language this falls back to English and retitles the
                // header from "system default" to "current language".
                if (selectedLanguage == null) {
                    selectedLanguage = Language("en", "English (English)", R.drawable.english)
                    binding.currentLangHeading.text = this@LanguageFragment.resources.getString(R.string.current_language)
                }
                selectedLanguage?.also {
                    binding.languageFlag.setImageResource(it.flagResId)
                    binding.languageHeading.text = it.name
                    binding.currentLangRadioButton.isChecked = true
                    binding.currentLangLayout.isSelected = true
                    selectedLangCode = it.code
                    val position =
                        viewModel.languageListData.value
                            ?.indexOf(it) ?: -1
                    if (position != -1) {
                        languageAdapter.updateSelection(position)
                    }
                }
                Log.d("tag", "system default lang: ${Locale.getDefault().language}")
            }
            binding.languageRv.layoutManager = LinearLayoutManager(activity)
            languageAdapter.listener =
                object : LanguageSelectListener {
                    override fun onLanguageSelected(
                        selectedLanguage: Language,
                        isUserSelection: Boolean,
                    ) {
                        // A tap on a row unchecks the header so only one radio looks selected. A
                        // selection the user did not make puts the check back on the header.
                        if (isUserSelection) {
                            if (isSelectLanguageStep) {
                                binding.backBtn.visible()
                            }
                            binding.currentLangRadioButton.isChecked = false
                            binding.currentLangLayout.isSelected = false
                        } else {
                            binding.currentLangRadioButton.isChecked = true
                            binding.currentLangLayout.isSelected = true
                        }
                        binding.languageFlag.setImageResource(selectedLanguage.flagResId)
                        binding.languageHeading.text = selectedLanguage.name
                        selectedLangCode = selectedLanguage.code
                    }
                }
            binding.languageRv.adapter = languageAdapter
            // Both observers are bound to the view lifecycle, so they stop delivering once the
            // view is destroyed.
            viewModel.languageListData.observe(viewLifecycleOwner) { list ->
                languageAdapter.submitList(list)
            }
            viewModel.selectedLanguageData.observe(viewLifecycleOwner) { languageCode ->
                languageCode?.let { code ->
                    val position = viewModel.findLanguageIndexByCode(code)
                    // A result of -1 means the code is not in the list, so selection and scrolling
                    // are both skipped.
                    if (position != -1) {
                        languageAdapter.updateSelection(position)
                        binding.languageRv.scrollToPosition(position)
                    }
                }
            }
            binding.nextBtn.setDebouncedClickListener {
                activity?.apply {
                    if (selectedLangCode != null) {
                        firebaseAnalyticsHelperUtil.logEvent(this, "language_selected_next")
                        // The code is stored before the activity is recreated or restarted below.
                        PrefsManager.saveStringPref(this, "language", selectedLangCode)
                        if (BannerAdManager.hasNativeBanner) {
                            BannerAdManager.nativeBanner = null
                            BannerAdManager.hasNativeBanner = false
                        }
                        MainActivity.alarmTriggered = true
                        if (!isSelectLanguageStep) {
                            // First-run path: the activity is recreated, and navigation to
                            // selectFeatureFragment happens only while languageFragment is still
                            // the current destination.
                            recreate()
                            navigateIfCurrent(
                                currentFragmentId = R.id.languageFragment,
                                destinationId = R.id.selectFeatureFragment,
                            )
                        } else {
                            Log.d("TAG", "SplashFragment: MainActivity Recreate 6")
                            // The intent is built before finishAffinity. Every cached banner,
                            // interstitial and app-open ad is then dropped, so the fresh
                            // MainActivity reuses no ad object from the finished task.
                            val intent = Intent(requireContext(), MainActivity::class.java)
                            finishAffinity()
                            if (BannerAdManager.hasNativeBanner) {
                                BannerAdManager.nativeBanner = null
                                BannerAdManager.hasNativeBanner = false
                            }
                            if (BannerAdManager.hasPendingBanner) {
                                BannerAdManager.pendingBanner = null
                                BannerAdManager.hasPendingBanner = false
                            }
                            if (BannerAdManager.hasCachedBanner) {
                                BannerAdManager.cachedBanner = null
                                BannerAdManager.hasCachedBanner = false
                            }
                            InterstitialManager.interstitialAd = null
                            AppOpenAdManager.loadedAd = null
                            this@LanguageFragment.startActivity(intent)
                        }
                    } else {
                        val message = this@LanguageFragment.resources.getString(R.string.language_not_selected_toast)
                        // Shown when Next is pressed before any language has been chosen.
                        launchInScope(this, message)
                    }
                }
            }
            binding.currentLangLayout.setDebouncedClickListener {
                activity?.apply {
                    Log.d("tag", "languageList: ${viewModel.languageListData.value}")
                    selectedLanguage = viewModel.getSystemLanguage()
                    // Tapping the header resets to the system language, with the same English
                    // fallback as onViewCreated.
                    when (selectedLanguage) {
                        null -> {
                            // In this branch the code is set by hand, because selectedLanguage is
                            // replaced only on the next line.
                            selectedLangCode = "en"
                            selectedLanguage =
                                Language("en", "English (English)", R.drawable.english)
                            binding.currentLangHeading.text = resources.getString(R.string.current_language)
                        }

                        else -> {
                            selectedLangCode = selectedLanguage!!.code
                        }
                    }
                    selectedLanguage!!.let { lang ->
                        binding.languageFlag.setImageResource(lang.flagResId)
                        binding.languageHeading.text = lang.name
                        binding.currentLangRadioButton.isChecked = true
                        binding.currentLangLayout.isSelected = true
                        viewModel.findLanguageIndexByCode(selectedLangCode!!).also {
                            languageAdapter.updateSelection(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides every ad view from both the native path and the banner path, whichever one was in use.
     */
    private fun hideAdContainers() {
        binding.nativeAdMainContainer.gone()
        binding.nativeAdContainer.gone()
        binding.yandexNativeAdContainer.gone()
        binding.yandexAdContainerView.gone()
        binding.yandexLoadingNativeAdTv.gone()
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        activity?.apply {
            NativeAdHelper(this).populateNativeAdView(
                ad,
                NativeAdConfig(
                    mainContainer = binding.nativeAdContainer,
                    webContainer = binding.nativeAdContainer.adFrame,
                    loadingContainer = binding.nativeAdContainer.loadingAdFrame,
                    size = HeightSize.SEVEN_A,
                    adUnitId = getString(R.string.start_native),
                    loadingLottieColor = ContextCompat.getColor(this, R.color.white),
                    loadingTextColor = ContextCompat.getColor(this, R.color.white),
                ),
            )
        }
    }

    override fun onAdFailed() {
        hideAdContainers()
    }

    override fun onAdImpressionLogged() {
        activity?.apply {
            // start_native is used unless "SelectLanguage" is false and "SelectFeature" is true;
            // in that one case home_native is used.
            val adUnitId =
                if (isSelectLanguageStep) {
                    getString(R.string.start_native)
                } else if (!isSelectFeatureStep) {
                    getString(R.string.start_native)
                } else {
                    getString(R.string.home_native)
                }
            // This fragment is removed from cachedAd before the next native ad is requested.
            MyApplication.getInstance().cachedAd = null
            NativeAdHelper(this).loadNativeAd(adUnitId)
            firebaseAnalyticsHelperUtil.logEvent(
                this,
                "on_ad_impression_custom"
            )
        }
    }

    override fun onBannerLoaded(banner: BannerAdView) {
        try {
            binding.yandexLoadingNativeAdTv.gone()
            binding.yandexAdContainerView.visible()
            // The holder is emptied before adding, so a reloaded banner does not stack on an older
            // one. addView throws if the banner already has a parent; that and other failures are
            // logged, not rethrown.
            binding.yandexAdContainerView.removeAllViews()
            binding.yandexAdContainerView.removeAllViewsInLayout()
            binding.yandexAdContainerView.addView(banner)
        } catch (e: Exception) {
            logWithClassTag(this, "Yandex Native Banner Ad Exception Occurred with message => ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onBannerFailed() {
        hideAdContainers()
    }

    override fun onBannerClicked() {
        // Do nothing
    }
}
