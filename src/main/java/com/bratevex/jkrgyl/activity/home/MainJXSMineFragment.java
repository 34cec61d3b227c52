/*
 * Backs a "mine" page that shows a shop name, phone, logo, four badge counts, "favorites" and
 * "tracer" counts and an account balance, and it opens other screens when rows are tapped.
 * lazyLoad sends three form POSTs (GetAppUser, GetScZjAccount, GetAccount), but only once the view
 * exists and the page is visible. GetAppUser runs again whenever a "PaySuccessActivity" broadcast
 * arrives. Each request reads its body on an OkHttp worker thread and then hops to the UI thread.
 * There it starts LoginActivity on resultCode "06" and fills views only on "01". GetAppUser also
 * writes account type, legal person and shop name into AppDataCache.
 */
package com.bratevex.jkrgyl.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyOrderActivity_JXS;
import com.bratevex.jkrgyl.activity.SalesDataActivity;
import com.bratevex.jkrgyl.activity.SalesListActivity;
import com.bratevex.jkrgyl.activity.SettingActivity;
import com.bratevex.jkrgyl.activity.mine.ChangeLoginPasswordActivity;
import com.bratevex.jkrgyl.activity.mine.CollectionListActivity;
import com.bratevex.jkrgyl.activity.mine.EnterpriseInfoNewActivity;
import com.bratevex.jkrgyl.activity.mine.FootPrintListActivity;
import com.bratevex.jkrgyl.activity.order.BjOrderListActivity;
import com.bratevex.jkrgyl.activity.video.MyVideoListActivity;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//进销商我的页面
public class MainJXSMineFragment extends BaseFragment {

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * The four badges show the DAIFU, DAIFA, DAISHOU and DAIJIE counts from GetAppUser. Each one
     * stays GONE when its count is 0.
     */
    @InjectView(R.id.tv_red_dfk)
    TextView tvRedDfk;
    @InjectView(R.id.tv_red_dfh)
    TextView tvRedDfh;
    @InjectView(R.id.tv_red_dsh)
    TextView tvRedDsh;
    @InjectView(R.id.tv_red_djz)
    TextView tvRedDjz;
    /**
     * Receives data.availableBlance from GetAccount through withNumber(...).start().
     */
    @InjectView(R.id.tv_yuer)
    RiseNumberTextView tvYuer;
    /**
     * scsl_tv and zjsl_tv show the top-level "favorites" and "tracer" counts from GetScZjAccount.
     */
    @InjectView(R.id.scsl_tv)
    TextView scsl_tv;
    @InjectView(R.id.zjsl_tv)
    TextView zjsl_tv;
    @InjectView(R.id.iv_photo)
    RoundedImageView ivPhoto;
    private boolean isViewCreate = false;// 界面是否已创建完成
    private boolean isViewVisible = false;// 界面是否可见
    /**
     * Set from the arguments that newInstance writes, and read only in the log messages.
     */
    private int index;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_jxs2, null);
        ButterKnife.inject(this, view);
        // Reads the value newInstance stored. The fragment relies on being built through
        // newInstance so that this bundle exists.
        index = getArguments().getInt("index");
        IntentFilter intentFilter = new IntentFilter("PaySuccessActivity");
        // Registered on every view creation and unregistered in onDestroyView. The two calls must
        // stay paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().registerReceiver(receiverminejhs, intentFilter);
        return view;
    }

    /**
     * On a "PaySuccessActivity" broadcast this refreshes only the header and badges through
     * GetAppUser. It does not refresh the balance or the favorites and tracer counts.
     */
    private BroadcastReceiver receiverminejhs = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("PaySuccessActivity")) {
                GetAppUser();//接收到广播后要做的事
            }

        }

    };

    /**
     * Keeps index in the arguments bundle rather than in a field, so it comes back when the system
     * recreates the fragment. For example, newInstance(2) gives a fragment whose onCreateView
     * reads index 2.
     */
    public static MainJXSMineFragment newInstance(int index) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        MainJXSMineFragment fragment = new MainJXSMineFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // A pager may call setUserVisibleHint(true) before the view exists. Setting the flag here
        // and calling lazyLoad lets that earlier visibility still trigger the load.
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            isViewVisible = true;
            // The view flag stays true once set, so every return to visible fires the requests
            // again. Each time the page is shown again, it refreshes.
            lazyLoad();
        } else {
            // Hiding the page does not cancel requests already sent. It only stops lazyLoad from
            // sending new ones until the page is visible again.
            isViewVisible = false;
        }
    }

    /**
     * 真正的懒加载数据
     */
    private void lazyLoad() {
        // Both flags must be true. Without a view, the callbacks would write to fields that are
        // not bound yet, and without visibility an off-screen page would load early. Case 1: view
        // created first, then hint true, so the load runs once in setUserVisibleHint. Case 2: hint
        // true first, then view created, so the load runs once in onViewCreated.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            // The three requests run at the same time. Their callbacks update separate views, so
            // the order in which replies arrive does not change the result.
            GetAppUser();
            GetScZjAccount();
            GetAccount();
        }
    }

    /*
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver added in onCreateView, then clears the injected fields through
        // the injector's reset.
        getActivity().unregisterReceiver(receiverminejhs);
        ButterKnife.reset(this);
    }

    @OnClick({R.id.ll_me, R.id.ll_yggl, R.id.ll_wdbj, R.id.tv_dfk, R.id.ll_syzb, R.id.tv_ckqv, R.id.tv_dfh, R.id
            .tv_dsh, R.id.tv_djz, R.id.ll_xssj, R.id.iv_setting, R.id.ll_szmm, R.id.ll_qyxx, R.id.iv_dfk, R.id
            .iv_dfh, R.id.iv_dsh, R.id.iv_djz, R.id.sc_ll, R.id.zj_ll})
    public void onViewClicked(View view) {
        // Each order-state image and its text open the same screen with the same "int" extra. dfk
        // passes 1, dfh passes 2, dsh passes 3 and djz passes 4, for both the tv_ and iv_ ids.
        switch (view.getId()) {
            case R.id.ll_syzb://视频资讯
                // Passes the cached APPUSER_ID under the key "APPUSER_ID".
                startActivity(new Intent(getActivity(), MyVideoListActivity.class).putExtra
                        ("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID()));
                break;
            case R.id.tv_ckqv://订单查看全部
                // Starts MyOrderActivity_JXS without the "int" extra that the state entries below
                // add.
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class));
                break;
            case R.id.tv_dfh://订单待发货
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 2));
                break;
            case R.id.tv_dsh://订单待收货
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 3));
                break;
            case R.id.tv_djz:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 4));
                break;
            case R.id.tv_dfk:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 1));
                break;
            case R.id.ll_xssj:
                startActivity(new Intent(getActivity(), SalesDataActivity.class));
                break;
            case R.id.ll_yggl:
                startActivity(new Intent(getActivity(), SalesListActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_szmm:
                startActivity(new Intent(getActivity(), ChangeLoginPasswordActivity.class));
                break;
            // ll_qyxx and ll_me both open EnterpriseInfoNewActivity.
            case R.id.ll_qyxx:
                startActivity(new Intent(getActivity(), EnterpriseInfoNewActivity.class));
                break;
            case R.id.ll_me:
                startActivity(new Intent(getActivity(), EnterpriseInfoNewActivity.class));
                break;
            case R.id.ll_wdbj:
                startActivity(new Intent(getActivity(), BjOrderListActivity
                        .class));
                break;
            case R.id.iv_dfk:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 1));
                break;
            case R.id.iv_dfh:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 2));
                break;
            case R.id.iv_dsh:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 3));
                break;
            case R.id.iv_djz:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra
                        ("int", 4));
                break;
            case R.id.sc_ll:
                startActivity(new Intent(getActivity(), CollectionListActivity.class));
                break;
            case R.id.zj_ll:
                startActivity(new Intent(getActivity(), FootPrintListActivity.class));
                break;
        }
    }

    /**
     * 解析为Entity数据
     */
    public List<Entity> parserResponse(String result) {
        // Always returns a list, never null. The list is empty for an empty result or a missing or
        // empty bannerList.
        List<Entity> list = new ArrayList<Entity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(result)) {
            return list;
        }
        try {
            // Expects {"data":{"bannerList":[...]}}. A missing data object throws
            // NullPointerException, and the broad catch below turns that into an empty return.
            JSONArray jsonArray = new JSONObject(result).optJSONObject("data").optJSONArray
                    ("bannerList");
            if (jsonArray == null || jsonArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element goes back to text and into Gson, which maps keys to Entity fields
                // by exact name. If element 3 fails, elements 0 to 2 are already in the list and
                // are returned.
                list.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), Entity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析为MessageEntity数据
     */
    private List<MessageEntity> parserResponse_list(String result) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(result)) {

            return list;
        }
        try {
            // Here "data" is the array itself, not an object that wraps bannerList as in
            // parserResponse.
            JSONArray jsonArray = new JSONObject(result).optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Same partial-result rule as parserResponse: elements parsed before a failure
                // stay in the returned list.
                list.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity
                        .class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }


    /**
     * Loading is left to lazyLoad and the broadcast, so resuming alone does not refresh the page.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取用户信息及各订单状态的数量
     */
    private void GetAppUser() {
        // Replaces the shared mOkHttpClient with a new client on every call, so each request from
        // lazyLoad gets its own client.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();//创建表单构造器

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        Request request = new Request.Builder().url(Config.GetAppUser).post(builder
                .build()).build();//创建Request
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread. That is why
        // all view work is posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();//通过e.toString()获取错误信息
                Log.i("wangshu", e.toString());//通过e.toString()获取错误信息
                // getActivity() is null once the fragment is detached. In that case the failure is
                // only logged.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read here, off the UI thread, because string() blocks on the network
                // and can be consumed only once. The final copy is what the UI runnable parses.
                final String responseStr = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(responseStr));
                // A detached fragment drops the reply before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // All four badges are hidden before parsing. A "06" reply, a code
                            // other than "01" or a JSONException therefore leaves none of them
                            // showing a stale count.
                            tvRedDfk.setVisibility(View.GONE);
                            tvRedDfh.setVisibility(View.GONE);
                            tvRedDsh.setVisibility(View.GONE);
                            tvRedDjz.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // 如果未登陆：则跳转至登陆界面。
                            if (jsonObject.optString("resultCode") != null & jsonObject
                                    .optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                                // Returns before the "01" branch, so name, phone and logo keep
                                // their previous content.
                                return;
                            }
                            if ((jsonObject.optString("resultCode").equals("01"))) {

                                if (jsonObject.optJSONObject("data").optString("LONG_LOGO") !=
                                        null) {
                                    // Glide is bound to the application context, so the load is
                                    // not tied to the activity's lifecycle. my_touxiang shows
                                    // while the logo loads and again if the load fails.
                                    RequestBuilder<Drawable> drawableRequestBuilder = Glide
                                            .with(getActivity().getApplicationContext()).load(jsonObject.optJSONObject("data").optString("LONG_LOGO"));
                                    RequestOptions.bitmapTransform(new RoundedCorners(20));
                                    drawableRequestBuilder.apply(RequestOptions.placeholderOf(R
                                            .drawable.my_touxiang).error(R.drawable
                                            .my_touxiang)).into(ivPhoto);
                                }
                                // optString gives "" for a missing key, so an absent SHOP_NAME
                                // clears the name instead of leaving old text.
                                tvName.setText(jsonObject.optJSONObject("data").optString
                                        ("SHOP_NAME"));
                                tvPhone.setText("账号： " + jsonObject.optJSONObject("data")
                                        .optString("PHONE"));
                                // ACCOUNT_TYPE is stored as a string. A value of 2 becomes "2",
                                // and a missing key becomes "0" because optInt defaults to 0.
                                AppDataCache.getInstance().setACCOUNT_TYPE("" + jsonObject
                                        .optJSONObject("data").optInt("ACCOUNT_TYPE"));
                                AppDataCache.getInstance().setLEGAL_PRESON("" + jsonObject
                                        .optJSONObject("data").optString("LEGAL_PRESON"));
                                AppDataCache.getInstance().setSHOP_NAME("" + jsonObject
                                        .optJSONObject("data").optString("SHOP_NAME"));
                                tvRedDfh.setVisibility(View.GONE);
                                tvRedDsh.setVisibility(View.GONE);
                                tvRedDjz.setVisibility(View.GONE);
                                // Example: DAIFU 3 sets the badge text to "3" and shows it, while
                                // DAIFU 0 or an absent key keeps it GONE. DAIFA, DAISHOU and
                                // DAIJIE follow the same rule on their own badges.
                                if (jsonObject.optJSONObject("data").optInt("DAIFU") == 0) {
                                    tvRedDfk.setVisibility(View.GONE);
                                } else {
                                    int dianje = jsonObject.optJSONObject("data").optInt
                                            ("DAIFU");
                                    tvRedDfk.setText(dianje + "");
                                    tvRedDfk.setVisibility(View.VISIBLE);
                                }

                                if (jsonObject.optJSONObject("data").optInt("DAIFA") == 0) {
                                    tvRedDfh.setVisibility(View.GONE);
                                } else {
                                    int dianje = jsonObject.optJSONObject("data").optInt
                                            ("DAIFA");
                                    tvRedDfh.setText(dianje + "");
                                    tvRedDfh.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.optJSONObject("data").optInt("DAISHOU") == 0) {
                                    tvRedDsh.setVisibility(View.GONE);
                                } else {
                                    int dianje = jsonObject.optJSONObject("data").optInt
                                            ("DAISHOU");
                                    tvRedDsh.setText(dianje + "");
                                    tvRedDsh.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.optJSONObject("data").optInt("DAIJIE") == 0) {
                                    tvRedDjz.setVisibility(View.GONE);
                                } else {
                                    int dianje = jsonObject.optJSONObject("data").optInt
                                            ("DAIJIE");
                                    tvRedDjz.setText(dianje + "");
                                    tvRedDjz.setVisibility(View.VISIBLE);
                                }
                                AppDataCache.getInstance().setACCOUNT_TYPE("" + jsonObject
                                        .optJSONObject("data").optInt("ACCOUNT_TYPE"));
                                AppDataCache.getInstance().setLEGAL_PRESON("" + jsonObject
                                        .optJSONObject("data").optString("LEGAL_PRESON"));
                                AppDataCache.getInstance().setSHOP_NAME("" + jsonObject
                                        .optJSONObject("data").optString("SHOP_NAME"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the favorites and tracer counts. Unlike the other two requests, it sends APPUSER_ID
     * as well as SESSION_ID.
     */
    private void GetScZjAccount() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();//创建表单构造器

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID());

        Request request = new Request.Builder().url(Config.getTracerCount).post(builder
                .build()).build();//创建Request
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // Nothing changes on failure, and the two counts keep their previous text.
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();//通过e.toString()获取错误信息
                Log.i("wangshu", e.toString());//通过e.toString()获取错误信息


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseStr = response.body().string();
                Log.v("GetAccount", JsonFormat.format(responseStr));
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // 如果未登陆：则跳转至登陆界面。
                            if (jsonObject.optString("resultCode") != null & jsonObject.optString
                                    ("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            if ((jsonObject.optString("resultCode") != null) & (jsonObject
                                    .optString("resultCode").equals("01"))) {
                                // These counts are read from the top level of the reply, not from
                                // a data object. A missing key shows "0".
                                scsl_tv.setText(jsonObject.optInt("favorites") + "");
                                zjsl_tv.setText(jsonObject.optInt("tracer") + "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }

    /**
     * Fetches the account data and hands its availableBlance to tvYuer. The form carries only
     * SESSION_ID.
     */
    private void GetAccount() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();//创建表单构造器
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder().url(Config.GetAccount).post(builder
                .build()).build();//创建Request
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();//通过e.toString()获取错误信息
                Log.i("wangshu", e.toString());//通过e.toString()获取错误信息
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.v("GetAccount", JsonFormat.format(responseStr));
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // 如果未登陆：则跳转至登陆界面。
                            if (jsonObject.optString("resultCode") != null & jsonObject
                                    .optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            if ((jsonObject.optString("resultCode") != null) & (jsonObject
                                    .optString("resultCode").equals("01"))) {

                                // The double from data.availableBlance is narrowed to float before
                                // withNumber. For example, 1280.5 is passed as 1280.5f.
                                tvYuer.withNumber((float) jsonObject.optJSONObject("data").optDouble
                                        ("availableBlance"))
                                        .start();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Gson target for one bannerList element in parserResponse. The field names are the JSON keys
     * Gson matches, so renaming a field breaks that mapping.
     */
    public class Entity extends BaseEnitity {

        private int SORT_NO;
        private int REP_TYPE;
        private String BANNER_ID;
        private String CONTENT;
        private String LINK;
        private String IMAGE;
        private String TITLE;

        public int getSORT_NO() {
            return this.SORT_NO;
        }

        public void setSORT_NO(int value) {
            this.SORT_NO = value;
        }

        public int getREP_TYPE() {
            return this.REP_TYPE;
        }

        public void setREP_TYPE(int value) {
            this.REP_TYPE = value;
        }

        public String getBANNER_ID() {
            return this.BANNER_ID;
        }

        public void setBANNER_ID(String value) {
            this.BANNER_ID = value;
        }

        public String getCONTENT() {
            return this.CONTENT;
        }

        public void setCONTENT(String value) {
            this.CONTENT = value;
        }

        public String getLINK() {
            return this.LINK;
        }

        public void setLINK(String value) {
            this.LINK = value;
        }

        public String getIMAGE() {
            return this.IMAGE;
        }

        public void setIMAGE(String value) {
            this.IMAGE = value;
        }

        public String getTITLE() {
            return this.TITLE;
        }

        public void setTITLE(String value) {
            this.TITLE = value;
        }
    }

    /**
     * Gson target for one element of the data array in parserResponse_list. As with Entity, the
     * field names must match the reply's keys exactly.
     */
    public class MessageEntity extends BaseEnitity {

        private String RELATION;
        private String NAME;
        private int IS_DEFAULT;
        private String CREATE_TIME;
        private String BINDSTUDENTS_ID;
        private String SCHOOL_ID;
        private String IMAGE;
        private String SCHOOLROLL_ID;
        private String APPUSER_ID;

        public String getRELATION() {
            return this.RELATION;
        }

        public void setRELATION(String value) {
            this.RELATION = value;
        }

        public String getNAME() {
            return this.NAME;
        }

        public void setNAME(String value) {
            this.NAME = value;
        }

        public int getIS_DEFAULT() {
            return this.IS_DEFAULT;
        }

        public void setIS_DEFAULT(int value) {
            this.IS_DEFAULT = value;
        }

        public String getCREATE_TIME() {
            return this.CREATE_TIME;
        }

        public void setCREATE_TIME(String value) {
            this.CREATE_TIME = value;
        }

        public String getBINDSTUDENTS_ID() {
            return this.BINDSTUDENTS_ID;
        }

        public void setBINDSTUDENTS_ID(String value) {
            this.BINDSTUDENTS_ID = value;
        }

        public String getSCHOOL_ID() {
            return this.SCHOOL_ID;
        }

        public void setSCHOOL_ID(String value) {
            this.SCHOOL_ID = value;
        }

        public String getIMAGE() {
            return this.IMAGE;
        }

        public void setIMAGE(String value) {
            this.IMAGE = value;
        }

        public String getSCHOOLROLL_ID() {
            return this.SCHOOLROLL_ID;
        }

        public void setSCHOOLROLL_ID(String value) {
            this.SCHOOLROLL_ID = value;
        }

        public String getAPPUSER_ID() {
            return this.APPUSER_ID;
        }

        public void setAPPUSER_ID(String value) {
            this.APPUSER_ID = value;
        }
    }

}
