/*
 * Tests the bike side of the hxMap plug-in through the bridge. setBikeInfo fills the level lists
 * from an asset, and startBikeMap and startSingleBike start mapActivity. Taps on markers and
 * popups answer callbacks with station ids. The tests count MapView children as markers and click
 * a child as a marker tap, and they expect a redraw to be done as soon as setMapStatus returns.
 */
package com.valravex.hxMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.valravex.zhongSTapp.BridgeTestCase;
import com.valravex.zhongSTapp.R;

import org.junit.Test;

public class BikeMapTest extends BridgeTestCase {
    @Test
    public void setBikeInfoReplacesTheLevelListsFromTheAsset() throws Exception {
        assertAnswered("S01 " + exec("hxMap", "setBikeInfo", "[]") + " s{'success':'setBikeInfo'}");
        // A second call leaves the counts unchanged, so the lists are replaced rather than
        // appended to.
        assertAnswered("S01 " + exec("hxMap", "setBikeInfo", "[]") + " s{'success':'setBikeInfo'}");
        assertEquals("1004", hxMap.level10Map.get(0).getString("id"));
        assertEquals(1, hxMap.level10Map.size());
        assertEquals(0, hxMap.level11Map.size());
        assertEquals(3, hxMap.level16Map.size());
        assertEquals("1003", hxMap.level19Map.get(0).getString("id"));
    }

    @Test
    public void startBikeMapShowsTheStationsOfTheZoomAndAnswersInfoFav() throws Exception {
        assertAnswered("S01 " + exec("hxMap", "setBikeInfo", "[]") + " s{'success':'setBikeInfo'}");
        String id = exec("hxMap", "startBikeMap", "[]");
        mapActivity map = startedActivity(mapActivity.class);
        MapView mapView = map.findViewById(R.id.bmapView);
        View infoLayout = map.findViewById(R.id.infoLayout);
        // The map starts at zoom 12, whose list has one station.
        assertEquals(1, mapView.getChildCount()); // zoom 12: level12Map
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        assertEquals(3, mapView.getChildCount());
        assertEquals(View.GONE, infoLayout.getVisibility());
        // zoomTo(3) is clamped to 10, so the single child is level10Map's first station.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(3)); // below 10 takes level10Map
        mapView.getChildAt(0).performClick();
        assertEquals("北海站", text(map, R.id.infoName));
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(21)); // above 19 takes level19Map
        mapView.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, infoLayout.getVisibility());
        assertEquals("王府井站", text(map, R.id.infoName));
        // optString turns the numbers 25 and 5 into text inside the formatted detail.
        assertEquals("王府井大街88号\n车位：25  可借：5", text(map, R.id.infoDetail));
        map.findViewById(R.id.InfoFav).performClick();
        // The favourite sends the id of the station shown last, 1003, not the first one tapped.
        assertAnswered("S01 " + id + " s1003");
        map.findViewById(R.id.InfoClose).performClick();
        assertEquals(View.GONE, infoLayout.getVisibility());
    }

    @Test
    public void startSingleBikeShowsItsPopupAndAnswersFav() throws Exception {
        // Every value, even the coordinates and counts, is passed as a JSON string.
        String id = exec("hxMap", "startSingleBike", "[{\"id\":\"1002\",\"lat\":\"39.9087\",\"lng\":\"116.3975\","
                + "\"name\":\"前门站\",\"address\":\"前门大街2号\",\"capacity\":\"30\",\"availBike\":\"12\"}]");
        mapActivity map = startedActivity(mapActivity.class);
        assertEquals("前门站", text(map, R.id.name));
        assertEquals("车位：30", text(map, R.id.capacity));
        assertEquals("可借：12", text(map, R.id.availBike));
        map.findViewById(R.id.fav).performClick();
        assertAnswered("S01 " + id + " s1002");
        map.findViewById(R.id.detailNavBar).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void startSingleBikeWithAKeyMissingStartsNothingAndAnswersAnError() throws Exception {
        // name, address, capacity and availBike are missing, so no activity may start and the
        // caller gets an error.
        String id = exec("hxMap", "startSingleBike", "[{\"id\":\"1002\",\"lat\":\"39.9087\",\"lng\":\"116.3975\"}]");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertAnswered("F09 " + id + " s{'err':'invalid point'}");
    }

    /**
     * Also used by LeaseMapTest.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
