/*
 * Lets the user choose the app language from settings, and shows either a banner or a native ad
 * beside the list depending on AdViewStyler.useYandexAds(). onViewCreated registers this fragment
 * as the ad callback. It then picks the saved-language flow or the system-default flow from the
 * "SelectLanguage" pref and wires the list, the current-language row and both buttons.
 * selectedLanguage is the pending choice. List taps, the view model's selectedLanguageData and the
 * current-language row all replace it, while currentLanguage keeps the value found at setup so the
 * row can bring it back. The next button applies the choice through AlarmUtils.setLocate, pops
 * this screen and recreates the activity, and the ad callbacks below either fill or hide the ad
 * containers.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.alarm.isNotificationEnabled
import app.alarm.makeGone
import app.alarm.makeVisible
import app.alarm.setDebouncedClickListener
import app.alarm.setLayoutHeightToFifth
import app.ads2.BannerAdManager
import app.ads2.BannerCallback
import app.analytics.FirebaseAnalyticsHelper
import app.databinding.FragmentLanguageBinding
import ub.LanguageViewModel
import app.nativead.NativeAdHelper
import app.nativead.NativeAdListener
import app.nativead.NativeAdParams
import app.nativead.NativeHeightSize
import app.telemetry.AdManager
import app.telemetry.AdViewStyler
import app.ui.actions2.HiltBaseFragment
import app.ui.adapters.LanguageAdapter
import app.ui.adapters.LanguageDiffCallback
import language.LanguageSelectionListener
import app.ui.actions2.NativeAdListener as NativeAdResultListener
import app.util2.CommonUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.antitheftalarm.languages.model.Language
import com.yandex.mobile.ads.banner.BannerAdView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageFragmentOfSettings : HiltBaseFragment(2), BannerCallback,
    NativeAdListener{

    /**
     * Language the next button will apply; while it is null the next button does nothing.
     */
    private var selectedLanguage: Language? = null
    /**
     * Read from the "SelectLanguage" pref, which the next button sets; chooses which branch of
     * onViewCreated fills the current-language row.
     */
    private var isSelectLanguageFlow: Boolean = false
    /**
     * Code of the pending choice, set alongside selectedLanguage by the setup branches, list taps
     * and the current-language row.
     */
    private var languageCode: String? = null
    /**
     * Snapshot of selectedLanguage taken once setup has chosen it; tapping the current-language
     * row restores it after a list pick.
     */
    private var currentLanguage: Language? = null

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * Created on first use and kept for the fragment's life; its languages list is swapped by the
     * languageListData observer.
     */
    private val languageAdapter by lazy {
        LanguageAdapter()
    }

    private val viewModel: LanguageViewModel by viewModels()

    /**
     * Inflated once per fragment instance, so each onCreateView returns the same rootLayout.
     */
    private val binding: FragmentLanguageBinding by lazy {
        FragmentLanguageBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?):View{
        // A banner load still flagged as running is dropped here, clearing the shared view so the
        // null check in onViewCreated requests a new banner for this screen's container.
        if(BannerAdManager.isBannerLoading){
            BannerAdManager.bannerView = null
            BannerAdManager.isBannerLoading = false
        }
       return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        // Clears the shared AdManager's interstitial-native and exit callbacks before this screen
        // registers its own listener.
        AdManager.getInstance().interstitialNativeCallback = null
        AdManager.getInstance().exitCallback = null

        CommonUtils.logWithClassTag(
            this,
            "onViewCreated_ LanguageSettingsFragment onViewCreated called"
        )

        // Only one ad path is registered: the banner callback when useYandexAds() is true,
        // otherwise the native-ad listener.
        if (AdViewStyler.useYandexAds()) BannerAdManager.bannerCallback = this else AdManager.getInstance().nativeListener = this
        isSelectLanguageFlow = PrefsManager.getBooleanPref(
            activity,
            "SelectLanguage"
        )

        // Tied to viewLifecycleOwner so the callback goes away with the view; system back takes
        // the same guarded path as the back button.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }

        val languages: ArrayList<Language> = ArrayList()
        // The two arrays are read as parallel lists: index i of language_code pairs with index i
        // of languages, so the names array must be at least as long as the codes array.
        val languageCodes = activity.resources.getStringArray(R.array.language_code).toList()
        val languageNames = activity.resources.getStringArray(R.array.languages).toList()
        for (i in languageCodes.indices) {
            val code = languageCodes[i]
            val name = languageNames[i]

            // The flag is looked up by code in the map held by AlarmUtils.lazyIoScope; a missing
            // entry or a non-Int value falls back to R.drawable.english.
            val flagResId = (AlarmUtils.lazyIoScope.value as Map<*, *>)[code] as? Int ?: R.drawable.english
            languages.add(Language(code, name, flagResId))
            Log.d("allLanguages", "addLanguages: $i $name $code")
        }

        // Ads load only when isNotificationEnabled is true and the network is up. With no network
        // every ad view is hidden, and with isNotificationEnabled false only nativeAdContainer is
        // hidden.
        if (isNotificationEnabled) {
            this.activity?.let {
                if (AlarmUtils.isNetworkAvailable(it))
                {
                    if (AdViewStyler.useYandexAds()) {
                        binding.nativeAdContainer.makeGone()
                        binding.yandexNativeAdContainer.setLayoutHeightToFifth(it)
                        // A banner is requested only when none is cached in BannerAdManager; the
                        // lambda given to loadBanner hides all ad containers.
                        if (BannerAdManager.bannerView == null) BannerAdManager.loadBanner(it, binding.yandexAdContainerView) { hideAdContainers() }
                    }
                    else {
                        binding.yandexNativeAdContainer.makeGone()
                        binding.yandexAdContainerView.makeGone()
                        binding.yandexLoadingNativeAdText.makeGone()
                        binding.nativeAdContainer.run {
                            // Shows the loading frame and requests a native ad; onNativeAdLoaded
                            // later fills this same container with identical parameters.
                            NativeAdHelper(it).showLoadingAndLoad(
                                NativeAdParams(
                                    this,
                                    adFrame,
                                    loadingAdFrame,
                                    NativeHeightSize.SIZE_7_A,
                                    it.getString(R.string.main_native),
                                    ContextCompat.getColor(it, R.color.white),
                                    ContextCompat.getColor(it, R.color.white),
                                ), NativeAdResultListener.ZERO_ACTION
                            )
                        }
                    }
                }
                else {
                    CommonUtils.logNativeAd("Network not available!")
                    hideAdContainers()
                }
            }
        } else {
            binding.nativeAdContainer.makeGone()
        }

        // Saved-language flow: the next button reads done with no icon, back is shown, and the row
        // shows viewModel.getSavedLanguage().
        if (isSelectLanguageFlow) {
            binding.nextButton.text = resources.getString(R.string.done)
            binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.backButton.makeVisible()

            selectedLanguage = viewModel.getSavedLanguage()
            Log.d("currentLangCd", "onViewCreated: langL1 $selectedLanguage )")
            selectedLanguage?.let { currentLang ->
                binding.languageFlag.setImageResource(currentLang.flagResId)
                binding.languageHeading.text = currentLang.name
                binding.currentLangRadioButton.isChecked = true
                binding.currentLangLayout.isSelected = true
                languageCode = currentLang.code

                // indexOf relies on Language equality and returns -1 when the list has not loaded
                // yet or lacks the language, in which case no list row is marked.
                val position = viewModel.languageListData.value?.indexOf(currentLang) ?: -1
                if (position != -1) {
                    languageAdapter.updateSelection(position)
                }
            }
        } else {
            // The heading first says system default; if getSystemLanguage() gives null, English
            // with code "en" is used instead and the heading switches to current language.
            binding.currentLangHeading.text = resources.getString(R.string.system_default)
            selectedLanguage = viewModel.getSystemLanguage()
            Log.d("currentLangCd", "onViewCreated: langL2 $selectedLanguage )")
            if (selectedLanguage == null) {
                selectedLanguage =
                    Language("en", "English (English)", R.drawable.english)
                binding.currentLangHeading.text =
                    resources.getString(R.string.current_language)
            }
            selectedLanguage?.let { currentLang ->
                binding.languageFlag.setImageResource(currentLang.flagResId)
                binding.languageHeading.text = currentLang.name
                binding.currentLangRadioButton.isChecked = true
                binding.currentLangLayout.isSelected = true
                languageCode = currentLang.code

                val position = viewModel.languageListData.value?.indexOf(currentLang) ?: -1
                if (position != -1) {
                    languageAdapter.updateSelection(position)
                }
            }
            Log.d("tag", "system default lang: ${Locale.getDefault().language}")
        }
        // Taken after either branch so the current-language row can restore exactly this value
        // later.
        currentLanguage = selectedLanguage
        setDebouncedClickListener(binding.backButton) { onBackPressed() }

        binding.languageRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // A list tap replaces the pending choice and unchecks the current-language row, so
            // only one choice appears selected.
            languageAdapter.listener = object : LanguageSelectionListener {
              override fun onLanguageSelected(position: Int) {
                val language = languageAdapter.languages[position] as Language
                selectedLanguage = language
                languageCode = language.code
                binding.currentLangRadioButton.isChecked = false
                binding.currentLangLayout.isSelected = false
              }
            }
            adapter = languageAdapter
        }

        // The diff compares the adapter's old list with the new one before the swap; the new list
        // is assigned before dispatchUpdatesTo so rebinding reads the new items.
        viewModel.languageListData.observe(viewLifecycleOwner) {
            val diff = DiffUtil.calculateDiff(LanguageDiffCallback(languageAdapter.languages, it))
            languageAdapter.languages = it
            diff.dispatchUpdatesTo(languageAdapter)
        }

        viewModel.selectedLanguageData.observe(viewLifecycleOwner) {
            // Maps a code to its Language in the current list; a null code or one missing from the
            // list sets selectedLanguage to null, and next then does nothing until another pick.
            selectedLanguage = it?.let { code -> viewModel.languageListData.value?.firstOrNull { lang -> lang.code == code } }
        }

        // Order per tap: store the locale, pop this screen, recreate the activity, then set
        // "SelectLanguage" so later visits take the saved-language flow.
        setDebouncedClickListener(binding.nextButton) {
            selectedLanguage?.code?.let { code ->
                AlarmUtils.setLocate(activity, code)
                onBackPressed()
                // The screens are built again in the new language (MainActivity applies it).
                activity.recreate()
                if (!PrefsManager.getBooleanPref(activity, "SelectLanguage")) {
                    PrefsManager.saveBooleanToPref(
                        activity,
                        "SelectLanguage",
                        true
                    )
                }
            }
        }

        binding.currentLangLayout.setDebouncedClickListener {
            // NO_POSITION clears the list's highlight, and the choice goes back to currentLanguage
            // from setup.
            languageAdapter.updateSelection(RecyclerView.NO_POSITION)
            binding.currentLangRadioButton.isChecked = true
            binding.currentLangLayout.isSelected = true
            selectedLanguage = currentLanguage
            languageCode = selectedLanguage?.code
            selectedLanguage?.let { currentLang ->
                binding.languageFlag.setImageResource(currentLang.flagResId)
                binding.languageHeading.text = currentLang.name
            }
        }
    }

    /**
     * Hides all five ad views; used by the no-network case, the loadBanner lambda and both failure
     * callbacks.
     */
    fun hideAdContainers() {
        binding.nativeAdMainContainer.makeGone()
        binding.nativeAdContainer.makeGone()
        binding.yandexNativeAdContainer.makeGone()
        binding.yandexAdContainerView.makeGone()
        binding.yandexLoadingNativeAdText.makeGone()
    }

    override fun onNativeAdFailedToLoad() {
        hideAdContainers()
    }

    override fun onNativeAdImpression() {
        val activity = activity ?: return
        // Detaches this fragment from the shared AdManager at the first impression, then logs a
        // custom impression event.
        AdManager.getInstance().nativeListener = null

        firebaseAnalyticsHelper.logEvent(activity, "on_ad_impression_custom")
    }

    /**
     * Uses the same parameters as the load request in onViewCreated: SIZE_7_A, the main_native
     * string and white for both colors.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = activity ?: return
        binding.nativeAdContainer.run {

             NativeAdHelper(activity).populateNativeAdView(
                nativeAd, NativeAdParams(
                    this,
                    adFrame,
                    loadingAdFrame,
                    NativeHeightSize.SIZE_7_A,
                    activity.getString(R.string.main_native),
                    ContextCompat.getColor(activity, R.color.white),
                    ContextCompat.getColor(activity, R.color.white),
                )
            )
        }
    }

    /**
     * The loading text is hidden and earlier children are removed before the banner is added; any
     * exception is only logged, leaving the container as it was.
     */
    override fun onBannerLoaded(adView: BannerAdView) {
        try {
            binding.yandexLoadingNativeAdText.makeGone()
            binding.yandexAdContainerView.makeVisible()
            binding.yandexAdContainerView.removeAllViews()
            binding.yandexAdContainerView.removeAllViewsInLayout()
            binding.yandexAdContainerView.addView(adView)
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(
                this,
                "Yandex Native Banner Ad Exception Occurred with message => ${e.message}"
            )
            e.printStackTrace()
        }
    }

    override fun onBannerFailed() {
        hideAdContainers()
    }

    override fun onBannerClicked() {

    }

    /**
     * Ad slots are released before the base class tears down the view.
     */
    override fun onDestroyView() {
        UiHelpers.releaseAdSlots(this)
        super.onDestroyView()
    }

    /** Leaves this screen, but only while it is the current destination. */
    fun onBackPressed() {
        // Because of the id check, a call made after this screen has already been popped leaves
        // the back stack untouched.
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.languageFragmentOfSettings) {
            navController.popBackStack()
        }
    }

    /**
     * Each pause logs an event, but only while an activity is attached.
     */
    override fun onPause() {
        activity?.let {
            firebaseAnalyticsHelper.logEvent(it, "settings_language_fragment_onpause")
        }
        super.onPause()
    }

    /**
     * Each resume logs an event, but only while an activity is attached.
     */
    override fun onResume() {
        activity?.let {
            firebaseAnalyticsHelper.logEvent(it, "settings_language_fragment_onresume")
        }
        super.onResume()
    }
}
