/*
 * Checks the launch: the web view loads the bundled index page, hxMap is initialized at startup,
 * and the scanner plug-in rejects an unknown action.
 */
package com.valravex.zhongSTapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import org.junit.Test;

public class StartTest extends BridgeTestCase {
    @Test
    public void launcherStartsCordovaWithBothPlugins() throws Exception {
        // This is the start page config.xml names for MainActivity to load.
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        // hxMap is loaded at start (onload): its initialize asked for network fixes.
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        String id = exec("HXBarcodeScanner", "unknown", "[]");
        // F marks a failure and 7 is Cordova's invalid-action status.
        assertAnswered("F07 " + id + " sInvalid action");
    }
}
