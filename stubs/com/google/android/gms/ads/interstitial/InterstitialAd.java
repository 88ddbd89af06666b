/*
 * Loads answer through the stubbed AdRequest, so fill depends only on noFill and an empty unit id,
 * while the real SDK fetches ads over the network.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the ads SDK's interstitial ad: it shows nothing and reports itself dismissed. */
public class InterstitialAd {
    private FullScreenContentCallback contentCallback;

    public static void load(Context context, String unitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        request.answer(unitId, new AdRequest.Answer() {
            @Override
            public void filled(String adText) {
                callback.onAdLoaded(new InterstitialAd());
            }

            @Override
            public void failed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
