package n2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c2.f_2;
import c2.k_2;
import c2.l_2;

/** Stand-in for the ads SDK's interstitial ad: it shows nothing and reports itself dismissed. */
public class a_2 {
    private k_2 contentCallback;

    public static void b(Context context, String unitId, f_2 request, final b_2 callback) {
        request.answer(unitId, new f_2.Answer() {
            @Override
            public void filled(String adText) {
                callback.b(new a_2());
            }

            @Override
            public void failed(l_2 error) {
                callback.a(error);
            }
        });
    }

    public void c(k_2 callback) {
        contentCallback = callback;
    }

    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                contentCallback.b();
            }
        });
    }
}
