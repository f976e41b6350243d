/*
 * Drives the app's first start from its launcher intent under Robolectric and checks that the
 * splash screen gives way to the language screen. waitWhileOn advances the looper's virtual clock
 * in 100 ms steps until the navigation destination changes or the limit is spent, so the splash
 * countdown passes without real waiting.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start from its launcher intent, as a new user meets it. Each screen it reaches is
 * saved under target/screens (`mvn -B test -Dtest=StartTest`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts MainActivity from the launcher intent. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent starts the activity as a home-screen tap would, with the action and
        // category the manifest declares for it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first fragment is already shown on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Lets time pass on the main thread until the screen changes; closes full-screen ads on the way. */
    static int waitWhileOn(MainActivity activity, int destination, Duration limit) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // A 30 s limit costs at most 300 idle steps of looper time, and a limit of zero runs none.
        for (long waited = 0; waited < limit.toMillis() && nav.getCurrentDestination().getId() == destination; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) {
                ad.dismiss();
            }
        }
        // If the limit ran out this is still destination, which the caller's check on the next
        // screen then catches.
        return nav.getCurrentDestination().getId();
    }

    @Test
    public void firstLaunchCountsDownOnTheSplashThenOpensTheLanguageScreen() throws Exception {
        MainActivity activity = launch().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.splashFragment, nav.getCurrentDestination().getId());
        ScreenDump.save(activity, "01-splash");

        assertEquals(R.id.languageFragment, waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30)));
        // Runs what the language screen posted on arrival before the screen is saved and searched.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenDump.save(activity, "02-language");
        assertTrue(ScreenDump.texts(activity).contains("English"));
    }
}
