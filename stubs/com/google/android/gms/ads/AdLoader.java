package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad loader: a filled request hands the listener a native ad whose
 * headline names its unit id.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        request.answer(builder.unitId, new AdRequest.Answer() {
            @Override
            public void filled(String adText) {
                builder.loadedListener.onNativeAdLoaded(new NativeAd(adText));
            }

            @Override
            public void failed(LoadAdError error) {
                builder.adListener.onAdFailedToLoad(error);
            }
        });
    }

    /** Stand-in for the loader's builder. */
    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
