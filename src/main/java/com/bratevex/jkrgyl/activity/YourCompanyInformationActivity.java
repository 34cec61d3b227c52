/*
 * Shows one company's details and location, fetched by POSTing the session ID and the APPUSER_ID
 * extra to Config.GetUser, and offers buttons to dial the company phone or open a driving route to
 * it. onCreate sets the layout, injects views, takes the map and then starts GetUser. Its callback
 * fills the labels on the UI thread and stores phone, weidu and jindu. It then marks the map
 * through setMapView, or geocodes ADDRESS on a worker thread that writes the coordinates and posts
 * setMapView back. onViewClicked reads those same fields at click time, so before a response
 * arrives phone is empty and both coordinates are null.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.custom.TipDialog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YourCompanyInformationActivity extends BaseActivity {

    @InjectView(R.id.tv_gsmc)
    TextView tvGsmc;
    @InjectView(R.id.tv_szdq)
    TextView tvSzdq;
    @InjectView(R.id.tv_xxdz)
    TextView tvXxdz;
    @InjectView(R.id.tv_lxr)
    TextView tvLxr;
    @InjectView(R.id.tv_lxdh)
    TextView tvLxdh;
    @InjectView(R.id.tv_qyfr)
    TextView tvQyfr;
    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * One bitmap is created with the activity and shared by every marker setMapView adds. It is
     * released in onDestroy.
     */
    BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    /**
     * Each setMapView call adds a new overlay and stores it here, without removing the one stored
     * before.
     */
    private Marker mMarkerA;

    /**
     * jindu holds LONGITUDE and weidu holds LATITUDE as decimal-degree strings. They are null
     * until the response or the geocoder sets them, and they are parsed with Double.parseDouble
     * wherever they are used.
     */
    String jindu;
    String weidu;
    /**
     * Starts empty, so a call confirmed before the response arrives dials "tel:" with no number.
     */
    String phone = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_company_information);
        ButterKnife.inject(this);
        // The map view is not in the injector, so it is looked up directly, after setContentView.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);

        // Runs last so that mMapView and mBaiduMap exist before any callback reaches setMapView.
        GetUser();
    }

    @Override
    protected void onDestroy() {
        // The map view and the marker bitmap are released before super.onDestroy.
        mMapView.onDestroy();
        bd.recycle();
        super.onDestroy();
    }
    /**
     * Posts the session ID and the APPUSER_ID extra to Config.GetUser. A resultCode of "06" sends
     * the user to login and closes this screen; any other code fills the fields from "data" when
     * it is present.
     */
    private void GetUser() {
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetUser)
                .post(builder.build())
                .build();
        // OkHttp runs these callbacks off the main thread, which is why each view update below is
        // wrapped in runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is logged and shown as a toast. The fields keep their layout text and the
                // map is never centred or marked.
                Log.i("wangshu", e.toString() + "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                final String data=response.body().string();
                JsonFormat.i("GetUser", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    // optString returns an empty string for a missing key, so a response without
                    // resultCode skips this branch and reaches the data check.
                    if (json.optString("resultCode")!=null&json.optString("resultCode").equals("06")){
                        YourCompanyInformationActivity.this.showToast("请重新登录");
                        Intent intent = new Intent(YourCompanyInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        YourCompanyInformationActivity.this.finish();
                        return;
                    }
                    // If data is missing or is not an object, a toast is shown and the labels and
                    // map stay unchanged.
                    if (json.optJSONObject("data") == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("获取公司信息失败");
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvGsmc.setText("公司名称：  "+json.optJSONObject("data").optString("SHOP_NAME"));
                            // PROVINCE, CITY and AREA are joined with no separator. For example,
                            // "A", "B" and "C" display as "所在地区：  ABC".
                            tvSzdq.setText("所在地区：  "+json.optJSONObject("data").optString("PROVINCE")+json.optJSONObject("data").optString("CITY")+json.optJSONObject("data").optString("AREA"));
                            tvXxdz.setText("详细地址：  "+json.optJSONObject("data").optString("ADDRESS"));
                            tvLxr.setText("联系人：      "+json.optJSONObject("data").optString("COMPANY_CONTACTS"));
                            tvLxdh.setText("联系电话：  "+json.optJSONObject("data").optString("COMPANY_TEL"));
                            tvQyfr.setText("企业法人：  "+json.optJSONObject("data").optString("LEGAL_PRESON"));
                            // This is kept for the call button, which dials whatever value is
                            // stored when the dialog is confirmed.
                            phone = json.optJSONObject("data").optString("COMPANY_TEL");
                            //拿到 地图上面定位的经纬度，调用setMapView（）方法显示地图上面的定位并设置地图的中心点为此经纬度
                            weidu= json.optJSONObject("data").optString("LATITUDE");;
                            jindu = json.optJSONObject("data").optString("LONGITUDE");
                            // When both coordinates are present, the map is set at once. Otherwise
                            // ADDRESS is geocoded on a new thread, because
                            // Geocoder.getFromLocationName blocks while it looks the address up.
                            if (!StringUtil.isEmpty(weidu)&&!StringUtil.isEmpty(jindu)) {
                                setMapView();
                            }else {
                                final String address = json.optJSONObject("data").optString("ADDRESS");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGeoPointBystr(address);
                                    }
                                }).start();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged and reported with a toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据解析失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * A single handler serves all three injected clicks, and the switch selects the action by view
     * ID.
     */
    @OnClick({R.id.iv_back, R.id.tv_daohang, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call:
                //拨打电话
                TipDialog tipDialog = new TipDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.dialog_btn_sure) {
                            callPhone(phone);
                        }
                    }
                });
                tipDialog.setMessage("确认拨打电话");
                tipDialog.setBtnSure("确定");
                tipDialog.setBtnCancel("取消");
                tipDialog.show();
                break;
            case R.id.tv_daohang:
                //到导航
                double mLat1 = Double.parseDouble("25.29");
                double mLon1 = Double.parseDouble("110.28");
                LatLng ll1 = new LatLng(mLat1, mLon1);   //我的位置

                // With no coordinates yet, whether the response has not arrived or it held none
                // and geocoding found nothing, a toast is shown instead of a route.
                if (StringUtil.isEmpty(weidu) || StringUtil.isEmpty(jindu)) {
                    showToast("暂无公司位置信息");
                    break;
                }
                // parseDouble throws NumberFormatException for non-numeric text, and these two
                // lines sit outside the try below.
                double mLat2 = Double.parseDouble(weidu);
                double mLon2 = Double.parseDouble(jindu);
                LatLng ll2 = new LatLng(mLat2, mLon2);    // 工作地址

                RouteParaOption paraOption = new RouteParaOption()
                        .startPoint(ll1)        // 起点经纬度
                        .startName("我的位置")  // 起点位置
                        .endPoint(ll2)          // 终点经纬度
                        .endName("工作地址");    // 终点位置
                // Any exception from opening the route is printed and shown to the user as a
                // toast.
                try {
                    // Opens a driving route from ll1 to ll2 in Baidu Maps.
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("无法打开导航");
                }

                break;
        }
    }

    //调用系统的拨号界面
    public void callPhone(String num) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. For
        // example, "12345" becomes "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + num));
        startActivity(intent);
    }

    /**
     * Callers must first set weidu and jindu to parseable numbers. The destroyed check matters
     * because the geocoder thread can post this method after the activity has finished.
     */
    private void setMapView() {
        if (isDestroyed()) {
            return;
        }
        //地图放大
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(Double.parseDouble(weidu), Double.parseDouble(jindu)))
                .zoom(14.5f);    //数值越大，地图放大等级越大
        // The map is centred on the company at zoom level 14.5.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // This is a static call, so custom map styling is switched on for every MapView, not just
        // this one.
        MapView.setMapCustomEnable(true);
        // 添加地图图标
        LatLng location = new LatLng(Double.parseDouble(weidu), Double.parseDouble(jindu));
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(location).icon(bd).zIndex(9)
                .draggable(true);
        // 跳动动画
        option.animateType(MarkerOptions.MarkerAnimateType.jump);
        // 在地图上添加Marker，并显示
        mMarkerA = (Marker) mBaiduMap.addOverlay(option);

    }

    /**
     * 根据输入的地址获取经纬度
     */
    public GeoPoint getGeoPointBystr(String addstr) {
        GeoPoint gp = null;
        if (addstr != null) {
            Geocoder coder = new Geocoder(this, Locale.CHINA);
            List<Address> address;
            try {
                address = coder.getFromLocationName(addstr, 1);
                if (!address.isEmpty()) {
                    Address location = address.get(0);
                    double jin = location.getLatitude() * 1e6;
                    double wei = location.getLongitude() * 1e6;
                    // 地图需要以度为单位的纬度和经度
                    weidu = location.getLatitude() + "";
                    jindu = location.getLongitude() + "";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setMapView();
                        }
                    });
                    System.out.println("经度：" + jin);
                    System.out.println("纬度：" + wei);
                    gp = new GeoPoint((int) jin, (int) wei);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return gp;
    }
}
