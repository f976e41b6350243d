/*
 * Acts as a single initializer type for lazy values, choosing what to build by the index fixed at
 * construction; the companion holds one instance per index for callers to pass to lazy(). Because
 * invoke builds a fresh object on each call, it is the surrounding Lazy that makes a value shared.
 * Indices 1 to 5 run a side effect instead, dismissing RingtoneController's dialog, and index 12
 * or any unlisted index falls back to an IO coroutine scope.
 */
package app.alarm

import android.app.Dialog
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ScheduledThreadPoolExecutor

class LazyFactory(val index: Int) : () -> Any {
    companion object {

        /**
         * The index, not the name, decides what invoke builds; for example, dismissDialogTwo to
         * dismissDialogFive do exactly what dismissDialogProvider does.
         */
        @JvmField val threadPoolProvider = LazyFactory(0)
        @JvmField val dismissDialogProvider = LazyFactory(1)
        @JvmField val dismissDialogTwo = LazyFactory(2)
        @JvmField val dismissDialogThree = LazyFactory(3)
        @JvmField val dismissDialogFour = LazyFactory(4)
        @JvmField val dismissDialogFive = LazyFactory(5)
        @JvmField val languageListProvider = LazyFactory(6)
        @JvmField val timeZoneListProvider = LazyFactory(7)
        @JvmField val scopeProvider = LazyFactory(8)
        @JvmField val ioScopeProvider = LazyFactory(9)
        @JvmField val firebaseConfigProvider = LazyFactory(10)
        @JvmField val firebaseProvider = LazyFactory(11)
        @JvmField val fallbackDispatcher = LazyFactory(12)
    }
    fun defaultScope(): CoroutineScope {
        when (index) {
            // Index 8 gets a Main-dispatcher scope, while 9 and every other index get an IO scope.
            // Each call makes a new scope with its own Job.
            8 -> return CoroutineScope(Dispatchers.Main)
            9 -> return CoroutineScope(Dispatchers.IO)
            else -> return CoroutineScope(Dispatchers.IO)
        }
    }
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Has one core thread, so scheduled tasks run one at a time.
                return ScheduledThreadPoolExecutor(1)
            }

            // These five indices share one action and return Unit, so their result carries no
            // data; through lazy(), the dismiss happens only on the first read.
            1, 2, 3, 4, 5 -> {
                dismissDialog()
                return Unit;
            }

            6 -> {
                // Pairs 26 language codes with their flag drawables, with Indonesian keyed "in".
                // toMap keeps the array order and would keep the last pair if a code repeated.
                val pairs = arrayOf(
                    Pair("ar", R.drawable.arabic),
                    Pair("bn", R.drawable.bengali),
                    Pair("zh", R.drawable.chinese),
                    Pair("cs", R.drawable.czech),
                    Pair("nl", R.drawable.dutch),
                    Pair("en", R.drawable.english),
                    Pair("fr", R.drawable.french),
                    Pair("de", R.drawable.german),
                    Pair("hi", R.drawable.hindi),
                    Pair("in", R.drawable.indonesian),
                    Pair("it", R.drawable.italian),
                    Pair("ja", R.drawable.japnese),
                    Pair("ko", R.drawable.korean),
                    Pair("ms", R.drawable.malay),
                    Pair("fa", R.drawable.persian),
                    Pair("pl", R.drawable.polish),
                    Pair("pt", R.drawable.portuguese),
                    Pair("ru", R.drawable.russian),
                    Pair("es", R.drawable.spanish),
                    Pair("sv", R.drawable.swedish),
                    Pair("ta", R.drawable.tamil),
                    Pair("th", R.drawable.thai),
                    Pair("tr", R.drawable.turkish),
                    Pair("uk", R.drawable.ukranian),
                    Pair("ur", R.drawable.urdu),
                    Pair("vi", R.drawable.vietnamese)
                )
                return pairs.toMap()
            }

            7 -> {
                // Lists 19 names, each the city part of a zone ID such as Europe/Moscow or
                // Asia/Kamchatka, which is the same form timeZoneRegion takes from the default
                // zone.
                return arrayOf(
                    "Kaliningrad",
                    "Kirov",
                    "Moscow",
                    "Volgograd",
                    "Samara",
                    "Saratov",
                    "Yekaterinburg",
                    "Omsk",
                    "Barnaul",
                    "Krasnoyarsk",
                    "Novosibirsk",
                    "Irkutsk",
                    "Chita",
                    "Vladivostok",
                    "Magadan",
                    "Sakhalin",
                    "Srednekolymsk",
                    "Anadyr",
                    "Kamchatka"
                )
            }

            8 -> {
                return defaultScope()
            }

            9 -> {
                return defaultScope()
            }

            10 -> {
                // Lets Remote Config fetch again after as little as 3 seconds.
                return FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3L).build()
            }

            11 -> {
                // The default FirebaseApp's remote config, which throws IllegalStateException if
                // that app is not initialized.
                return FirebaseRemoteConfig.getInstance()
            }

            else -> return defaultScope()

        }
    }

    private fun dismissDialog() {
        // The dialog is a shared static on RingtoneController, and when it is null nothing
        // happens.
        val dialog: Dialog? = RingtoneController.dialog
        dialog?.dismiss()
    }
}
