/*
 * Value holder for one rental point: an id, a float latitude and longitude, and four text fields.
 * It is Serializable so it can ride as an intent extra, as hxMap does under "point", and it has no
 * setters, so values stay as constructed.
 */
package com.valravex.hxMap;

import java.io.Serializable;

public class LeasePosition implements Serializable{

	private static final long serialVersionUID = -3512323109322444716L;
	
	private String id;
	/**
	 * Stored as float, so coordinates parsed from strings keep only about seven significant
	 * digits.
	 */
	private float  lat;//緯度
	private float  lng;//經度
	private String description;
	private String innerIntroduction;
	private String location;//位置
	private String houseDetail; //裝修
	
	/**
	 * hxMap.startSingleLease fills houseDetail from the JSON key "decoration".
	 */
	public LeasePosition( String id,float lat, float lng, String description,	String innerIntroduction, String location, String houseDetail) {
		this.id=id;
		this.lat = lat;
		this.lng = lng;
		this.description = description;
		this.innerIntroduction = innerIntroduction;
		this.location = location;
		this.houseDetail = houseDetail;
	}
	public String getId(){
		return this.id;
	}
	public float getLat() {
		return lat;
	}

	public float getLng() {
		return lng;
	}

	public String getDescription() {
		return description;
	}

	public String getInnerIntroduction() {
		return innerIntroduction;
	}

	public String getHouseDetail() {
		return this.houseDetail;
	}

	public String getLocation() {
		return location;
	}
}
