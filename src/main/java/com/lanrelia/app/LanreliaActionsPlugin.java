/*
 * Capacitor plugin that intercepts WebView link loads and uses MobileLinkPolicy to reload the app,
 * allow the default handling, or refuse the link.
 */
package com.lanrelia.app;

import android.net.Uri;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "LanreliaActions")
public class LanreliaActionsPlugin extends Plugin {
    @Override
    public Boolean shouldOverrideLoad(Uri url) {
        String link = url.toString();
        if (MobileLinkPolicy.isRecoveryRetry(link)) {
            // A recovery-retry link reloads the bridge, and returning true stops the WebView from
            // following it.
            bridge.reload();
            return true;
        }
        // Refused links are consumed, so nothing opens and the page stays.
        return MobileLinkPolicy.isExternalAllowed(link) ? null : true;
    }
}
