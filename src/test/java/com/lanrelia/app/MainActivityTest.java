/*
 * Robolectric tests that start MainActivity and check how the Capacitor bridge routes links, plus
 * the rejection cases of MobileLinkPolicy.
 */
package com.lanrelia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.getcapacitor.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsAndRoutesLinks() {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    webView.versionName = "120.0";
    // A WebView package is registered before the activity is created, because setupActivity builds
    // the bridge and its WebView.
    ShadowWebView.setCurrentWebViewPackage(webView);
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    Bridge bridge = activity.getBridge();
    ShadowWebView shadow = shadowOf(bridge.getWebView());
    assertEquals("https://app.example", shadow.getLastLoadedUrl());

    // False means the bridge does not intercept this same-app link, so the WebView loads it.
    assertFalse(bridge.launchIntent(Uri.parse("https://app.example/account")));
    assertTrue(bridge.launchIntent(Uri.parse("tel:+1%20(555)%20010-0")));
    // An allowed tel link is consumed and opened as an ACTION_VIEW intent that keeps the encoded
    // number unchanged.
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("tel:+1%20(555)%20010-0", opened.getDataString());
    // This refused link is also consumed, but no activity is started, as the following null check
    // confirms.
    assertTrue(bridge.launchIntent(Uri.parse("http://elsewhere.example/")));
    assertNull(shadowOf(activity).getNextStartedActivity());

    bridge.getWebView().loadUrl("https://app.example/account");
    assertTrue(bridge.launchIntent(Uri.parse("https://app.example/mobile-retry")));
    // The reload only runs once the main looper is idled, and then the bridge has loaded its start
    // URL again.
    ShadowLooper.idleMainLooper();
    assertEquals("https://app.example", shadow.getLastLoadedUrl());
  }

  @Test
  public void refusesUnsafeLinks() {
    // Covers null, blank, control characters, user info, malformed URLs, a tel link with letters,
    // and an encoded newline in a mailto header.
    for (String url : new String[] {null, " ", "https://a.example/\n", "https://u@a.example",
        "https:/a", "tel:+1-CALL", "mailto:a@b.example%0ABcc:c@d.example", "https://a b"}) {
      assertFalse(url, MobileLinkPolicy.isExternalAllowed(url));
    }
  }
}
