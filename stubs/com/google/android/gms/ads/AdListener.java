package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad listener: onAdFailedToLoad() is told a failed load. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
