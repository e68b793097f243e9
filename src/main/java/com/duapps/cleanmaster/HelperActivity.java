/*
 * Loads an asset page named by the user_experience extra into a WebView with JavaScript on, a
 * HelperJsInterface exposed as "Android", and no cache.
 */
package com.duapps.cleanmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import gallalix.HelperJsInterface;
import gallalix.SingleInstanceActivity;

public class HelperActivity extends SingleInstanceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // With no intent, the URL is the bare asset root. A missing extra yields null, which the
        // string concatenation turns into the text "null".
        String filePath = "";
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("user_experience");
        }
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.setVerticalScrollbarOverlay(true);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);

        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.addJavascriptInterface(new HelperJsInterface(this), "Android");

        webview.setBackgroundColor(Color.BLACK);
        webview.loadUrl("file:///android_asset/" + filePath);
    }

}
