package com.mv.telugu.stories.telugu;

import android.app.Activity;
import android.app.Application;

import c2.f_2;
import c2.k_2;
import c2.l_2;

import com.google.android.gms.ads.MobileAds;

import i2.c_2;

import java.util.ArrayList;

import n2.a_2;
import n2.b_2;

/**
 * Holds the shared story list and two interstitial slots, each with its own in-flight flag.
 */
public class ApplicationClass extends Application {
    public ArrayList stories;
    /**
     * True while a load for that slot is pending, so showInterstitialAd never starts a second load
     * for the same slot.
     */
    boolean firstLoading=false;
    boolean secondLoading=false;

    private a_2 firstInterstitialAd;

    private a_2 secondInterstitialAd;

    // Shows a ready ad if there is one; otherwise starts loading a single missing one.
    public void showInterstitialAd(Activity activity){
        if(firstInterstitialAd!=null){
            firstInterstitialAd.e(activity);
            return;
        }
        if(secondInterstitialAd!=null){
            secondInterstitialAd.e(activity);
            return;
        }
        // At most one load starts per call, and the first slot is tried before the second.
        if(!firstLoading){
            a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), firstLoadCallback);
            firstLoading=true;
            return;
        }
        if(!secondLoading){
            a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), secondLoadCallback);
            secondLoading=true;
        }

    }
    k_2 firstContentCallback;
    k_2 secondContentCallback;

    b_2 firstLoadCallback;
    b_2 secondLoadCallback;
    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any activity runs; ListScreen fills it and DisplayActivity reads it.
        stories=new ArrayList();
        MobileAds.a(this, new c_2() {
            @Override
            public void a(i2.b_2 initializationStatus) {

            }
        });
        firstLoadCallback=new b_2() {
            @Override
            public void a(l_2 adError) {

                firstInterstitialAd=null;
                firstLoading=false;
            }

            @Override
            public void b(Object ad) {
                onLoaded((a_2)ad);
            }
            public void onLoaded(a_2 interstitialAd) {
                firstInterstitialAd = interstitialAd;
                // Content callback attached as soon as the ad arrives, so its events reach this
                // slot.
                firstInterstitialAd.c(firstContentCallback);
                firstLoading=false;

            }

        };
        // Must be assigned before the load at the end of onCreate, since onLoaded reads it when
        // that load completes.
        firstContentCallback = new k_2() {
            @Override
            public void b() {
                // On b() the slot is emptied and reloaded at once, so the flag is set back to
                // true.
                firstInterstitialAd =null;
                a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), firstLoadCallback);
                firstLoading=true;
            }

            @Override
            public void c(c2.a_2 adError) {
                super.c(adError);
                // On c() the slot is emptied without reloading; the next showInterstitialAd call
                // starts a new load.
                firstInterstitialAd =null;

                firstLoading=false;
            }
        };
        // Both slots start loading at startup so an ad may be ready at the first show.
        a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), firstLoadCallback);
        firstLoading=true;


        secondLoadCallback=new b_2() {
            @Override
            public void a(l_2 adError) {
                super.a(adError);
                secondInterstitialAd=null;
                secondLoading=false;
            }

            @Override
            public void b(Object ad) {
                onLoaded((a_2)ad);
            }
            public void onLoaded(a_2 interstitialAd) {
                super.b(interstitialAd);

                secondInterstitialAd = interstitialAd;
                secondInterstitialAd.c(secondContentCallback);
                secondLoading=false;

            }

        };
        secondContentCallback = new k_2() {
            @Override
            public void b() {
                super.b();

                secondInterstitialAd =null;
                a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), secondLoadCallback);
                secondLoading=true;
            }

            @Override
            public void c(c2.a_2 adError) {
                super.c(adError);
                secondInterstitialAd =null;

                secondLoading=false;
            }
        };
        a_2.b(getApplicationContext(), getString(R.string.inter_id), new f_2.a_2().c(), secondLoadCallback);
        secondLoading=true;
    }
}
