/*
 * WebView client that closes the shared UiHelpers.infoDialog when a page finishes loading. If the
 * dismiss fails, it logs instead of throwing.
 */
package app.ui.actions2;

import android.app.Dialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.alarm.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogWebViewClient extends WebViewClient {
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        Unit unit = Unit.INSTANCE;
        try {
            // Read from a static field at call time. A null value skips the dismiss.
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
