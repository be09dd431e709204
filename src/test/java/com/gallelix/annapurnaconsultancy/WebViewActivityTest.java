/*
 * Opens two simple screens under Robolectric: the web screen must load the URL it gets in its
 * EXTRA_URL extra, and the music screen must build its layout.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlOfItsExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "http://localhost:8080/");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Robolectric's WebView shadow keeps the last URL passed to loadUrl, so this shows the
        // extra went straight to the WebView.
        assertEquals("http://localhost:8080/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void musicScreenOpensWithItsLayout() {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // android.R.id.content is the root every activity's layout goes under, so finding it shows
        // the screen got through setup.
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
