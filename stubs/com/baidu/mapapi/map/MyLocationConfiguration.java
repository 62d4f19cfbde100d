/* Stand-in for the Baidu map SDK, which no registry serves. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}
