/*
 * Cordova plugin that opens bike and rental map activities, loads point lists from two asset JSON
 * files, and reports the device position. execute sends each of seven action names to a helper.
 * The start helpers store their callback and a MapType value in public static fields and launch
 * mapActivity or leaseActivity, and the single-point variants pass a Serializable point in the
 * intent. setBikeInfo and setLeaseInfo refill ten static lists each on the Cordova thread pool.
 * The platform network provider and a LocationClient both write the shared lat, lng and
 * Location_Mode fields, which getLocation reads on demand, so initialize must run first to create
 * both sources.
 */
package com.valravex.hxMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class hxMap extends CordovaPlugin implements LocationListener {
	private static final String LOG_TAG = "hxMap";
	private Activity context;
	
	/**
	 * Values that the four start helpers store in MapType: 1 and 2 for the bike activity, 3 and 4
	 * for the lease activity, with the even value marking a single-point launch.
	 */
	public static final int BIKE_MAP        = 1;
    public static final int SINGLE_BIKE_MAP = 2;
    public static final int LEASE_MAP       = 3;
    public static final int SINGLE_LEASE_MAP= 4;
    
    
	/**
	 * Compared against execute's action with equals; a name matching none of these is ignored.
	 */
	private String ACTION_STARTBIKEMAP     ="startBikeMap";
	private String ACTION_SETBIKEINFO      ="setBikeInfo";
	private String ACTION_STARTLEASEMAP    ="startLeaseMap";
	private String ACTION_SETLEASEINFO     ="setLeaseInfo";
	private String ACTION_STARTSINGLEBIKE  ="startSingleBike";
	private String ACTION_STARTSINGLELEASE ="startSingleLease";
	private String ACTION_GETLOCATION      ="getLocation";
	/**
	 * Static, so it holds the mode set by the last start helper across all plugin instances. It is
	 * written just before startActivity, and not at all when a single-point payload fails to
	 * parse.
	 */
	public static int MapType;
	
	/**
	 * Each start helper stores its callback here and does not answer it itself; a later call of
	 * the same helper overwrites the stored reference.
	 */
	public static CallbackContext bikeCallback;
	public static CallbackContext leaseCallback;
	public static CallbackContext singleBikeCallback;
    public static CallbackContext singleLeaseCallback;
	/**
	 * 具體車輛地圖
	 */
	public static ArrayList<JSONObject> level10Map = new ArrayList<JSONObject>();
	/**
	 * Like level10Map, each list numbered N holds the objects of the array under key "N" in
	 * bicyclexy.json, so level13Map holds the entries of key "13".
	 */
	public static ArrayList<JSONObject> level11Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level12Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level13Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level14Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level15Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level16Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level17Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level18Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> level19Map = new ArrayList<JSONObject>();
	
	/**
	 * 具體房屋地圖
	 */
	public static ArrayList<JSONObject> Leaselevel10Map = new ArrayList<JSONObject>();
	/**
	 * Filled from housexy.json under the same rule as the bike lists: Leaselevel15Map holds the
	 * objects under key "15".
	 */
	public static ArrayList<JSONObject> Leaselevel11Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel12Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel13Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel14Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel15Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel16Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel17Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel18Map = new ArrayList<JSONObject>();
	public static ArrayList<JSONObject> Leaselevel19Map = new ArrayList<JSONObject>();
	
	/**
	 * Configured in initialize but started only by getLocation, and only while the GPS provider is
	 * disabled.
	 */
	private LocationClient mLocClient;
	/**
	 * Stays 0 until the first fix, then becomes ANDROID_LOCATION or BAIDU_LOCATION depending on
	 * which listener last wrote lat and lng. getLocation converts coordinates only for
	 * ANDROID_LOCATION.
	 */
	private int Location_Mode=0;//1android 2baidu
	
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private MyLocationListenner myListener = new MyLocationListenner();
	
	// location
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    /**
     * Last fix from either source. Both stay 0 until one arrives, and getLocation treats 0 as no
     * fix.
     */
    private double lat;
    private double lng;
    private static final int ANDROID_LOCATION = 1;
    private static final int BAIDU_LOCATION = 2;
    
    @Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        context = cordova.getActivity();
        SDKInitializer.initialize(context.getApplicationContext());
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    	// A minimum time and distance of 0 ask for every network-provider update, each delivered
    	// to onLocationChanged on this object.
    	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
    	
    	mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener( myListener );
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
			option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		// With bd09ll, LocationClient fixes already come in Baidu coordinates, so getLocation
		// returns them unchanged and converts only platform fixes.
		mLocClient.setLocOption(option);
        super.initialize(cordova, webView);
    }
    
    
    
	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		Log.i(LOG_TAG, "action is :"+action);
		// Refreshed on each call because the helpers use it to start activities and read assets.
		context = this.cordova.getActivity();
		if(ACTION_STARTBIKEMAP.equals(action)){
			startMap(args,callbackContext);
		}else if(ACTION_SETBIKEINFO.equals(action)){
			setBikeInfo(args,callbackContext);
		}else if(ACTION_STARTLEASEMAP.equals(action)){
			startLeaseMap(args,callbackContext);
		}else if (ACTION_SETLEASEINFO.equals(action)) {
			setLeaseInfo(args,callbackContext);
		}else if (ACTION_STARTSINGLEBIKE.equals(action)) {
			startSingleBike(args, callbackContext);
		}else if (ACTION_STARTSINGLELEASE.equals(action)) {
			startSingleLease(args, callbackContext);
		}else if(ACTION_GETLOCATION.equals(action)){
			getLocation(args,callbackContext);
		}
		// Returns true even for an unknown action, which then gets no reply.
		return true;
	}
	
	private void startMap(CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		Log.i(LOG_TAG, "startMap");
		// Only stores the callback and mode; the intent carries no extras and the callback is not
		// answered here.
		this.bikeCallback=callbackContext;
		this.MapType=BIKE_MAP;
		Intent intent = new Intent(this.context, mapActivity.class);
		this.context.startActivity(intent);
	}
	
	private void startLeaseMap(CordovaArgs args, CallbackContext callbackContext) {
		Log.i(LOG_TAG, "startLeaseMap");
		this.leaseCallback=callbackContext;
		this.MapType=LEASE_MAP;
		Intent intent = new Intent(this.context, leaseActivity.class);
		this.context.startActivity(intent);
	}
	
	private void startSingleBike(CordovaArgs args,
			CallbackContext callbackContext) {
		Log.i(LOG_TAG, "startSingleBike");
		// Stored before parsing, so it is replaced even when the payload turns out to be invalid.
		this.singleBikeCallback=callbackContext;
		JSONObject json;
		try {
			// Argument 0 is a JSON string, and numbers are read as strings and then parsed. A
			// missing key or a non-numeric value answers an error, and nothing starts.
			json = new JSONObject(args.getString(0));
			if (json!=null) {
				String id=json.getString("id");
				float lat=new Float(json.getString("lat"));
				float lng=new Float(json.getString("lng"));
				String name=json.getString("name");
				String address=json.getString("address");
				// capacity and availBike are parsed as Integer, so a value like "12.0" throws
				// NumberFormatException and the caller gets the invalid-point error.
				int capacity=new Integer(json.getString("capacity"));
				int availBike=new Integer(json.getString("availBike"));
				BikePosition point=new BikePosition(id, lat, lng, name, address, capacity, availBike);
				Intent intent = new Intent(this.context, mapActivity.class);
				Bundle bundle = new Bundle();
				// The point travels under the key "point". MapType is set before startActivity, so
				// it already reads SINGLE_BIKE_MAP at launch.
				bundle.putSerializable("point", point);
				intent.putExtras(bundle);
				this.MapType=SINGLE_BIKE_MAP;
				this.context.startActivity(intent);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			callbackContext.error("{'err':'invalid point'}");
		}
	}
	
	private void startSingleLease(CordovaArgs args,CallbackContext callbackContext) {
		Log.i(LOG_TAG, "startSingleLease");
		this.singleLeaseCallback=callbackContext;
		JSONObject json;
		try {
			json = new JSONObject(args.getString(0));
			if (json!=null) {
				String id=json.getString("id");
				float lat=new Float(json.getString("lat"));
				float lng=new Float(json.getString("lng"));
				String description=json.getString("description");
				String innerIntroduction=json.getString("innerIntroduction");
				String location=json.getString("location");
				// The JSON key "decoration" fills houseDetail; the other keys match the
				// constructor's parameter names.
				String houseDetail=json.getString("decoration");
				LeasePosition point=new LeasePosition(id, lat, lng, description, innerIntroduction, location, houseDetail);
				Intent intent = new Intent(this.context, leaseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("point", point);
				intent.putExtras(bundle);
				this.MapType=SINGLE_LEASE_MAP;
				this.context.startActivity(intent);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			callbackContext.error("{'err':'invalid point'}");
		}
	}

	private void setBikeInfo(CordovaArgs args, CallbackContext callbackContext) {
		Log.i(LOG_TAG, "setBikeInfo");
		// The work runs on the Cordova thread pool, so execute returns before the file is read,
		// and the callback is answered from the worker thread.
		cordova.getThreadPool().execute(new Runnable() {
			JSONArray innerJsonArray;
			JSONObject outerJson;

			public void run() {
				// Clearing first makes each call replace the lists rather than append to them, so
				// calling twice does not double the entries.
				clearBikeArrrayList();
				try {
					String data = Utils.loadJSONFromAsset(context, "bicyclexy.json");
					if (data != null) {
						outerJson = new JSONObject(data);
						// i runs from 0 to 9 and selects key i + 10. For example, i = 3 reads the
						// array under "13", and the switch adds its objects to level13Map.
						for (int i = 0; i < 10; i++) {
							int palceInJSON = i + 10;
							// getJSONArray throws when a key from "10" to "19" is absent or not an
							// array. The catch below only prints the trace, lists filled so far
							// keep their entries, and the callback receives neither success nor
							// error.
							innerJsonArray = outerJson.getJSONArray("" + palceInJSON);
							if (innerJsonArray.length() == 0) {
								continue;
							} else {
								for (int j = 0; j < innerJsonArray.length(); j++) {
									switch (i) {
										case 0: {
											// Each element is cast to JSONObject, so the arrays
											// are expected to hold objects.
											level10Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 1: {
											level11Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 2: {
											level12Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 3: {
											level13Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 4: {
											level14Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 5: {
											level15Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 6: {
											level16Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 7: {
											level17Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 8: {
											level18Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 9: {
											level19Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										default:
											break;
									}
								}
							}
						}
						// Sent only after all ten keys have been read.
						callbackContext.success("{'success':'setBikeInfo'}");
					} else {
						// Reached when the asset loader returns null for the file.
						callbackContext.error("{'err':'bicyclexy.json is empty'}");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// These logs run after the try whether or not parsing finished, so after a failure
				// they show partial counts.
				Log.i(LOG_TAG, " level10Map length: " + level10Map.size());
				Log.i(LOG_TAG, " level11Map length: " + level11Map.size());
				Log.i(LOG_TAG, " level12Map length: " + level12Map.size());
				Log.i(LOG_TAG, " level13Map length: " + level13Map.size());
				Log.i(LOG_TAG, " level14Map length: " + level14Map.size());
				Log.i(LOG_TAG, " level15Map length: " + level15Map.size());
				Log.i(LOG_TAG, " level16Map length: " + level16Map.size());
				Log.i(LOG_TAG, " level17Map length: " + level17Map.size());
				Log.i(LOG_TAG, " level18Map length: " + level18Map.size());
				Log.i(LOG_TAG, " level19Map length: " + level19Map.size());
			}
		});

	}
	
	private void setLeaseInfo(
			CordovaArgs args,
			CallbackContext callbackContext) {
		Log.i(LOG_TAG, "setLeaseInfo");

		cordova.getThreadPool().execute(new Runnable() {
			JSONArray innerJsonArray;
			JSONObject outerJson;

			public void run() {
				// Uses the same clear-then-fill scheme and ten keys as setBikeInfo, targeting the
				// Leaselevel lists.
				clearLeaseArrrayList();
				try {
					String data = Utils.loadJSONFromAsset(context, "housexy.json");
					if (data != null) {
						outerJson = new JSONObject(data);
						for (int i = 0; i < 10; i++) {
							int palceInJSON = i + 10;
							innerJsonArray = outerJson.getJSONArray("" + palceInJSON);
							if (innerJsonArray.length() == 0) {
								continue;
							} else {
								for (int j = 0; j < innerJsonArray.length(); j++) {
									switch (i) {
										case 0: {
											Leaselevel10Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 1: {
											Leaselevel11Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 2: {
											Leaselevel12Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 3: {
											Leaselevel13Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 4: {
											Leaselevel14Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 5: {
											Leaselevel15Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 6: {
											Leaselevel16Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 7: {
											Leaselevel17Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 8: {
											Leaselevel18Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										case 9: {
											Leaselevel19Map.add((JSONObject) innerJsonArray.get(j));
											break;
										}
										default:
											break;
									}
								}
							}
						}
						callbackContext.success("{'success':'setLeaseInfo'}");
					} else {
						callbackContext.error("{'err':'housexy.json is empty'}");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i(LOG_TAG, " Leaselevel10Map length: " + Leaselevel10Map.size());
				Log.i(LOG_TAG, " Leaselevel11Map length: " + Leaselevel11Map.size());
				Log.i(LOG_TAG, " Leaselevel12Map length: " + Leaselevel12Map.size());
				Log.i(LOG_TAG, " Leaselevel13Map length: " + Leaselevel13Map.size());
				Log.i(LOG_TAG, " Leaselevel14Map length: " + Leaselevel14Map.size());
				Log.i(LOG_TAG, " Leaselevel15Map length: " + Leaselevel15Map.size());
				Log.i(LOG_TAG, " Leaselevel16Map length: " + Leaselevel16Map.size());
				Log.i(LOG_TAG, " Leaselevel17Map length: " + Leaselevel17Map.size());
				Log.i(LOG_TAG, " Leaselevel18Map length: " + Leaselevel18Map.size());
				Log.i(LOG_TAG, " Leaselevel19Map length: " + Leaselevel19Map.size());
			}
		});
	}
	
	private void getLocation(CordovaArgs args,CallbackContext callbackContext) throws JSONException{
		// When GPS is disabled, the LocationClient is started as a second source, guarded so a
		// running client is not restarted. Nothing here waits for it, so this call answers from
		// whatever lat and lng already hold, and a new fix only helps later calls.
		if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
        	if(!mLocClient.isStarted()){     		
        		mLocClient.start();
        	}
        }
		// Without a fix in both fields, the caller gets an error. A fix lying exactly on
		// the equator or the prime meridian is treated the same way.
		if(lat!=0 && lng!=0){
			// A platform fix is in GPS coordinates and is converted with CoordinateConverter
			// before it is returned. A LocationClient fix was requested as bd09ll and is returned
			// as is. Both replies are JSON such as {"lat":31.23,"lng":121.47}.
			if (Location_Mode==ANDROID_LOCATION) {
				Log.i(LOG_TAG, "lat = "+lat+" lng = "+lng);
				CoordinateConverter converter  = new CoordinateConverter();
				converter.from(CoordinateConverter.CoordType.GPS);
				LatLng srcLatLng=new LatLng(lat,lng);
				converter.coord(srcLatLng);
				LatLng desLatLng = converter.convert();
				callbackContext.success("{\"lat\":"+desLatLng.latitude+",\"lng\":"+desLatLng.longitude+"}");
			}else if (Location_Mode==BAIDU_LOCATION) {
				callbackContext.success("{\"lat\":"+lat+",\"lng\":"+lng+"}");
			}
		}else{
			callbackContext.error("{'err':'no location yet'}");
		}
	}
	
	/**
	 * Called at the start of each setBikeInfo run so that repeated loads do not accumulate.
	 */
	private void clearBikeArrrayList() {
		level10Map.clear();
		level11Map.clear();
		level12Map.clear();
		level13Map.clear();
		level14Map.clear();
		level15Map.clear();
		level16Map.clear();
		level17Map.clear();
		level18Map.clear();
		level19Map.clear();
	}
	
	private void clearLeaseArrrayList() {
		Leaselevel10Map.clear();
		Leaselevel11Map.clear();
		Leaselevel12Map.clear();
		Leaselevel13Map.clear();
		Leaselevel14Map.clear();
		Leaselevel15Map.clear();
		Leaselevel16Map.clear();
		Leaselevel17Map.clear();
		Leaselevel18Map.clear();
		Leaselevel19Map.clear();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Marks the platform as the source, so getLocation converts these coordinates.
		Location_Mode=ANDROID_LOCATION;
		lat=location.getLatitude();
		lng=location.getLongitude();
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.i(LOG_TAG, "onStatusChanged");
	}
	
	@Override
	public void onProviderEnabled(String provider) {
		Log.i(LOG_TAG, "onStatusChanged");
	}
	
	@Override
	public void onProviderDisabled(String provider) {
		Log.i(LOG_TAG, "onProviderDisabled");
	}
	
	 /**
	  * Reads the last known fix of the best enabled provider chosen by getCriteria and stores it
	  * as a platform fix. The GPS status listener calls it on the first fix.
	  */
	 private void updateLocation() {
	        String bestProvider = locationManager.getBestProvider(getCriteria(), true);
	        Location location = locationManager.getLastKnownLocation(bestProvider);
	        Location_Mode=ANDROID_LOCATION;
	        lat=location.getLatitude();
			lng=location.getLongitude();
	    }

	    /**
	     * Used only by updateLocation, where getBestProvider with true ranks only enabled
	     * providers against these settings.
	     */
	    private Criteria getCriteria() {
	        Criteria criteria = new Criteria();
	        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
	        criteria.setAccuracy(Criteria.ACCURACY_FINE);
	        // 设置是否要求速度
	        criteria.setSpeedRequired(false);
	        // 设置是否允许运营商收费
	        criteria.setCostAllowed(false);
	        // 设置是否需要方位信息
	        criteria.setBearingRequired(false);
	        // 设置是否需要海拔信息
	        criteria.setAltitudeRequired(false);
	        // 设置对电源的需求
	        criteria.setPowerRequirement(Criteria.POWER_LOW);
	        return criteria;
	    }
	
	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the stored source and coordinates keep their previous
			// values.
			if (location == null)
				return;
			Location_Mode=BAIDU_LOCATION;
			lat=location.getLatitude();
			lng=location.getLongitude();
		}
		
		/**
		 * Left empty, so POI results change no state.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * On the first GPS fix, refreshes lat and lng through updateLocation. Satellite-status events
	 * only count satellites for the log, and start and stop events are only logged.
	 */
	GpsStatus.Listener listener = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			switch (event) {
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				Log.i(LOG_TAG, "第一次定位");
				updateLocation();
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Log.i(LOG_TAG, "卫星状态改变");
				// 获取当前状态
				GpsStatus gpsStatus = locationManager.getGpsStatus(null);
				// 获取卫星颗数的默认最大值
				int maxSatellites = gpsStatus.getMaxSatellites();
				// 创建一个迭代器保存所有卫星
				Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
				int count = 0;
				// The loop ends when the iterator runs out or count passes maxSatellites, so at
				// most maxSatellites + 1 satellites are counted.
				while (iters.hasNext() && count <= maxSatellites) {
					iters.next();

					count++;
				}
				System.out.println("搜索到：" + count + "颗卫星");
				break;
			case GpsStatus.GPS_EVENT_STARTED:
				Log.i(LOG_TAG, "定位启动");
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				Log.i(LOG_TAG, "定位结束");
				break;
			}
		};
	};
}
