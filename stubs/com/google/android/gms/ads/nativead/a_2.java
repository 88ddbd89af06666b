package com.google.android.gms.ads.nativead;

/** Stand-in for the ads SDK's native ad. */
public class a_2 {
    private final String headline;

    public a_2(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /** Stand-in for the listener told of a loaded native ad. */
    public interface c_2 {
        void a(a_2 nativeAd);
    }
}
