/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had here: a
 * marker icon, kept as its drawable resource id.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
    }
}
