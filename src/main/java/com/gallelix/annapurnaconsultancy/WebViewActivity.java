/*
 * Shows a URL passed in the Intent under EXTRA_URL inside a WebView. A progress bar is visible
 * while each page loads and hidden when the load finishes.
 */
package com.gallelix.annapurnaconsultancy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        
        String urlToLoad = getIntent().getStringExtra(EXTRA_URL);

        // A custom WebViewClient keeps links loading inside this WebView. Its page-start and
        // page-finish callbacks toggle the progress bar on every navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // A missing extra leaves the WebView empty. JavaScript is turned on only when a URL is
        // present, just before it loads.
        if (urlToLoad != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(urlToLoad);
        }
    }
}
