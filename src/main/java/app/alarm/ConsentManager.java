/*
 * Wraps the User Messaging Platform consent information for one activity. The class also has a
 * static volatile instance slot and a static lock object, which is created once when the class
 * loads.
 */
package app.alarm;

import androidx.fragment.app.FragmentActivity;

import app.telemetry.AdViewStyler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    public static volatile ConsentManager instance;
    public static final AdViewStyler lock = new AdViewStyler();
    public final ConsentInformation consentInformation;

    public ConsentManager(FragmentActivity activity) {
        // The consent information is fetched once, in the constructor, and kept in a final field.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        this.consentInformation = consentInformation;
    }

}
