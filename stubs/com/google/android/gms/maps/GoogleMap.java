// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): keeps the markers,
// polylines and camera the app sets; marker views in the map fragment's view call the listeners.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private final int[] padding = new int[4];
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private FrameLayout view;

    GoogleMap() {}

    void attach(FrameLayout view) {
        this.view = view;
        if (view == null) return;
        view.setOnClickListener(v -> {
            // Reports the camera target, not the tapped point the real map gives.
            if (mapClickListener != null) mapClickListener.onMapClick(camera.target);
        });
        for (Marker marker : markers) addMarkerView(marker);
    }

    private void addMarkerView(final Marker marker) {
        if (view == null) return;
        TextView markerView = new TextView(view.getContext());
        markerView.setText(marker.getTitle());
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> clickMarker(marker));
        view.addView(markerView);
    }

    private void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        if (view != null) view.removeAllViews();
    }

    /**
     * Stored only and read nowhere here, while the real map shifts its controls and camera centre
     * by the padding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        addMarkerView(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = camera.zoom;
        if (update.zoom != null) {
            zoom = update.zoom;
        } else if (update.bounds != null) {
            double span = Math.max(update.bounds.northeast.latitude - update.bounds.southwest.latitude,
                    update.bounds.northeast.longitude - update.bounds.southwest.longitude);
            // Zoom comes from the widest span of the bounds alone, not from view size and padding
            // as in the real map: a 45-degree span gives log2(360/45) = 3.
            zoom = span <= 0 ? 21f : (float) Math.min(21, Math.max(2, Math.log(360 / span) / Math.log(2)));
        }
        camera = new CameraPosition(update.target, zoom);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, unlike the real map, which animates the move.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** What the stand-in has drawn, for readers of the screen (the renderer shows these). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }
}
