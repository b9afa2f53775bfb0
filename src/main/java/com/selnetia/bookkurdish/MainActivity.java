/*
 * Shows a book built from HTML pages bundled in the app's assets, in a full-screen WebView that
 * starts at index.html. onCreate loads that page and configures the view. The options menu loads
 * other asset pages or closes the activity. The back key walks the WebView's history before asking
 * whether to quit. Every method reads the WebView from a static field, so onCreate must run before
 * the menu or back handlers.
 */
package com.selnetia.bookkurdish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, and reassigned to the same layout view whenever a menu choice loads a page.
     */
    public static WebView myBrowser;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myBrowser = (WebView) findViewById(R.id.mybrowser);
        // Entry page; the sfr menu item reloads this URL to return to the start.
        myBrowser.loadUrl("file:///android_asset/index.html");

        WebSettings mywebsetting = MainActivity.myBrowser.getSettings();
        mywebsetting.setJavaScriptEnabled(true);
        MainActivity.myBrowser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        MainActivity.myBrowser.getSettings().setAppCacheEnabled(false);
        // A plain WebViewClient keeps link navigation inside this WebView, which builds the
        // history that canGoBack uses in onBackPressed.
        MainActivity.myBrowser.setWebViewClient(new WebViewClient());
        mywebsetting.setAllowFileAccess(true);
        mywebsetting.setDatabaseEnabled(true);
        mywebsetting.setDomStorageEnabled(true);
        mywebsetting.setPluginState(WebSettings.PluginState.ON);
        mywebsetting.setGeolocationEnabled(true);
        mywebsetting.setSaveFormData(true);
        mywebsetting.setUseWideViewPort(true);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        mywebsetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mywebsetting.setAppCachePath("/date/date"+this.getPackageName()+"/cache");
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        final String fontPath = "file:///android_asset/fonts/DroidArabicKufi.ttf";
        mywebsetting.setFixedFontFamily(fontPath);
        mywebsetting.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Back steps through page history, and the quit dialog appears only when no earlier page
     * remains.
     */
    public void onBackPressed() {
        if (MainActivity.myBrowser.canGoBack()) {
            MainActivity.myBrowser.goBack();
        }
        else {
            // The positive button finishes the activity, and the negative button has a null
            // listener, so it only dismisses the dialog.
            new AlertDialog.Builder(this).setIcon(R.drawable.icon39).setTitle("\u06a9\u062a\u06ce\u0628\u06cc \u06a9\u0648\u0631\u062f\u06cc").setMessage("\u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u062f\u06d5\u0631\u0628\u0686\u064a\u062a \u0644\u06d5\u0645 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u064a\u06d5\u061f").setPositiveButton("\u0628\u06d5\u06b5\u06ce", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    MainActivity.this.finish();
                }
            }).setNegativeButton("\u0646\u06d5\u062e\u06ce\u0631", null).show();
        }
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menuhiwa, menu);
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if(id==R.id.yak) {
            // Each page choice looks up the view again and loads one asset page, leaving earlier
            // pages in back history.
            MainActivity.myBrowser=(WebView)findViewById(R.id.mybrowser);
            MainActivity.myBrowser.loadUrl("file:///android_asset/hiwa/80apps/900hiwa.html");
        } else if(id==R.id.dw) {
            MainActivity.myBrowser=(WebView)findViewById(R.id.mybrowser);
            MainActivity.myBrowser.loadUrl("file:///android_asset/hiwa/90menuaboutapp/900hiwa.html");
        } else if(id==R.id.se) {
            MainActivity.myBrowser=(WebView)findViewById(R.id.mybrowser);
            MainActivity.myBrowser.loadUrl("file:///android_asset/hiwa/90menuaboutapp/mn002.html");
        } else if(id==R.id.chwar) {
            MainActivity.myBrowser=(WebView)findViewById(R.id.mybrowser);
            MainActivity.myBrowser.loadUrl("file:///android_asset/hiwa/90menuaboutapp/mn005.html");
        } else if(id==R.id.penj) {
            // Closes directly, without the confirmation dialog that back shows.
            this.finish();
        } else if(id==R.id.sfr) {
            MainActivity.myBrowser=(WebView)findViewById(R.id.mybrowser);
            MainActivity.myBrowser.loadUrl("file:///android_asset/index.html");
        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
