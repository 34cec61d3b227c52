/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had here: a
 * point in millionths of a degree.
 */
package com.baidu.mapapi.model.inner;

public final class GeoPoint {
    public final int latitudeE6;
    public final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
