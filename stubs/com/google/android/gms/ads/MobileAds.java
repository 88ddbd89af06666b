package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import i2.b_2;
import i2.c_2;

/** Stand-in for the ads SDK's entry point (Google's ads SDK is not served here). */
public class MobileAds {
    public static void a(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2());
            }
        });
    }
}
