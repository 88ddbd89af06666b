/*
 * Keeps app-wide state: the story list shared by the activities, and two interstitial ad slots
 * that are preloaded at start-up and refilled after use. Each slot has an ad field, a loading
 * flag, a load callback and a full-screen callback. onCreate builds the callbacks and starts both
 * loads, and showInterstitialAd shows whichever slot holds an ad or starts a load for an empty
 * one. A successful load fills the slot and attaches the content callback. Dismissal empties and
 * reloads the slot, while a failed load or a failed show only empties it.
 */
package com.mv.telugu.stories.telugu;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import model.Story;

public class ApplicationClass extends Application {
    /**
     * Created empty in onCreate. ListScreen fills it, and DisplayActivity reads from it by index.
     */
    public ArrayList<Story> stories;
    /**
     * True from a load request until its load callback fires. This keeps showInterstitialAd from
     * requesting a second load into the same slot.
     */
    boolean firstLoading=false;
    boolean secondLoading=false;

    /**
     * Non-null means a loaded ad. Showing it does not clear the field; only the content callbacks
     * do.
     */
    private InterstitialAd firstInterstitialAd;

    private InterstitialAd secondInterstitialAd;

    // Shows a ready ad if there is one; otherwise starts loading a single missing one.
    public void showInterstitialAd(Activity activity){
        if(firstInterstitialAd!=null){
            firstInterstitialAd.show(activity);
            return;
        }
        if(secondInterstitialAd!=null){
            secondInterstitialAd.show(activity);
            return;
        }
        // Reached only when both slots are empty. Example: with firstLoading true and
        // secondLoading false, this branch is skipped and the second slot is loaded. With both
        // flags true, the call does nothing.
        if(!firstLoading){
            InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
            firstLoading=true;
            return;
        }
        if(!secondLoading){
            InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
            secondLoading=true;
        }

    }
    /**
     * Each is attached to an ad when it loads, so both must be assigned before their slot's load
     * completes. onCreate assigns them before starting each load.
     */
    FullScreenContentCallback firstContentCallback;
    FullScreenContentCallback secondContentCallback;

    InterstitialAdLoadCallback firstLoadCallback;
    InterstitialAdLoadCallback secondLoadCallback;
    @Override
    public void onCreate() {
        super.onCreate();
        stories=new ArrayList<>();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // A failed load clears the slot and its flag, so a later showInterstitialAd call can try
        // again.
        firstLoadCallback=new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                firstInterstitialAd=null;
                firstLoading=false;
            }

            @Override
            public void onAdLoaded(Object ad) {
                // The loaded ad arrives as Object and is cast to InterstitialAd before being
                // stored.
                onLoaded((InterstitialAd)ad);
            }
            public void onLoaded(InterstitialAd interstitialAd) {
                firstInterstitialAd = interstitialAd;
                // This content callback is what later empties and reloads this slot.
                firstInterstitialAd.setFullScreenContentCallback(firstContentCallback);
                firstLoading=false;

            }

        };
        firstContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // When the ad is dismissed the slot is emptied and reloaded at once, so the flag
                // is set back to true.
                firstInterstitialAd =null;
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
                firstLoading=true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // When the ad fails to show the slot is emptied without reloading; the next
                // showInterstitialAd call starts a new load.
                firstInterstitialAd =null;

                firstLoading=false;
            }
        };
        // Initial preload of the first slot, started only after both of its callbacks exist.
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
        firstLoading=true;


        // The second slot mirrors the first, with its own fields and flags, so the two ads load
        // and show independently.
        secondLoadCallback=new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                secondInterstitialAd=null;
                secondLoading=false;
            }

            @Override
            public void onAdLoaded(Object ad) {
                onLoaded((InterstitialAd)ad);
            }
            public void onLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                secondInterstitialAd = interstitialAd;
                secondInterstitialAd.setFullScreenContentCallback(secondContentCallback);
                secondLoading=false;

            }

        };
        secondContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                secondInterstitialAd =null;
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
                secondLoading=true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                secondInterstitialAd =null;

                secondLoading=false;
            }
        };
        // Both preloads start in onCreate, so two ads can be ready before the first screen asks
        // for one.
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
        secondLoading=true;
    }
}
