/*
 * Inflates a layout holding a WebView and a nested AppbarBinding and returns them bound together.
 * The appbar is resolved first, so if both views are absent, the appbar's id is the one reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class WebViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppbarBinding datePicker;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView,
            AppbarBinding datePicker,
            WebView webView) {
        this.rootLayout = rootView;
        this.datePicker = datePicker;
        this.webView = webView;
    }

    /** Inflates fragment_privacy_policy with no parent; a missing view fails here, naming its id. */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_privacy_policy, null, false);
        AppbarBinding appbar = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        WebView webView = ViewFinder.require(rootView, R.id.webView);
        // The root is cast to ConstraintLayout only after both lookups succeed, so a wrong root
        // type surfaces here as ClassCastException.
        return new WebViewBinding((ConstraintLayout) rootView, appbar, webView);
    }
}
