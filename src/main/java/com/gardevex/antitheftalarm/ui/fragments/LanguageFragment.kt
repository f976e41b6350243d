/*
 * Runs the language-picking screen of onboarding and lets the user change the language again
 * later, persisting the chosen code and restarting the app so it takes effect. On setup it reads
 * two onboarding flags from PrefsManager; these decide whether an ad is loaded, which language is
 * preselected, and what the Next button does. The header row and the list rows share
 * selectedLangCode: whichever was tapped last sets it, and Next saves it. Ad results come back
 * through the NativeAdListener and BannerCallback methods. Which of those is used depends on
 * AdViewStyler.useYandexAds(), and every failure path collapses the ad area through
 * hideAdContainers.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AppOpenAdManager
import app.ads2.BannerAdManager
import app.ads2.BannerCallback
import app.ads2.InterstitialManager
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.alarm.isLocationEnabled
import app.alarm.makeGone as gone
import app.alarm.makeVisible as visible
import app.alarm.AlarmUtils.launchInScope
import app.alarm.navigateIfCurrent
import app.alarm.setDebouncedClickListener
import app.alarm.setLayoutHeightToFifth
import app.analytics.FirebaseAnalyticsHelper
import app.databinding.FragmentLanguageBinding
import app.nativead.NativeAdHelper
import app.nativead.NativeAdListener
import app.nativead.NativeAdParams
import app.nativead.NativeHeightSize
import app.telemetry.AdManager
import app.telemetry.AdViewStyler
import app.ui.actions2.HiltBaseFragment
import app.ui.adapters.LanguageAdapter
import app.ui.adapters.LanguageDiffCallback
import app.util2.CommonUtils.logNativeAd
import app.util2.CommonUtils.logWithClassTag
import ub.LanguageViewModel
import language.LanguageSelectionListener
import app.ui.actions2.NativeAdListener as NativeAdResultListener
import billing.BillingUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.antitheftalarm.languages.model.Language
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.yandex.mobile.ads.banner.BannerAdView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Registered at onViewCreated as either the native-ad listener or the banner callback, so exactly
 * one ad provider reports back to this instance per view creation.
 */
@AndroidEntryPoint
class LanguageFragment :
    HiltBaseFragment(1),
    NativeAdListener, BannerCallback {
    /**
     * Lazily inflated once per fragment instance, so every call to onCreateView returns the same
     * root view object.
     */
    private val binding by lazy { FragmentLanguageBinding.inflate(layoutInflater) }

    @Inject
    lateinit var analyticsHelper: FirebaseAnalyticsHelper

    private val languageAdapter by lazy { LanguageAdapter() }

    private val viewModel: LanguageViewModel by viewModels()

    /**
     * True once a language has been saved by the Next button. It then switches this screen from
     * first-run onboarding to the later change-language flow.
     */
    private var isSelectLanguageStep = false
    private var isSelectFeatureStep = false
    /**
     * The code that Next writes to the "language" pref. It stays null only until a row or the
     * header supplies one, and while null, Next shows a message instead of continuing.
     */
    private var selectedLangCode: String? = null
    /**
     * Language shown in the header row, taken from the saved choice, the system language, or an
     * English fallback.
     */
    private var selectedLanguage: Language? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.apply {
            analyticsHelper.logEvent(this, "onboarding_language_on_create")
        }
        return binding.root
    }

    override fun onPause() {
        activity?.apply {
            analyticsHelper.logEvent(this, "language_fragment_onpause")
        }
        super.onPause()
    }

    override fun onResume() {
        activity?.apply {
            analyticsHelper.logEvent(this, "language_fragment_onresume")
        }
        super.onResume()
    }

    override fun onDestroyView() {
        UiHelpers.releaseAdSlots(this)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            // An empty callback that stays enabled for the view's lifetime, so back presses on
            // this screen are swallowed rather than popping the fragment.
            onBackPressedDispatcher.addCallback(this@LanguageFragment.viewLifecycleOwner) {}
            // Any banner still marked as loading is dropped and its flag cleared before this
            // screen decides whether to load its own ad.
            if (BannerAdManager.isBannerLoading) {
                BannerAdManager.bannerView = null
                BannerAdManager.isBannerLoading = false
            }
            if (BannerAdManager.isSecondBannerLoading) {
                BannerAdManager.secondBannerView = null
                BannerAdManager.isSecondBannerLoading = false
            }

            val currentFragment =
                MainActivity.currentDestination
            // Only one listener is wired up, matching the provider that the load branch below will
            // use.
            if (AdViewStyler.useYandexAds()) {
                BannerAdManager.bannerCallback = this@LanguageFragment
            } else {
                AdManager.getInstance().nativeListener = this@LanguageFragment
            }
            // These flags are written elsewhere; SelectLanguage is set to true by the Next button
            // further down.
            isSelectLanguageStep = PrefsManager.getBooleanPref(this, "SelectLanguage")
            isSelectFeatureStep = PrefsManager.getBooleanPref(this, "SelectFeature")

            // Ads are requested only on the first-run pass. When a saved language already exists,
            // the ad containers are left exactly as the layout declares them.
            if (!isSelectLanguageStep) {
                if (isLocationEnabled) {
                    // With premium set, no request is made, and every ad view is hidden instead.
                    activity?.let { adActivity ->
                        if (!BillingUtils.hasPremium) {
                            // In the Yandex path the regular native container is hidden and the
                            // Yandex container is sized from the activity before the banner load
                            // starts.
                            if (AdViewStyler.useYandexAds()) {
                                binding.nativeAdContainer.gone()
                                binding.yandexNativeAdContainer.setLayoutHeightToFifth(adActivity)
                                BannerAdManager.loadBanner(adActivity, binding.yandexAdContainerView) { status ->
                                    // The callback gets a status string; a loaded banner comes
                                    // through onBannerLoaded.
                                    if (status == "inner native network error") hideAdContainers()
                                }
                            } else {
                                // In the native path the three Yandex views are hidden. The
                                // loading frame is shown until onNativeAdLoaded or
                                // onNativeAdFailedToLoad arrives.
                                binding.yandexNativeAdContainer.gone()
                                binding.yandexAdContainerView.gone()
                                binding.yandexLoadingNativeAdText.gone()
                                NativeAdHelper(adActivity).showLoadingAndLoad(
                                    NativeAdParams(
                                        binding.nativeAdContainer,
                                        binding.nativeAdContainer.adFrame,
                                        binding.nativeAdContainer.loadingAdFrame,
                                        NativeHeightSize.SIZE_7_A,
                                        adActivity.getString(R.string.start_native),
                                        ContextCompat.getColor(adActivity, R.color.white),
                                        ContextCompat.getColor(adActivity, R.color.white),
                                    ),
                                    NativeAdResultListener.ZERO_ACTION,
                                )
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
            // In the change-language flow the button reads Done without an icon, and the header is
            // prefilled from the saved language.
            if (isSelectLanguageStep) {
                binding.nextButton.text = this@LanguageFragment.resources.getString(R.string.done)
                binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.backButton.visible()
                selectedLanguage = viewModel.getSavedLanguage()
                Log.d("currentLangCd", "onViewCreated: langL1 $selectedLanguage )")
                selectedLanguage?.also { lang ->
                    binding.languageFlag.setImageResource(lang.flagResId)
                    binding.languageHeading.text = lang.name
                    binding.currentLangRadioButton.isChecked = true
                    binding.currentLangLayout.isSelected = true
                    selectedLangCode = lang.code
                    // indexOf depends on Language equality and gives -1 when the list has not been
                    // delivered yet or lacks the entry. In that case no row is highlighted, and
                    // the header alone shows the choice.
                    val position =
                        viewModel.languageListData.value
                            ?.indexOf(lang) ?: -1
                    if (position != -1) {
                        languageAdapter.updateSelection(position)
                    }
                }
            } else {
                // On first run the header starts labelled as the system default. If the view model
                // finds no system language, it is relabelled as the current language and English
                // is used.
                binding.currentLangHeading.text = this@LanguageFragment.resources.getString(R.string.system_default)
                selectedLanguage = viewModel.getSystemLanguage()
                Log.d("currentLangCd", "onViewCreated: langL2 $selectedLanguage )")
                if (selectedLanguage == null) {
                    // Fallback used when getSystemLanguage returns null, so the header and
                    // selectedLangCode are never left empty on first run.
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
            binding.languageRecyclerView.layoutManager = LinearLayoutManager(activity)
            languageAdapter.listener =
                object : LanguageSelectionListener {
                    override fun onLanguageSelected(position: Int) {
                        // The tapped row's item is cast to Language. Its code replaces whatever
                        // the header had put into selectedLangCode.
                        val selectedLanguage = languageAdapter.languages[position] as Language
                        // A tap on a row unchecks the header so only one radio looks selected.
                        if (isSelectLanguageStep) {
                            binding.backButton.visible()
                        }
                        binding.currentLangRadioButton.isChecked = false
                        binding.currentLangLayout.isSelected = false
                        binding.languageFlag.setImageResource(selectedLanguage.flagResId)
                        binding.languageHeading.text = selectedLanguage.name
                        selectedLangCode = selectedLanguage.code
                    }
                }
            binding.languageRecyclerView.adapter = languageAdapter
            viewModel.languageListData.observe(viewLifecycleOwner) { list ->
                val diff = DiffUtil.calculateDiff(LanguageDiffCallback(languageAdapter.languages, list))
                languageAdapter.languages = list
                diff.dispatchUpdatesTo(languageAdapter)
            }
            // When the view model publishes a selected code, the matching row is highlighted and
            // scrolled into view. An unknown code (index -1) changes nothing.
            viewModel.selectedLanguageData.observe(viewLifecycleOwner) { languageCode ->
                languageCode?.let { code ->
                    val position = viewModel.findLanguageIndexByCode(code)
                    if (position != -1) {
                        languageAdapter.updateSelection(position)
                        binding.languageRecyclerView.scrollToPosition(position)
                    }
                }
            }
            setDebouncedClickListener(binding.nextButton) {
                activity?.apply {
                    // Example: on first run with a row tapped whose code is "fr", "fr" is saved,
                    // SelectLanguage becomes true, and the next visit takes the change-language
                    // branch above.
                    if (selectedLangCode != null) {
                        analyticsHelper.logEvent(this, "language_selected_next")
                        PrefsManager.saveStringPref(this, "language", selectedLangCode)
                        // Splash reads this to skip language onboarding on later launches.
                        PrefsManager.setBooleanPref(this, "SelectLanguage", true)
                        if (BannerAdManager.isBannerLoading) {
                            BannerAdManager.bannerView = null
                            BannerAdManager.isBannerLoading = false
                        }
                        MainActivity.alarmTriggered = true
                        // On first run the activity is recreated and navigation to the feature
                        // step is requested only if languageFragment is still the current
                        // destination.
                        if (!isSelectLanguageStep) {
                            recreate()
                            navigateIfCurrent(R.id.languageFragment, R.id.selectFeatureFragment)
                        } else {
                            Log.d("TAG", "SplashFragment: MainActivity Recreate 6")
                            // In the change-language flow the whole task is closed and
                            // MainActivity is started fresh. The intent is built before
                            // finishAffinity, and cached banner, interstitial and app-open ads are
                            // cleared in between so none carry over into the new task.
                            val intent = Intent(requireContext(), MainActivity::class.java)
                            finishAffinity()
                            if (BannerAdManager.isBannerLoading) {
                                BannerAdManager.bannerView = null
                                BannerAdManager.isBannerLoading = false
                            }
                            if (BannerAdManager.isSecondBannerLoading) {
                                BannerAdManager.secondBannerView = null
                                BannerAdManager.isSecondBannerLoading = false
                            }
                            if (BannerAdManager.isThirdBannerLoading) {
                                BannerAdManager.thirdBannerView = null
                                BannerAdManager.isThirdBannerLoading = false
                            }
                            InterstitialManager.interstitialAd = null
                            AppOpenAdManager.loadedAd = null
                            this@LanguageFragment.startActivity(intent)
                        }
                    } else {
                        // With nothing selected, the localized not-selected message is handed to
                        // launchInScope and nothing is saved.
                        val message = this@LanguageFragment.resources.getString(R.string.language_not_selected_toast)
                        launchInScope(this, message)
                    }
                }
            }
            // Tapping the header reverts to the system language, or to English with code "en" when
            // none is found. It also re-marks the header radio as checked.
            binding.currentLangLayout.setDebouncedClickListener {
                activity?.apply {
                    Log.d("tag", "languageList: ${viewModel.languageListData.value}")
                    selectedLanguage = viewModel.getSystemLanguage()
                    when (selectedLanguage) {
                        null -> {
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
                        // The index from findLanguageIndexByCode is passed straight to
                        // updateSelection without the -1 check used elsewhere in this method.
                        viewModel.findLanguageIndexByCode(selectedLangCode!!).also {
                            languageAdapter.updateSelection(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the outer ad container along with both provider-specific containers. It is called on
     * premium, on a load failure from either provider, and on the Yandex error status.
     */
    private fun hideAdContainers() {
        binding.nativeAdMainContainer.gone()
        binding.nativeAdContainer.gone()
        binding.yandexNativeAdContainer.gone()
        binding.yandexAdContainerView.gone()
        binding.yandexLoadingNativeAdText.gone()
    }

    /**
     * Fills the same container, ad unit string and colours that the load request in onViewCreated
     * used, replacing the loading frame with the ad.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        activity?.apply {
            NativeAdHelper(this).populateNativeAdView(
                ad,
                NativeAdParams(
                    binding.nativeAdContainer,
                    binding.nativeAdContainer.adFrame,
                    binding.nativeAdContainer.loadingAdFrame,
                    NativeHeightSize.SIZE_7_A,
                    getString(R.string.start_native),
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.white),
                ),
            )
        }
    }

    override fun onNativeAdFailedToLoad() {
        hideAdContainers()
    }

    /**
     * Picks the ad unit for the next request from the two onboarding flags. Example: with
     * SelectLanguage false and SelectFeature true it uses home_native, and every other combination
     * uses start_native.
     */
    override fun onNativeAdImpression() {
        activity?.apply {
            val adUnitId =
                if (isSelectLanguageStep) {
                    getString(R.string.start_native)
                } else if (!isSelectFeatureStep) {
                    getString(R.string.start_native)
                } else {
                    getString(R.string.home_native)
                }
            // The fragment is detached as native listener before the follow-up load, and the
            // impression is then logged as a custom analytics event.
            AdManager.getInstance().nativeListener = null
            NativeAdHelper(this).loadNativeAd(adUnitId)
            analyticsHelper.logEvent(
                this,
                "on_ad_impression_custom"
            )
        }
    }

    /**
     * Old banners are removed before the new one is added. Any exception, such as the banner view
     * already having a parent, is logged instead of crashing.
     */
    override fun onBannerLoaded(banner: BannerAdView) {
        try {
            binding.yandexLoadingNativeAdText.gone()
            binding.yandexAdContainerView.visible()
            binding.yandexAdContainerView.removeAllViews()
            binding.yandexAdContainerView.removeAllViewsInLayout()
            binding.yandexAdContainerView.addView(banner)
        } catch (e: Exception) {
            logWithClassTag(this, "Yandex Native Banner Ad Exception Occurred with message => ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * A failed Yandex banner collapses the whole ad area, the same as a native failure.
     */
    override fun onBannerFailed() {
        hideAdContainers()
    }

    /**
     * Clicks need no handling on this screen.
     */
    override fun onBannerClicked() {
        // Do nothing
    }
}
