package app.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root, the datePicker view and the WebView. Nothing here configures or loads the
 * WebView.
 */
public final class WebViewBinding {
    public final ConstraintLayout rootLayout;

    public final com.google.android.material.datepicker.c_2 datePicker;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView,
            com.google.android.material.datepicker.c_2 datePicker,
            WebView webView) {
        this.rootLayout = rootView;
        this.datePicker = datePicker;
        this.webView = webView;
    }
}
