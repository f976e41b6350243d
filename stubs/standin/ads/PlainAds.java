// Stand-in helper shared by the AdMob and Yandex ad stand-ins (SDKs not served): network check, "Ad" placeholder, "Ad" dialog.
package standin.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** What the stand-in SDKs do in place of a server: ads load while online, into plain views. */
public final class PlainAds {
    /** Background of every placeholder, so a loaded ad shows as one solid block. */
    public static final int AD_COLOR = Color.rgb(0xB0, 0xBE, 0xC5);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAds() {
    }

    /** Like the app's own check: an active network that runs over Wi-Fi, cellular or Ethernet. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /**
     * A request: the network is checked when it is made, and the answer comes later on the main
     * looper, as the SDKs deliver theirs. Offline the request fails.
     */
    public static void load(Context context, Runnable onLoaded, Runnable onOffline) {
        MAIN.post(isOnline(context) ? onLoaded : onOffline);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** The view a banner loads: a solid block of the ad's size in dp (0 or less fills the width), marked "Ad". */
    public static TextView placeholder(Context context, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(AD_COLOR);
        int width = widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new FrameLayout.LayoutParams(width, Math.round(heightDp * density), Gravity.CENTER));
        return view;
    }

    /** Runs task once the view is in a window (at once if it already is): the moment an impression counts. */
    public static void whenAttached(View view, Runnable task) {
        if (view.isAttachedToWindow()) {
            MAIN.post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A full-screen ad: a plain dialog marked "Ad" over the activity. onShown runs once it is on
     * screen, onDismissed when it is closed. False, and no dialog, if the activity is going away.
     */
    public static boolean showDialog(Activity activity, Runnable onShown, Runnable onDismissed) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        TextView content = placeholder(activity, 0, 200);
        // The dialog gives its content view its own layout params; the height stays as a minimum.
        content.setMinHeight(content.getLayoutParams().height);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setView(content)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
        return true;
    }
}
