/*
 * Shows bike stations on a Baidu map in one of two modes, chosen by the static hxMap.MapType when
 * the activity is created. In list mode, each finished move or zoom clears the map and redraws the
 * markers of the level list for the current zoom. A marker tap fills and shows the bottom info
 * panel, whose favourite button sends the station id to hxMap.bikeCallback. Single mode centres on
 * the passed BikePosition and shows an InfoWindow popup whose favourite button answers
 * hxMap.singleBikeCallback; it adds no redraw or tap listeners.
 */
package com.valravex.hxMap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valravex.zhongSTapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Bike map. BIKE_MAP shows the stations of the level list that fits the zoom; SINGLE_BIKE_MAP
 * shows the BikePosition passed under "point" with its popup.
 */
public class mapActivity extends Activity {
	/**
	 * Zoom 10 shows level10Map and so on up to 19; a zoom outside 10..19 takes the nearest list.
	 */
	private static final List<ArrayList<JSONObject>> LEVELS = Arrays.asList(hxMap.level10Map,
			hxMap.level11Map, hxMap.level12Map, hxMap.level13Map, hxMap.level14Map, hxMap.level15Map,
			hxMap.level16Map, hxMap.level17Map, hxMap.level18Map, hxMap.level19Map);

	private BaiduMap mBaiduMap;
	private BitmapDescriptor bikeIcon = BitmapDescriptorFactory.fromResource(R.drawable.bike);
	/**
	 * Maps each marker of the current drawing to its station's JSON; it is cleared and refilled on
	 * each redraw.
	 */
	private HashMap<Marker, JSONObject> stations = new HashMap<Marker, JSONObject>();
	/**
	 * Bottom panel for the tapped station; only the close button hides it.
	 */
	private View infoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout);
		mBaiduMap = ((MapView) findViewById(R.id.bmapView)).getMap();
		infoLayout = findViewById(R.id.infoLayout);
		findViewById(R.id.detailNavBar).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// MapType is read only here, so changing it later does not switch an open map.
		if (hxMap.MapType == hxMap.SINGLE_BIKE_MAP) {
			showSingleBike((BikePosition) getIntent().getSerializableExtra("point"));
			// Returning skips the listeners, so the single station's marker and popup are never
			// cleared by a redraw.
			return;
		}
		// Draws once at the starting zoom; after that the listener redraws on every finished
		// change.
		showStations();
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeFinish(MapStatus status) {
				showStations();
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				showInfo(stations.get(marker));
				return true;
			}
		});
		findViewById(R.id.InfoClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only hides the panel; the markers and the favourite listener stay.
				infoLayout.setVisibility(View.GONE);
			}
		});
	}

	private void showStations() {
		// Removes every overlay so that the previous zoom's markers go before new ones are added.
		mBaiduMap.clear();
		stations.clear();
		// The cast truncates and the result is clamped to 10..19: zoom 16 gives index 6
		// (level16Map), zoom 3 gives level10Map and zoom 21 gives level19Map.
		int level = Math.min(Math.max((int) mBaiduMap.getMapStatus().zoom, 10), 19);
		for (JSONObject station : LEVELS.get(level - 10)) {
			LatLng position = new LatLng(station.optDouble("lat"), station.optDouble("lng"));
			stations.put((Marker) mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(bikeIcon)), station);
		}
	}

	/**
	 * Each call replaces the InfoFav listener, so the button always sends the id of the station
	 * shown last.
	 */
	private void showInfo(JSONObject station) {
		final String id = station.optString("id");
		((TextView) findViewById(R.id.infoName)).setText(station.optString("name"));
		((TextView) findViewById(R.id.infoDetail)).setText(station.optString("address") + "\n车位：" + station.optString("capacity")
				+ "  可借：" + station.optString("availBike"));
		findViewById(R.id.InfoFav).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hxMap.bikeCallback.success(id);
			}
		});
		// The panel stays open while the map redraws, because clear does not touch it.
		infoLayout.setVisibility(View.VISIBLE);
	}

	private void showSingleBike(BikePosition point) {
		final String id = point.getId();
		LatLng position = new LatLng(point.getLat(), point.getLng());
		// Centres the map on the station and leaves the zoom as it is.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
		mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(bikeIcon));
		View popup = getLayoutInflater().inflate(R.layout.bike_popup_content, null);
		((TextView) popup.findViewById(R.id.name)).setText(point.getName());
		((TextView) popup.findViewById(R.id.capacity)).setText("车位：" + point.getCapacity());
		((TextView) popup.findViewById(R.id.availBike)).setText("可借：" + point.getAvailBike());
		popup.findViewById(R.id.fav).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hxMap.singleBikeCallback.success(id);
			}
		});
		// -40 is the InfoWindow's y offset, which lifts the popup above the marker icon.
		mBaiduMap.showInfoWindow(new InfoWindow(popup, position, -40));
	}
}
