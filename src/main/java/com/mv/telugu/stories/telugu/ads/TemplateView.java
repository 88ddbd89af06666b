/*
 * Inflates template_view into this frame and keeps its headline text view; setNativeAd copies a
 * loaded ad's headline into it.
 */
package com.mv.telugu.stories.telugu.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.stories.telugu.R;

/**
 * Shows a native ad: its headline.
 */
public class TemplateView extends FrameLayout {
    TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated layout as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.template_view, this);
        // headlineView is null if template_view has no view with id headline, and setNativeAd
        // would then throw.
        headlineView = findViewById(R.id.headline);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
