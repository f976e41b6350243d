/*
 * ConnectivityManager callback that logs each change in network availability and copies it into
 * the application's static SessionTracker, if one exists.
 */
package app.alarm;

import android.net.ConnectivityManager;
import android.net.Network;

import app.network.SessionTracker;

import com.gardevex.antitheftalarm.utils.MyApplication;

import app.util2.CommonUtils;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        CommonUtils.logWithClassTag(this, "CheckNetworkAvailable onAvailable()");
        SessionTracker sessionTracker = MyApplication.sessionTracker;
        // The tracker is read from a static field on every event. While it is null, changes are
        // only logged and never recorded, and no later replay happens.
        if (sessionTracker != null) {
            sessionTracker.setConnected(true);
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        CommonUtils.logWithClassTag(this, "CheckNetworkAvailable onLost()");
        SessionTracker sessionTracker = MyApplication.sessionTracker;
        if (sessionTracker != null) {
            sessionTracker.setConnected(false);
        }
    }
}
