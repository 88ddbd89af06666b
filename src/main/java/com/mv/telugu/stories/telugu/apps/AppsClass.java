/*
 * Shows two buttons: more opens the store's publisher search through a market: link, and exit
 * closes the app's activities.
 */
package com.mv.telugu.stories.telugu.apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mv.telugu.stories.telugu.R;

/**
 * The exit screen Back on HomeScreen leads to; Back here returns home.
 */
public class AppsClass extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure to start the link, such as no app handling market: on the device, is
                // swallowed, so the tap then does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
                } catch (Exception e) {}
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and the ones below it in the task that share its
                // affinity; AppTest expects isFinishing() to be true afterwards.
                finishAffinity();
            }
        });
    }
}
