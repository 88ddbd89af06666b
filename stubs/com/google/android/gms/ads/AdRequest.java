package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's ad request (Google's ads SDK is not served here). Each load answers on
 * the main looper: it fills unless the unit id is empty or a test has set noFill.
 */
public class AdRequest {
    /** For tests and tries only: while true, every request fails with no fill. */
    public static boolean noFill;

    public interface Answer {
        /** The ad names its unit id. */
        void filled(String adText);

        void failed(LoadAdError error);
    }

    public void answer(final String unitId, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill || unitId.isEmpty()) {
                    answer.failed(new LoadAdError());
                } else {
                    answer.filled("Test ad: " + unitId);
                }
            }
        });
    }

    /** Stand-in for the request builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
