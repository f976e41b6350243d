package app.ui.actions2;

import android.app.Dialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.alarm.UiHelpers;
import lg.x_2;
import ze.f_2;

/**
 * Hides the shared info dialog once any page finishes loading.
 */
public final class LoadingDialogWebViewClient extends WebViewClient {
    public final void onPageFinished(WebView view, String url) {
        f_2.f(view, "view");
        f_2.f(url, "url");
        x_2 unit = x_2.a;
        try {
            Dialog dialog = UiHelpers.infoDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.i("InterstitialADTag", "hideLoadingDialog: " + unit + " ");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("InterstitialADTag", "hideLoadingDialog: " + unit + " ");
        }
    }
}
