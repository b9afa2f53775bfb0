/*
 * Robolectric tests that drive the splash activity and MainActivity of the book app without a
 * device. The launch test checks that the splash screen hands over to MainActivity after a delay.
 * The other tests check that MainActivity loads bundled HTML into the static
 * MainActivity.myBrowser web view, that menu items switch pages, and that the back key walks page
 * history before asking to exit.
 */
package com.selnetia.bookkurdish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Prefix for asset URLs loaded into the web view.
     */
    private static final String ASSET = "file:///android_asset/";

    /**
     * Runs the activity through create, start and resume, and returns the live instance.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sends a full key press, down then up, so the activity sees the back key whichever event it
     * handles.
     */
    private void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchOpensTheBookAfterFiveSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selnetia.bookkurdish");
        assertEquals(selnetia.class.getName(), launch.getComponent().getClassName());
        selnetia splash = Robolectric.buildActivity(selnetia.class, launch).setup().get();
        // Makes starting an activity fail unless it is declared in the manifest, so the handover
        // also proves MainActivity is registered.
        shadowOf(splash.getApplication()).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may start before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Waits in real time half a second past five seconds, then idles the main looper so any
        // work queued there runs.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void readShowsTheFirstPage() {
        start();
        assertEquals(ASSET + "index.html", shadowOf(MainActivity.myBrowser).getLastLoadedUrl());
        assertTrue(MainActivity.myBrowser.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void menuOpensEachPageAndExits() throws Exception {
        MainActivity activity = start();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Parallel arrays: the menu item at index i must load the page at index i.
        int[] ids = {R.id.yak, R.id.dw, R.id.se, R.id.chwar, R.id.sfr};
        String[] pages = {"hiwa/80apps/900hiwa.html", "hiwa/90menuaboutapp/900hiwa.html",
                "hiwa/90menuaboutapp/mn002.html", "hiwa/90menuaboutapp/mn005.html", "index.html"};
        for (int i = 0; i < ids.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(ids[i]));
            assertEquals(ASSET + pages[i], shadowOf(MainActivity.myBrowser).getLastLoadedUrl());
            // The shadow web view only records URLs, so opening the asset checks that the page
            // file really exists.
            activity.getAssets().open(pages[i]).close();
        }
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(menu.findItem(R.id.penj));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksHistoryThenAsksBeforeExit() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(MainActivity.myBrowser);
        // Two history entries, so the first back press can step back without a dialog.
        web.pushEntryToHistory(ASSET + "index.html");
        web.pushEntryToHistory(ASSET + "hiwa/80apps/900hiwa.html");
        back(activity);
        assertEquals(ASSET + "index.html", MainActivity.myBrowser.getUrl());
        assertNull(ShadowDialog.getLatestDialog());

        // No history is left, so back now shows the exit dialog.
        back(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the button's click handler runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        back(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
