/*
 * Splash screen that shows the backgrownd layout full-screen, then opens MainActivity after five
 * seconds and finishes itself.
 */
package com.selnetia.bookkurdish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class selnetia extends AppCompatActivity {
    private TimerTask splashTask;
    Intent launchIntent = new Intent();

    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.backgrownd);
        this.scheduleMainLaunch();
    }

    private void scheduleMainLaunch() {
        this.splashTask = new TimerTask() {

            @Override
            public void run() {
                // The Timer runs this task on its own thread, so starting the activity is posted
                // to the UI thread.
                selnetia.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        selnetia.this.launchIntent.setClass(selnetia.this.getApplicationContext(), MainActivity.class);

                        selnetia.this.startActivity(selnetia.this.launchIntent);

                        // Finishing removes the splash from the back stack, so back in
                        // MainActivity never returns here.
                        selnetia.this.finish();

                    }

                });

            }

        };
        // Fires once, after 5000 ms.
        this.timer.schedule(this.splashTask, 5000L);
    }
}
