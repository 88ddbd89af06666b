package c2;

import android.content.Context;

/**
 * Stand-in for the ads SDK's native ad loader: a filled request hands the listener a native ad whose
 * headline names its unit id.
 */
public class e_2 {
    private final a_2 builder;

    private e_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(f_2 request) {
        request.answer(builder.unitId, new f_2.Answer() {
            @Override
            public void filled(String adText) {
                builder.loadedListener.a(new com.google.android.gms.ads.nativead.a_2(adText));
            }

            @Override
            public void failed(l_2 error) {
                builder.adListener.e(error);
            }
        });
    }

    /** Stand-in for the loader's builder. */
    public static class a_2 {
        private final String unitId;
        private com.google.android.gms.ads.nativead.a_2.c_2 loadedListener;
        private c_2 adListener;

        public a_2(Context context, String unitId) {
            this.unitId = unitId;
        }

        public a_2 c(com.google.android.gms.ads.nativead.a_2.c_2 listener) {
            loadedListener = listener;
            return this;
        }

        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
