package app.telemetry;

import android.content.Context;

import com.gardevex.antitheftalarm.utils.MyApplication;

/**
 * MyApplication's companion: gives the running application to code that holds no context.
 */
public final class AdManager {
    public static MyApplication getInstance() {
        return MyApplication.instance;
    }

    public static Context getApplicationContext() {
        return MyApplication.instance.getApplicationContext();
    }
}
