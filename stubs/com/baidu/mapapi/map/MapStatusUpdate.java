/* Stand-in for the Baidu map SDK, which no registry serves.
 * A change of the map's status: a null target or a NaN zoom keeps the map's own. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
