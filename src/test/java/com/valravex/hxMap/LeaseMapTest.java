/*
 * Tests the house side of the hxMap plug-in through the bridge: setLeaseInfo fills the Leaselevel
 * lists from an asset, and startLeaseMap and startSingleLease start leaseActivity, where tapping a
 * popup answers with the house id. MapView children stand for markers, and a redraw is expected as
 * soon as setMapStatus returns.
 */
package com.valravex.hxMap;

import static com.valravex.hxMap.BikeMapTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.valravex.zhongSTapp.BridgeTestCase;
import com.valravex.zhongSTapp.R;

import org.junit.Test;

public class LeaseMapTest extends BridgeTestCase {
    @Test
    public void setLeaseInfoFillsTheLeaselevelListsFromTheAsset() throws Exception {
        assertAnswered("S01 " + exec("hxMap", "setLeaseInfo", "[]") + " s{'success':'setLeaseInfo'}");
        assertEquals("2001", hxMap.Leaselevel12Map.get(0).getString("id"));
        assertEquals(2, hxMap.Leaselevel14Map.size());
        // An empty list means no markers at zoom 19 or above.
        assertEquals(0, hxMap.Leaselevel19Map.size());
    }

    @Test
    public void startLeaseMapShowsTheHousesOfTheZoomAndAnswersTheTappedPopup() throws Exception {
        assertAnswered("S01 " + exec("hxMap", "setLeaseInfo", "[]") + " s{'success':'setLeaseInfo'}");
        String id = exec("hxMap", "startLeaseMap", "[]");
        leaseActivity lease = startedActivity(leaseActivity.class);
        MapView mapView = lease.findViewById(R.id.bmapView2);
        // Starting zoom 12 shows the one house of Leaselevel12Map.
        assertEquals(1, mapView.getChildCount()); // zoom 12: Leaselevel12Map
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        assertEquals(2, mapView.getChildCount());
        // The second marker is the second house of Leaselevel14Map, id 2002.
        mapView.getChildAt(1).performClick();
        assertEquals("一室一厅", text(lease, R.id.description));
        assertEquals("西城区西交民巷5号", text(lease, R.id.location));
        ((View) lease.findViewById(R.id.description).getParent()).performClick();
        assertAnswered("S01 " + id + " s2002");
    }

    @Test
    public void startSingleLeaseShowsItsPopupAndLocationAndAnswersTheTap() throws Exception {
        String id = exec("hxMap", "startSingleLease", "[{\"id\":\"2003\",\"lat\":\"39.9260\",\"lng\":\"116.4060\","
                + "\"description\":\"三室两厅\",\"innerIntroduction\":\"有车位\",\"location\":\"景山东街20号\",\"decoration\":\"精装\"}]");
        leaseActivity lease = startedActivity(leaseActivity.class);
        // location2 is filled only in single mode.
        assertEquals("景山东街20号", text(lease, R.id.location2));
        assertEquals("有车位", text(lease, R.id.innerIntroduction));
        ((View) lease.findViewById(R.id.description).getParent()).performClick();
        assertAnswered("S01 " + id + " s2003");
        lease.findViewById(R.id.detailNavBar2).performClick();
        assertTrue(lease.isFinishing());
    }
}
