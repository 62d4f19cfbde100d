/*
 * Tests hxMap's getLocation through the bridge. A network fix at WGS-84 (39.9, 116.4) must be
 * answered in BD-09, whether it arrives as a live update with GPS on or as the last known fix with
 * GPS off. With no fix at all, the caller gets an error.
 */
package com.valravex.hxMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valravex.zhongSTapp.BridgeTestCase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationTest extends BridgeTestCase {
    /** WGS-84 (39.9, 116.4) in BD-09, worked out from the published WGS-84 to GCJ-02 to BD-09 formulas. */
    private static final double BD_LAT = 39.907734;
    private static final double BD_LNG = 116.412628;

    @Test
    public void aNetworkFixIsAnsweredInBd09() throws Exception {
        // Delivers the fix to the listeners the plug-in registered, and idling the main looper
        // runs those callbacks before getLocation is called.
        gps(true).simulateLocation(fix());
        shadowOf(Looper.getMainLooper()).idle();
        assertAnsweredBd09(exec("hxMap", "getLocation", "[]"));
    }

    @Test
    public void withGpsOffTheBaiduFixIsAnsweredAsItIs() throws Exception {
        // With GPS off no update arrives, so the answer has to come from the last known network
        // fix.
        gps(false).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix());
        assertAnsweredBd09(exec("hxMap", "getLocation", "[]"));
    }

    @Test
    public void withNoFixTheCallerGetsAnError() throws Exception {
        gps(false);
        // GPS is off and no fix was ever set, so there is nothing to answer with.
        assertAnswered("F09 " + exec("hxMap", "getLocation", "[]") + " s{'err':'no location yet'}");
    }

    private ShadowLocationManager gps(boolean enabled) {
        ShadowLocationManager manager = shadowOf(activity.getSystemService(LocationManager.class));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        return manager;
    }

    private static Location fix() {
        // A network provider fix matches the listeners hxMap registers for NETWORK_PROVIDER.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        return location;
    }

    private void assertAnsweredBd09(String id) throws Exception {
        // Waits until a success for this id has begun, before parsing it.
        assertAnswered("S01 " + id + " s{");
        // Takes the object that follows the id, up to the first closing brace; this works because
        // the point has no nested objects.
        Matcher answer = Pattern.compile(" " + id + " s(\\{[^}]*\\})").matcher(answers());
        answer.find();
        JSONObject point = new JSONObject(answer.group(1));
        // A tolerance of 1e-4 degree is about 11 m of latitude.
        assertEquals(BD_LAT, point.getDouble("lat"), 1e-4);
        assertEquals(BD_LNG, point.getDouble("lng"), 1e-4);
    }
}
