/*
 * Shows a seller's account page: avatar, shop name, account number, payment-password label, wallet
 * balance, and count badges for four order states and for new messages, plus entries that open
 * other screens. Loading waits until the view exists and the page is visible; onViewCreated and
 * setUserVisibleHint each set a flag and call lazyLoad, which then fires GetAccount and
 * GetAppUser. Both post the cached session id with OkHttp, read the reply off the main thread and
 * apply it on the UI thread only while the fragment is attached and its views are bound. A
 * receiver registered with the view re-runs GetAppUser on each PaySuccessActivity broadcast.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.ChangePayment1PasswordActivity;
import com.bratevex.jkrgyl.activity.mine.EnterpriseInfoNewActivity;
import com.bratevex.jkrgyl.activity.LiveActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyOrderActivity_JXS;
import com.bratevex.jkrgyl.activity.MyWalletActivity;
import com.bratevex.jkrgyl.activity.SalesDataActivity;
import com.bratevex.jkrgyl.activity.SalesListActivity;
import com.bratevex.jkrgyl.activity.SetPaymentPasswordActivity;
import com.bratevex.jkrgyl.activity.SettingActivity;
import com.bratevex.jkrgyl.activity.SystemMessagesActivity;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMineFragment_JXS extends BaseFragment {
    /**
     * Set once the view has been created and never cleared in this class, so after the first
     * creation only visibility decides whether lazyLoad fetches.
     */
    private boolean isViewCreate; //页面是否加载
    /**
     * Follows the last value passed to setUserVisibleHint; it starts false, so nothing loads until
     * a visible hint arrives.
     */
    private boolean isViewVisible;//页面是否展示，默认不可见
    /**
     * Read from the arguments and used only in log lines to tell instances apart.
     */
    private int index;
    @InjectView(R.id.iv_photo)
    RoundedImageView ivPhoto;//头像
    @InjectView(R.id.tv_name)
    TextView tvName;//商铺名称
    @InjectView(R.id.tv_phone)
    TextView tvPhone;//电话号码
    @InjectView(R.id.tv_szzfmm)
    TextView tvSzzfmm;//设置支付密码/修改密码
    @InjectView(R.id.tv_red_dfk)
    TextView tvRedDfk;//待付款
    @InjectView(R.id.tv_red_dfh)
    TextView tvRedDfh;//待发货
    @InjectView(R.id.tv_red_dsh)
    TextView tvRedDsh;//待收货
    @InjectView(R.id.tv_red_djz)
    TextView tvRedDjz;//待结账
    @InjectView(R.id.tv_red_message)
    TextView tvRedMessage;//消息
    @InjectView(R.id.tv_yuer)
    RiseNumberTextView tvYuer;//余额
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here; the fragment framework
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine_jxs, null);
        ButterKnife.inject(this, view);
        // Requires the arguments Bundle that newInstance sets; a fragment built any other way has
        // no arguments and this line throws.
        index = this.getArguments().getInt("index");
        //注册监听器
        IntentFilter filter = new IntentFilter("PaySuccessActivity");
        // Registered every time the view is created and paired with the unregister in
        // onDestroyView, so the receiver is active only while this view exists.
        getActivity().registerReceiver(receiverminejhs, filter);
        return view;
    }


    /**
     * Stores index in the arguments so it survives the fragment being recreated by the system and
     * is read back in onCreateView.
     */
    public static MainMineFragment_JXS newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        MainMineFragment_JXS fragment = new MainMineFragment_JXS();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Covers the case where the visible hint came before the view existed: the first lazyLoad call
     * found no view, and this call now performs the load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;
        lazyLoad();
    }

    /**
     * This hint can arrive before onCreateView. For example, if true comes first, lazyLoad does
     * nothing because isViewCreate is still false, and the fetch happens later in onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }


    /**
     * Fetches only when both flags are true. Since isViewCreate stays true, every switch back to
     * visible refreshes balance and profile again.
     */
    private void lazyLoad() {
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            //页面已创建且可见时刷新数据
            GetAccount();
            GetAppUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must undo the registration made in onCreateView. ButterKnife.reset then nulls the view
        // fields, which the network callbacks check before touching the UI.
        getActivity().unregisterReceiver(receiverminejhs);
        ButterKnife.reset(this);
    }

    /**
     * Every bound view lands here, and the branch is chosen by view id. Each icon and label pair
     * for an order state shares a case and opens MyOrderActivity_JXS with extra "int" set to 1, 2,
     * 3 or 4. Ids with no case do nothing.
     */
    @OnClick({R.id.tv_ckqv, R.id.ll_me, R.id.ll_szzfmm, R.id.ll_yggl, R.id.iv_dfk, R.id.tv_dfk, R.id.iv_dfh, R.id.tv_dfh, R.id.iv_dsh, R.id.tv_dsh, R.id.iv_djz, R.id.tv_djz, R.id.ll_syzb, R.id.ll_qyxx, R.id.ll_wdqb, R.id.ll_xssj, R.id.ll_xtxx, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ckqv://查看全部订单
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class));
                break;
            case R.id.ll_szzfmm://设置支付密码/修改密码
                // Chooses the screen by the label GetAppUser wrote. Until that reply arrives, the
                // label still holds its layout text, and any text other than the change label
                // opens the set-password screen.
                if (tvSzzfmm.getText().toString().equals("修改支付密码")) {
                    startActivity(new Intent(getActivity(), ChangePayment1PasswordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SetPaymentPasswordActivity.class));
                }
                break;
            case R.id.ll_yggl://员工管理
                startActivity(new Intent(getActivity(), SalesListActivity.class));
                break;
            case R.id.iv_dfk://待付款
            case R.id.tv_dfk:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra("int", 1));
                break;
            case R.id.iv_dfh://待发货
            case R.id.tv_dfh:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra("int", 2));
                break;
            case R.id.iv_dsh://待收货
            case R.id.tv_dsh:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra("int", 3));
                break;
            case R.id.iv_djz://待结账
            case R.id.tv_djz:
                startActivity(new Intent(getActivity(), MyOrderActivity_JXS.class).putExtra("int", 4));
                break;
            case R.id.ll_syzb://直播
                // Passes the user id cached in AppDataCache, so this depends on that cache having
                // been filled before the tap.
                startActivity(new Intent(getActivity(), LiveActivity.class).putExtra("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID()));
                break;
            case R.id.ll_me:
            case R.id.ll_qyxx://企业信息
                startActivity(new Intent(getActivity(), EnterpriseInfoNewActivity.class));
                break;
            case R.id.ll_wdqb://我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_xssj://销售数据
                startActivity(new Intent(getActivity(), SalesDataActivity.class));
                break;
            case R.id.ll_xtxx://系统消息
                startActivity(new Intent(getActivity(), SystemMessagesActivity.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Expects a body of the form {"data":{"bannerList":[...]}} and maps each element to an Entity
     * with Gson. An empty input or a missing or empty list yields an empty list. If "data" is
     * absent, optJSONObject returns null and the resulting exception is caught, so the result is
     * also empty. A failure partway through keeps the items parsed before it.
     */
    public List<Entity> parserResponse(String value) {
        List<Entity> list_data = new ArrayList<Entity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(value)) {
            return list_data;
        }
        try {
            JSONObject object = new JSONObject(value);
            JSONArray array = object.optJSONObject("data").optJSONArray("bannerList");
            if (array == null || array.length() == 0) {
                return list_data;
            }
            for (int i = 0; i < array.length(); i++) {
                list_data.add(gson.fromJson(array.optJSONObject(i).toString(), Entity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_data;
    }

    /**
     * Gson fills these fields by matching JSON keys to field names exactly, so the upper-case
     * names must match the keys in the reply.
     */
    public class Entity extends BaseEnitity {
        private String IMAGE;//banner图片地址
        private String TITLE;
        private String BANNER_ID;
        private String LINK; //网页的链接地址
        private String CONTENT;//内容
        private int REP_TYPE;//类型
        private int SORT_NO;//排序号


        public int getSORT_NO() {
            return SORT_NO;
        }

        public void setSORT_NO(int SORT_NO) {
            this.SORT_NO = SORT_NO;
        }

        public int getREP_TYPE() {
            return REP_TYPE;
        }

        public void setREP_TYPE(int REP_TYPE) {
            this.REP_TYPE = REP_TYPE;
        }

        public String getBANNER_ID() {
            return BANNER_ID;
        }

        public void setBANNER_ID(String BANNER_ID) {
            this.BANNER_ID = BANNER_ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getLINK() {
            return LINK;
        }

        public void setLINK(String LINK) {
            this.LINK = LINK;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

    }


    /**
     * Filled by parserResponse_list through Gson, which matches JSON keys to these exact field
     * names.
     */
    public class MessageEntity extends BaseEnitity {
        private String RELATION;//与用户之间的关系
        private String NAME;
        private int IS_DEFAULT;//默认
        private String CREATE_TIME;//创建时间
        private String BINDSTUDENTS_ID;//绑定id
        private String SCHOOL_ID;
        private String IMAGE;//头像
        private String SCHOOLROLL_ID;//学生id
        private String APPUSER_ID;//用户id

        public String getRELATION() {
            return RELATION;
        }

        public void setRELATION(String RELATION) {
            this.RELATION = RELATION;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getIS_DEFAULT() {
            return IS_DEFAULT;
        }

        public void setIS_DEFAULT(int IS_DEFAULT) {
            this.IS_DEFAULT = IS_DEFAULT;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getBINDSTUDENTS_ID() {
            return BINDSTUDENTS_ID;
        }

        public void setBINDSTUDENTS_ID(String BINDSTUDENTS_ID) {
            this.BINDSTUDENTS_ID = BINDSTUDENTS_ID;
        }

        public String getSCHOOL_ID() {
            return SCHOOL_ID;
        }

        public void setSCHOOL_ID(String SCHOOL_ID) {
            this.SCHOOL_ID = SCHOOL_ID;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getSCHOOLROLL_ID() {
            return SCHOOLROLL_ID;
        }

        public void setSCHOOLROLL_ID(String SCHOOLROLL_ID) {
            this.SCHOOLROLL_ID = SCHOOLROLL_ID;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }
    }


    /**
     * Unlike parserResponse, this expects "data" itself to be the array. A missing, non-array or
     * empty "data" returns an empty list, and parse errors are caught with the items read so far
     * kept.
     */
    private List<MessageEntity> parserResponse_list(String value) {
        List<MessageEntity> list_data = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(value)) {
            return list_data;
        }
        try {
            JSONObject object = new JSONObject(value);
            JSONArray array = object.optJSONArray("data");
            if (array == null || array.length() == 0) {
                return list_data;
            }
            for (int i = 0; i < array.length(); i++) {
                list_data.add(gson.fromJson(array.optJSONObject(i).toString(), MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_data;
    }


    /**
     * Does not refresh; data reloads only through lazyLoad and the payment broadcast.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts SESSION_ID to Config.GetAppUser and enqueues the call, so the callbacks run on an
     * OkHttp worker thread, not the UI thread.
     */
    private void GetAppUser() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAppUser)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("netlog", e.toString());
                // When the fragment is detached there is no activity to post to, so the failure is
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
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on the worker thread, since string() consumes the network
                // stream and can be read only once; the UI runnable works on this copy.
                final String body = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(body));
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // By the time this runs the fragment may be detached or its views reset to
                        // null by onDestroyView, so the update is skipped.
                        if (getActivity() == null || tvRedDfk == null) {
                            return;
                        }
                        try {
                            // All four order badges are hidden first, so stale counts disappear
                            // even when the reply is neither "06" nor "01".
                            tvRedDfk.setVisibility(View.GONE);
                            tvRedDfh.setVisibility(View.GONE);
                            tvRedDsh.setVisibility(View.GONE);
                            tvRedDjz.setVisibility(View.GONE);
                            JSONObject object = new JSONObject(body);
                            // A resultCode of "06" sends the user to the login screen with a
                            // re-login toast; "01" fills the page; any other code leaves the
                            // badges hidden and the rest unchanged.
                            if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                            }
                            else if (object.optString("resultCode").equals("01")) {

                                if (object.optJSONObject("data").optString("LONG_LOGO") != null) {
                                    Glide.with(getActivity().getApplicationContext())
                                            .load(object.optJSONObject("data").optString("LONG_LOGO"))
                                            .apply(RequestOptions.placeholderOf(R.drawable.my_touxiang).error(R.drawable.my_touxiang))
                                            .into(ivPhoto);
                                }//头像
                                tvName.setText(object.optJSONObject("data").optString("SHOP_NAME"));//商铺名称
                                tvPhone.setText("账号： " + object.optJSONObject("data").optString("PHONE"));//电话号码
                                // 0 shows the set label and 1 shows the change label; any other
                                // value keeps the current text, which onViewClicked later reads to
                                // choose a screen.
                                if (object.optJSONObject("data").optInt("PAY_PASSWORD_STAUS") == 0) {//0未设置/1已设置
                                    tvSzzfmm.setText("设置支付密码");
                                } else if (object.optJSONObject("data").optInt("PAY_PASSWORD_STAUS") == 1) {
                                    tvSzzfmm.setText("修改支付密码");
                                }
                                // Stores the account type, legal person name and shop name in
                                // AppDataCache for other screens. optInt gives 0 and optString
                                // gives "" when a key is missing, so a missing type is cached as
                                // "0".
                                AppDataCache.getInstance().setACCOUNT_TYPE(object.optJSONObject("data").optInt("ACCOUNT_TYPE") + "");
                                AppDataCache.getInstance().setLEGAL_PRESON(object.optJSONObject("data").optString("LEGAL_PRESON") + "");//法人姓名
                                AppDataCache.getInstance().setSHOP_NAME(object.optJSONObject("data").optString("SHOP_NAME") + "");//商铺名称

                                tvRedDfh.setVisibility(View.GONE);
                                tvRedDsh.setVisibility(View.GONE);
                                tvRedDjz.setVisibility(View.GONE);
                                // Each badge shows its count only when it is non-zero. For
                                // example, DAIFU 3 shows "3"; DAIFU 0 or a missing key hides the
                                // badge.
                                if (object.optJSONObject("data").optInt("DAIFU") == 0) {//待付款
                                    tvRedDfk.setVisibility(View.GONE);
                                } else {
                                    tvRedDfk.setText(object.optJSONObject("data").optInt("DAIFU") + "");
                                    tvRedDfk.setVisibility(View.VISIBLE);
                                }
                                if (object.optJSONObject("data").optInt("DAIFA") == 0) {//待发货
                                    tvRedDfh.setVisibility(View.GONE);
                                } else {
                                    tvRedDfh.setText(object.optJSONObject("data").optInt("DAIFA") + "");
                                    tvRedDfh.setVisibility(View.VISIBLE);
                                }
                                if (object.optJSONObject("data").optInt("DAISHOU") == 0) {//待收货
                                    tvRedDsh.setVisibility(View.GONE);
                                } else {
                                    tvRedDsh.setText(object.optJSONObject("data").optInt("DAISHOU") + "");
                                    tvRedDsh.setVisibility(View.VISIBLE);
                                }
                                if (object.optJSONObject("data").optInt("DAIJIE") == 0) {//待结账
                                    tvRedDjz.setVisibility(View.GONE);
                                } else {
                                    tvRedDjz.setText(object.optJSONObject("data").optInt("DAIJIE") + "");
                                    tvRedDjz.setVisibility(View.VISIBLE);
                                }

                                AppDataCache.getInstance().setACCOUNT_TYPE(object.optJSONObject("data").optInt("ACCOUNT_TYPE") + "");
                                AppDataCache.getInstance().setLEGAL_PRESON(object.optJSONObject("data").optString("LEGAL_PRESON") + "");//法人姓名
                                AppDataCache.getInstance().setSHOP_NAME(object.optJSONObject("data").optString("SHOP_NAME") + "");//商铺名称


                                // The message badge is hidden first and shown only for a non-zero
                                // NEWMSG, so it clears once the server reports 0.
                                tvRedMessage.setVisibility(View.GONE);
                                if (!(object.optJSONObject("data").optInt("NEWMSG") == 0)) {
                                    tvRedMessage.setText(object.optJSONObject("data").optInt("NEWMSG") + "");
                                    tvRedMessage.setVisibility(View.VISIBLE);
                                }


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
     * Posts SESSION_ID to Config.GetAccount and shows the returned available balance in tvYuer;
     * the same threading and detach checks as GetAppUser apply.
     */
    private void GetAccount() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAccount)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the balance keeps whatever it showed before.
                Log.i("netlog", e.toString());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body().string();
                Log.v("GetAccount", JsonFormat.format(body));
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || tvYuer == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(body);
                            if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                            }
                            else if (object.optString("resultCode") != null & object.optString("resultCode").equals("01")) {
                                // optDouble yields NaN when availableBlance is missing. The double
                                // is narrowed to float, so 12.5 becomes 12.5f before it is handed
                                // to withNumber and start.
                                tvYuer.withNumber((float) object.optJSONObject("data").optDouble("availableBlance")).start();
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
     * Fires on each PaySuccessActivity broadcast while the view exists, whether the page is
     * visible or not. It refreshes only GetAppUser's data, not the balance.
     */
    private BroadcastReceiver receiverminejhs = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PaySuccessActivity")) {
                GetAppUser();
            }
        }
    };
}
