/*
 * Gives FailedPasswordActivity its analytics helper. The first onCreate gets the activity
 * component, casts it to ServiceComponent and stores a wrapper built by its appModule before the
 * superclass onCreate runs. generatedComponent creates the ActivityComponentManager only once,
 * using double-checked locking.
 */
package app.antitheft.intruder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.antitheftalarm.ui.activities.FailedPasswordActivity;

import app.alarm.ServiceComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of FailedPasswordActivity: holds the activity component and sets the analytics helper
 * before the activity is created.
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that the unlocked read in generatedComponent sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Makes sure the helper is assigned only once per instance.
     */
    private boolean injected = false;

    public InjectableActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast expects this to be a FailedPasswordActivity. Assigning before super.onCreate
        // means the helper is already set for anything that runs during creation.
        if (!injected) {
            injected = true;
            ((FailedPasswordActivity) this).firebaseAnalyticsHelperUtil =
                    ((ServiceComponent) generatedComponent()).appModule.createAnalyticsWrapper();
        }
        super.onCreate(savedInstanceState);
    }
}
