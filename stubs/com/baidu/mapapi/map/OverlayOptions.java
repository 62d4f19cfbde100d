/* Stand-in for the Baidu map SDK, which no registry serves. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
