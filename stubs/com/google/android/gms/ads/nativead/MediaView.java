// Stand-in for the AdMob SDK (not served): MediaView, where a native ad shows its image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setMediaContent(MediaContent content) {
        setBackground(content == null ? null : content.getMainImage());
    }
}
