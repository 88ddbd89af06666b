/*
 * Lists the stories in a RecyclerView and opens DisplayActivity for the tapped one. onCreate asks
 * the application to show an interstitial, loads a native ad with a banner fallback, and sets up
 * the list. It then parses the bundled JSON asset on a single background thread into the
 * application's shared story list and posts a refresh back to the main thread. A tap stores the
 * row position in the static selectedIndex, which DisplayActivity reads.
 */
package com.mv.telugu.stories.telugu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import banner.BannerAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.stories.telugu.ads.TemplateView;

import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.Story;

import org.json.JSONArray;

public class ListScreen extends Activity {
    RecyclerView list;
    Typeface typeface;
    ApplicationClass app;
    /**
     * Static so DisplayActivity can read it without intent extras. Only a row tap writes it.
     */
    public static int selectedIndex;
    ExecutorService executor;
    Handler handler;
    Random random;
    StoryAdapter adapter;
    /**
     * Reads the whole asset into a buffer sized by available(), using a single read call, and
     * decodes it as UTF-8. Any exception is printed and turns into a null result.
     */
    static String loadStories(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("ts.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Has no list of its own: every count and bind reads app.stories, so the adapter shows
     * whatever the background load has put there.
     */
    public class StoryAdapter extends RecyclerView.Adapter {

        @Override
        public StoryViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);
            return new StoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderStory,  int position) {
            bindStory((StoryViewHolder) holderStory, position);
        }

        @Override
        public int getItemCount() {
            // Reflects app.stories at call time. The load clears and refills that list, then
            // notifies the adapter.
            return app.stories.size();
        }

        public void bindStory(StoryViewHolder storyHolder, int position) {
            storyHolder.titleView.setText(app.stories.get(position).getTitle());
            storyHolder.descriptionView.setText(app.stories.get(position).getDescription());
            try{
                // nextInt(256) gives 0 to 255 for each channel, and alpha is fixed at 255, so each
                // bind picks a fresh opaque color. A row that is rebound while scrolling gets a
                // new color.
                storyHolder.sideColorView.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
            catch (Exception e){}
        }

        public class StoryViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView descriptionView;
            View sideColorView;
            public StoryViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.t);
                descriptionView = view.findViewById(R.id.p);
                // typeface is set in onCreate before the adapter is created, so holders get the
                // loaded font.
                titleView.setTypeface(typeface);
                descriptionView.setTypeface(typeface);
                sideColorView=view.findViewById(R.id.sideColor);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition() is the holder's position at tap time, saved before
                        // DisplayActivity starts and reads it.
                        selectedIndex=getAdapterPosition();
                        startActivity(new Intent(getApplicationContext(), DisplayActivity.class));
                    }
                });

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_list);
        app= ((ApplicationClass)getApplication());
        // Called on every creation of this screen. The application decides whether an ad is ready
        // to show or only starts a load.
        app.showInterstitialAd(this);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                       @Override
                       public void onNativeAdLoaded(NativeAd nativeAd) {
                           TemplateView template = findViewById(R.id.my_template);
                           template.setNativeAd(nativeAd);
                           template.setVisibility(View.VISIBLE);
                       }
                   }
                )
                .withAdListener(new AdListener() {
                       @Override
                       public void onAdFailedToLoad(LoadAdError adError) {
                           super.onAdFailedToLoad(adError);
                           BannerAd adBanner = new BannerAd(ListScreen.this, ListScreen.this);
                           adBanner.load(findViewById(R.id.adContainer));
                       }
                   }
                )
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        random=new Random();
        TextView appTitle=findViewById(R.id.app_title);
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        appTitle.setTypeface(typeface);
        list=findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        adapter=new StoryAdapter();
        list.setAdapter(adapter);
        // A one-thread executor runs the parse off the main thread. shutdown() right after
        // execute() still lets that task finish, and then lets the thread end.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The list is cleared first, so entries from an earlier load are dropped. If
                    // parsing fails midway, the stories added before the failure remain.
                    app.stories.clear();
                    JSONArray storiesArray = new JSONArray(loadStories(getApplicationContext()));
                    for(int i=0; i<storiesArray.length(); i++) {
                        Story story = new Story();
                        // Each element needs the string keys "t" (title) and "s" (description). A
                        // missing key throws, and the loop ends at that element.
                        story.setTitle(storiesArray.getJSONObject(i).getString("t"));
                        story.setDescription(storiesArray.getJSONObject(i).getString("s"));
                        app.stories.add(story);
                    }
                }
                catch (Exception e){}
                // Posted whether or not parsing succeeded, so the list is refreshed and made
                // visible on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        list.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
