package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the ads SDK's banner view: a filled request shows a line naming its unit id. */
public class AdView extends TextView {
    private String unitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        request.answer(unitId, new AdRequest.Answer() {
            @Override
            public void filled(String adText) {
                setText(adText);
            }

            @Override
            public void failed(LoadAdError error) {
            }
        });
    }
}
