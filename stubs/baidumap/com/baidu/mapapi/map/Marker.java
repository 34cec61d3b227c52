/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had here: a
 * marker added to the map, holding its options' values.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    public final LatLng position;
    public final BitmapDescriptor icon;
    public final int zIndex;
    public final boolean draggable;
    public final MarkerOptions.MarkerAnimateType animateType;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        draggable = options.draggable;
        animateType = options.animateType;
    }
}
