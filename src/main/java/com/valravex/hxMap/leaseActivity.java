/*
 * Shows houses on a Baidu map in one of two modes, chosen by the static hxMap.MapType when the
 * activity is created. In list mode, each finished move or zoom clears the map and redraws the
 * markers for the current zoom, keeping a marker-to-house map so that a tap finds its house's JSON
 * and opens its popup. Single mode draws one marker with its popup and location label and adds no
 * listeners. Tapping a popup sends the house id to hxMap.leaseCallback or singleLeaseCallback.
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

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * House map. LEASE_MAP shows the houses of the Leaselevel list that fits the zoom;
 * SINGLE_LEASE_MAP shows the LeasePosition passed under "point" with its popup.
 */
public class leaseActivity extends Activity {
	/**
	 * Zoom 10 shows Leaselevel10Map and so on up to 19; a zoom outside 10..19 takes the nearest
	 * list.
	 */
	private static final List<ArrayList<JSONObject>> LEVELS = Arrays.asList(hxMap.Leaselevel10Map,
			hxMap.Leaselevel11Map, hxMap.Leaselevel12Map, hxMap.Leaselevel13Map, hxMap.Leaselevel14Map,
			hxMap.Leaselevel15Map, hxMap.Leaselevel16Map, hxMap.Leaselevel17Map, hxMap.Leaselevel18Map,
			hxMap.Leaselevel19Map);

	private BaiduMap mBaiduMap;
	/**
	 * One icon is shared by every marker.
	 */
	private BitmapDescriptor houseIcon = BitmapDescriptorFactory.fromResource(R.drawable.lease_one_small);
	/**
	 * Rebuilt on each redraw, so it holds only the markers drawn since the last clear.
	 */
	private HashMap<Marker, JSONObject> houses = new HashMap<Marker, JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout2);
		mBaiduMap = ((MapView) findViewById(R.id.bmapView2)).getMap();
		findViewById(R.id.detailNavBar2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// MapType is read only here, so changing it after creation does not switch the mode of an
		// open map.
		if (hxMap.MapType == hxMap.SINGLE_LEASE_MAP) {
			LeasePosition point = (LeasePosition) getIntent().getSerializableExtra("point");
			LatLng position = new LatLng(point.getLat(), point.getLng());
			// Centres the map on the house and leaves the zoom as it is.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
			mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(houseIcon));
			showPopup(point.getId(), point.getDescription(), point.getInnerIntroduction(), point.getLocation(), position,
					hxMap.singleLeaseCallback);
			((TextView) findViewById(R.id.location2)).setText(point.getLocation());
			// Returning skips the listeners, so in single mode the map never redraws or clears its
			// one marker.
			return;
		}
		// Draws once at the starting zoom; after that the listener redraws on every finished
		// change.
		showHouses();
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeFinish(MapStatus status) {
				showHouses();
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				JSONObject house = houses.get(marker);
				showPopup(house.optString("id"), house.optString("description"), house.optString("innerIntroduction"),
						house.optString("location"), marker.getPosition(), hxMap.leaseCallback);
				return true;
			}
		});
	}

	private void showHouses() {
		// Removes every overlay, so the markers of the previous zoom are gone before the new list
		// is drawn.
		mBaiduMap.clear();
		houses.clear();
		// The cast truncates and the result is clamped to 10..19: zoom 14.7 gives 14, so index 4
		// (Leaselevel14Map); zoom 3 gives 10, index 0; zoom 21 gives 19, index 9.
		int level = Math.min(Math.max((int) mBaiduMap.getMapStatus().zoom, 10), 19);
		for (JSONObject house : LEVELS.get(level - 10)) {
			LatLng position = new LatLng(house.optDouble("lat"), house.optDouble("lng"));
			// A MarkerOptions overlay comes back as a Marker, which becomes the key for the tap
			// lookup.
			houses.put((Marker) mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(houseIcon)), house);
		}
	}

	/**
	 * Shows lease_popup_content at the house; tapping it answers the callback with the house's id.
	 */
	private void showPopup(final String id, String description, String innerIntroduction, String location,
			LatLng position, final CallbackContext callback) {
		// Inflated with no parent because the InfoWindow holds the view.
		View popup = getLayoutInflater().inflate(R.layout.lease_popup_content, null);
		((TextView) popup.findViewById(R.id.description)).setText(description);
		((TextView) popup.findViewById(R.id.innerIntroduction)).setText(innerIntroduction);
		((TextView) popup.findViewById(R.id.location)).setText(location);
		// The whole popup is the tap target, not a single button.
		popup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.success(id);
			}
		});
		// -40 is the InfoWindow's y offset, which lifts the popup above the marker icon.
		mBaiduMap.showInfoWindow(new InfoWindow(popup, position, -40));
	}
}
