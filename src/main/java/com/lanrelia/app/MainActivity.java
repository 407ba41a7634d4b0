/*
 * Launches the Capacitor bridge with the actions plugin, and hides the recents screenshot on
 * Android 13 and newer.
 */
package com.lanrelia.app;

import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, which builds the bridge.
        registerPlugin(LanreliaActionsPlugin.class);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setRecentsScreenshotEnabled(false);
        }
    }
}
