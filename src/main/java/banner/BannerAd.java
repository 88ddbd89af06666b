/*
 * Builds a banner ad view on the activity, sets its unit id from the banner_id string resource,
 * appends it to the given container and requests an ad.
 */
package banner;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mv.telugu.stories.telugu.R;

public class BannerAd {
    Context context;
    Activity activity;

    public BannerAd(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    // Puts a banner for banner_id into the container and loads it.
    public void load(RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        // The view is added before loadAd, so the container gains a child whether or not an ad
        // ever fills.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
