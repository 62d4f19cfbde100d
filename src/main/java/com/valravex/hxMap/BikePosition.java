/*
 * Holds one bike station's id, coordinates, name, address, capacity and available bikes; the
 * constructor sets all of them and the getters only read them.
 */
package com.valravex.hxMap;

import java.io.Serializable;

/**
 * Serializable so startSingleBike can pass it in a Bundle under "point" to mapActivity.
 */
public class BikePosition implements Serializable{

	/**
	 * A fixed id keeps a serialized point readable between builds as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 4386529157726813841L;

	private String id;
	private float  lat;//緯度
	private float  lng;//經度
	private String name;
	private String address;
	private int capacity;
	private int availBike;

	public BikePosition(String id, float lat, float lng, String name, String address, int capacity, int availBike) {
		this.id = id;
		this.lat = lat;
		this.lng = lng;
		this.name = name;
		this.address = address;
		this.capacity = capacity;
		this.availBike = availBike;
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

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getAvailBike() {
		return availBike;
	}
}
