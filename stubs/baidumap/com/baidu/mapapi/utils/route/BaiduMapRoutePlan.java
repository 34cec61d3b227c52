/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had here: hands
 * the route's end point and name to whatever app answers a geo: Intent.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        String end = option.endPoint.latitude + "," + option.endPoint.longitude;
        Uri uri = Uri.parse("geo:" + end + "?q=" + end + "(" + Uri.encode(option.endName) + ")");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
