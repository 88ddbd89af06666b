/*
 * Shows a single story with a banner ad and sets the bundled font on the title and text views. The
 * story is taken from the application's shared list at ListScreen.selectedIndex, so ListScreen
 * must fill that list and set the index before starting this activity.
 */
package com.mv.telugu.stories.telugu;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import banner.BannerAd;

public class DisplayActivity extends Activity {
    TextView appTitleView;
    TextView storyTitleView;
    TextView storyDescriptionView;
    Typeface typeface;
    ApplicationClass app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_display);
        app= ((ApplicationClass)getApplication());
        BannerAd adBanner = new BannerAd(this, this);
        adBanner.load(findViewById(R.id.adContainer));
        appTitleView=findViewById(R.id.app_title);
        storyDescriptionView=findViewById(R.id.story_des);
        storyTitleView=findViewById(R.id.story_title);
        typeface= Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        storyDescriptionView.setTypeface(typeface);
        appTitleView.setTypeface(typeface);
        storyTitleView.setTypeface(typeface);
        // The index must lie within app.stories, or get() throws IndexOutOfBoundsException.
        storyTitleView.setText(app.stories.get(ListScreen.selectedIndex).getTitle());
        storyDescriptionView.setText(app.stories.get(ListScreen.selectedIndex).getDescription());
    }
}
