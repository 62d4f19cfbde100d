/* Stand-in for the Baidu map SDK, which no registry serves.
 * Markers and the info window are child views of the MapView, offset from its centre as on a
 * 256-pixel world tile at the zoom. */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    /** The stand-in starts over Beijing at zoom 12. */
    private MapStatus status = new MapStatus(12, new LatLng(39.915, 116.404));
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        // Options other than MarkerOptions fail on this cast; the real map also draws other
        // overlay kinds, such as polylines.
        MarkerOptions markerOptions = (MarkerOptions) options;
        final Marker marker = new Marker(markerOptions.position);
        ImageView icon = new ImageView(mapView.getContext());
        icon.setImageResource(markerOptions.icon.resourceId);
        icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        // The offset is fixed from the status at this moment, so markers stay put when zoom or
        // target later change, unlike the real map.
        place(icon, marker.getPosition(), 0);
        return marker;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.removeView(infoWindowView);
        infoWindowView = infoWindow.view;
        place(infoWindow.view, infoWindow.position, infoWindow.yOffset);
    }

    public void clear() {
        mapView.removeAllViews();
        infoWindowView = null;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(Float.isNaN(update.zoom) ? status.zoom : update.zoom,
                update.target == null ? status.target : update.target);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    private void place(View view, LatLng position, int yOffset) {
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        view.setTranslationX((float) ((position.longitude - status.target.longitude) * pixelsPerDegree));
        view.setTranslationY((float) ((status.target.latitude - position.latitude) * pixelsPerDegree) + yOffset);
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
