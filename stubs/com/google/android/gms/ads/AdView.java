package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import c2.f_2;
import c2.l_2;

/** Stand-in for the ads SDK's banner view: a filled request shows a line naming its unit id. */
public class AdView extends TextView {
    private String unitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(f_2 request) {
        request.answer(unitId, new f_2.Answer() {
            @Override
            public void filled(String adText) {
                setText(adText);
            }

            @Override
            public void failed(l_2 error) {
            }
        });
    }
}
