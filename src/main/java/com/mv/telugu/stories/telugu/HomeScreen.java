/*
 * Start screen: loads a native ad into a template view, falls back to a banner if that fails, and
 * wires four controls. Start opens ListScreen. The other three open a store search, a share
 * chooser with the app's store link, and the app's store page, and each ignores any exception from
 * starting its intent. Back opens AppsClass.
 */
package com.mv.telugu.stories.telugu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BannerAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.stories.telugu.ads.TemplateView;
import com.mv.telugu.stories.telugu.apps.AppsClass;

public class HomeScreen extends Activity {
    TextView startButton;
    LinearLayout shareButton;
    LinearLayout rateButton;
    LinearLayout moreButton;
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), AppsClass.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The template is shown only when a native ad arrives, and the banner is created only in
        // the failure callback. So each loadAd attempt ends with at most one of the two.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                       @Override
                       public void onNativeAdLoaded(NativeAd nativeAd) {
                           // The template is made visible only once an ad has been set on it.
                           TemplateView template = findViewById(R.id.my_template);
                           template.setNativeAd(nativeAd);
                           template.setVisibility(View.VISIBLE);
                       }
                   }
                )
                .withAdListener(new AdListener() {
                       @Override
                       public void onAdFailedToLoad(LoadAdError adError) {
                           super.onAdFailedToLoad(adError);
                           BannerAd adBanner = new BannerAd(HomeScreen.this, HomeScreen.this);
                           adBanner.load(findViewById(R.id.adContainer));
                       }
                   }
                )
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        startButton=findViewById(R.id.start);
        shareButton=findViewById(R.id.share);
        rateButton=findViewById(R.id.rate);
        moreButton=findViewById(R.id.more);

        // The font is applied only to the start button.
        Typeface typeface= Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        startButton.setTypeface(typeface);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ListScreen.class));
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception, such as no app handling the market scheme, is caught and ignored,
                // so the tap simply does nothing.
                try {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher"));
                    startActivity(browserIntent);
                }catch (Exception e){}
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");


                    String subject=getString(R.string.app_name);
                    // The store link is built from this app's package name, so it follows whatever
                    // package the build uses.
                    String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
                    // createChooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }catch (Exception e){}

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }
}
