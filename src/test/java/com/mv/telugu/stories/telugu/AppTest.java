/*
 * Drives the app's screens under Robolectric with the stubbed ads SDK: each test builds an
 * activity, runs the main looper so posted ad answers arrive, then checks views, started intents
 * and the application's interstitial flags. AdRequest.noFill turns every stub request into a
 * failure, and fillAgain clears it after each test. Story data comes from ts.json, read off the
 * main thread, which storiesOf waits for before checking rows.
 */
package com.mv.telugu.stories.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mv.telugu.stories.telugu.apps.AppsClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PUBLISHER = "market://search?q=pub:Example Publisher";
    /**
     * Robolectric creates the manifest's application before each test, so app is the instance
     * whose state the screens read and change.
     */
    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    @After
    public void fillAgain() {
        // noFill is static, so a test that sets it would otherwise make ad loads fail in the tests
        // after it.
        AdRequest.noFill = false;
    }

    private static void idle() {
        // Runs every task posted to the main looper, including stub ad answers and the stub
        // interstitial's dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent of the next activity the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int banners(Activity activity) {
        // Every child of adContainer counts as a banner, whether or not its ad filled.
        return ((RelativeLayout) activity.findViewById(R.id.adContainer)).getChildCount();
    }

    /** Lets ListScreen's executor read ts.json, then lays the shown list out. */
    private static RecyclerView storiesOf(ListScreen screen) throws InterruptedException {
        // Waits at most 250 rounds of 20 ms, about 5 seconds, idling the main looper each round so
        // results posted back from the background read can reach the list.
        for (int i = 0; i < 250 && screen.list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, screen.list.getVisibility());
        // RecyclerView creates and binds row views only during layout, so without this measure and
        // layout findViewHolderForAdapterPosition would find no rows.
        screen.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.list.layout(0, 0, 480, 800);
        return screen.list;
    }

    @Test
    public void appStartsLoadingBothInterstitialsAndLaunchesHome() {
        // Right after launch no stories are loaded yet, and both interstitial slots have a request
        // in flight.
        assertTrue(app.stories.isEmpty());
        assertTrue(app.firstLoading && app.secondLoading);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void homeShowsStartAndTheNativeAd() {
        HomeScreen home = open(HomeScreen.class);
        idle();
        assertEquals("Start", home.startButton.getText().toString());
        View template = home.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // The stub native loader's headline contains its unit id, which shows that the ad came
        // from native_id.
        assertTrue(text(template, R.id.headline).contains(app.getString(R.string.native_id)));
        assertEquals(0, banners(home));
    }

    @Test
    public void failedNativeAdPutsABannerInstead() {
        // With no fill the native request fails, and the screen is expected to hide the template
        // and add exactly one banner.
        AdRequest.noFill = true;
        HomeScreen home = open(HomeScreen.class);
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.my_template).getVisibility());
        assertEquals(1, banners(home));
    }

    @Test
    public void startListsTheStoriesOfTsJson() throws InterruptedException {
        final boolean[] interstitialShown = new boolean[1];
        // Replacing the first slot's callback lets the test see the dismissal the stub
        // interstitial posts when it is shown.
        app.firstContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialShown[0] = true;
            }
        };
        Intent next = tap(open(HomeScreen.class), R.id.start);
        assertEquals(ListScreen.class.getName(), next.getComponent().getClassName());
        RecyclerView list = storiesOf(Robolectric.buildActivity(ListScreen.class, next).setup().get());
        // The dismissal is posted on the main looper and runs during the idling in storiesOf.
        assertTrue(interstitialShown[0]);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the first story in ts.json, of the 3 the list holds.
        assertEquals("దాహం వేసిన కాకి", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.t));
    }

    @Test
    public void tappingARowShowsThatStory() throws InterruptedException {
        ListScreen screen = open(ListScreen.class);
        // Tapping row 1 is expected to open DisplayActivity with the second story's title and
        // text, plus one banner.
        storiesOf(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, next).setup().get();
        idle();
        assertEquals("సింహం మరియు ఎలుక", text(display.getWindow().getDecorView(), R.id.story_title));
        assertTrue(text(display.getWindow().getDecorView(), R.id.story_des).startsWith("ఒక సింహం"));
        assertEquals(1, banners(display));
    }

    /** An app whose assets can't be read off the main thread, as if ts.json were missing. */
    public static class NoStories extends ApplicationClass {
        @Override
        public AssetManager getAssets() {
            // Only reads from other threads fail; the main thread still gets the assets it needs
            // to build the screens.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("no ts.json");
            }
            return super.getAssets();
        }
    }

    @Test
    @Config(application = NoStories.class)
    public void missingStoriesLeaveAnEmptyListShown() throws InterruptedException {
        // The failed read is expected to leave the list visible with no rows rather than hidden.
        assertEquals(0, storiesOf(open(ListScreen.class)).getAdapter().getItemCount());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = tap(open(HomeScreen.class), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.mv.telugu.stories.telugu",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent rate = tap(open(HomeScreen.class), R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mv.telugu.stories.telugu", rate.getDataString());
    }

    @Test
    public void moreOpensThePublisherSearch() {
        Intent more = tap(open(HomeScreen.class), R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(PUBLISHER, more.getDataString());
    }

    @Test
    public void backOnHomeOpensTheExitScreen() {
        HomeScreen home = open(HomeScreen.class);
        // Back is expected to leave HomeScreen running and start AppsClass instead.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsClass.class.getName(), next.getComponent().getClassName());
        AppsClass apps = Robolectric.buildActivity(AppsClass.class, next).setup().get();
        assertEquals(PUBLISHER, tap(apps, R.id.more).getDataString());
        apps.findViewById(R.id.exit).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void interstitialSlotsLoadOneAtATimeAndShowTheFirstReady() {
        // get() without setup() only constructs the activity, which is enough to pass to
        // showInterstitialAd.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdRequest.noFill = true;
        // Idling delivers the failed answers to the two loads started at launch, so both slots end
        // up not loading.
        idle();
        assertFalse(app.firstLoading || app.secondLoading);
        // With no ad ready, showing is expected to start a reload of only the first slot, and a
        // second call the second slot.
        app.showInterstitialAd(activity);
        assertTrue(app.firstLoading);
        assertFalse(app.secondLoading);
        app.showInterstitialAd(activity);
        assertTrue(app.secondLoading);

        AdRequest.noFill = false;
        // Both reloads now fill, so neither slot is loading.
        idle();
        assertFalse(app.firstLoading || app.secondLoading);
        app.showInterstitialAd(activity);
        // runOneTask runs only the next posted main-looper task, so the flags are checked between
        // single answers rather than after all pending ones.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(app.firstLoading);
        assertFalse(app.secondLoading);
        app.showInterstitialAd(activity);
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(app.firstLoading);
        assertTrue(app.secondLoading);
    }
}
