/*
 * Shows the signed-in user's profile on a tab page and routes taps on its entries to other
 * screens. Data loads lazily: onViewCreated and setUserVisibleHint each set a flag and call
 * lazyLoad, which fetches account and user data only once both flags are true, so whichever of the
 * two events arrives second starts the requests. A broadcast receiver registered in onCreateView
 * and removed in onDestroyView reloads the user data whenever a "PaySuccessActivity" broadcast
 * arrives. Both requests run on OkHttp worker threads, hand their results to the UI thread, and
 * open the login screen when the server answers with code "06".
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.AddressListActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyWalletActivity;
import com.bratevex.jkrgyl.activity.SettingActivity;
import com.bratevex.jkrgyl.activity.invoice.InvoiceListActivity;
import com.bratevex.jkrgyl.activity.mine.ChangeLoginPasswordActivity;
import com.bratevex.jkrgyl.activity.mine.CollectionListActivity;
import com.bratevex.jkrgyl.activity.mine.EnterpriseInfoNewActivity;
import com.bratevex.jkrgyl.activity.mine.FootPrintListActivity;
import com.bratevex.jkrgyl.activity.mine.MessageMainActivity;
import com.bratevex.jkrgyl.activity.order.BuyOrderListActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMineFragment extends BaseFragment {
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_red_message)
    TextView tvRedMessage;

    /**
     * Set in onViewCreated; together with isViewVisible it gates lazyLoad.
     */
    private boolean isViewCreate;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean isViewVisible;
    /**
     * Tab position read from the arguments; in this class it only appears in log messages.
     */
    private int index;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.inject(this, view);
        IntentFilter filter = new IntentFilter("PaySuccessActivity");
        // Registered on the host activity; onDestroyView unregisters it, so each created view
        // holds one registration.
        getActivity().registerReceiver(receivermine, filter);



        // Relies on the Bundle set by newInstance; without arguments getArguments() returns null
        // and this call fails.
        index = getArguments().getInt("index");
        return view;
    }

    private BroadcastReceiver receivermine = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the payment-success action triggers a refresh, and it reloads the user profile
            // but not the account data.
            if (intent.getAction().equals("PaySuccessActivity")) {
                GetAppUser();
            }
        }
    };


    /**
     * Stores index in the arguments Bundle rather than a field, so the value survives the system
     * recreating the fragment.
     */
    public static MainMineFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        MainMineFragment fragment = new MainMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // Marks the view ready before calling lazyLoad, whose check needs both flags; if the page
        // is already visible, this call performs the load.
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        // While the view exists, becoming visible triggers a load each time, so returning to this
        // tab refreshes the data; becoming hidden only clears the flag.
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    /**
     * 执行数据加载
     */
    private void lazyLoad() {
        // Example: the visible hint arrives first with no view yet, so nothing loads;
        // onViewCreated then sets isViewCreate, this check passes, and both requests start.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            GetAccount();
            GetAppUser();
        }
    }

    @OnClick({R.id.ll_shdz,R.id.ll_wdsc,R.id.ll_szmm,R.id.ll_wdfp,R.id.ll_wdqb,R.id.ll_xtxx, R.id.ll_qyxx, R.id.iv_setting, R.id.zj_ll, R.id.ll_me, R.id.ll_order})
    public void onViewClicked(View view) {
        // Dispatches by view id; ll_qyxx and ll_me open the same enterprise info screen, and
        // ll_order passes a title extra to the order list.
        switch (view.getId()) {
            case R.id.ll_qyxx:
                startActivity(new Intent(getActivity(), EnterpriseInfoNewActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.zj_ll:
                startActivity(new Intent(getActivity(), FootPrintListActivity.class));
                break;
            case R.id.ll_me:
                startActivity(new Intent(getActivity(), EnterpriseInfoNewActivity.class));
                break;
            case R.id.ll_xtxx:
                startActivity(new Intent(getActivity(), MessageMainActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), BuyOrderListActivity.class).putExtra("title", "我的求购"));
                break;
            case R.id.ll_wdqb:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_wdsc:
                startActivity(new Intent(getActivity(), CollectionListActivity.class));
                break;
            case R.id.ll_wdfp:
                startActivity(new Intent(getActivity(), InvoiceListActivity.class));
                break;
            case R.id.ll_shdz:
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                break;
            case R.id.ll_szmm:
                startActivity(new Intent(getActivity(), ChangeLoginPasswordActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void GetAppUser() {
        // Builds a new OkHttpClient on each call and stores it in mOkHttpClient; the request posts
        // the SESSION_ID from AppDataCache as a form field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAppUser)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; the callbacks run on an OkHttp background thread, so any view
        // work below is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("devlog", e.toString());
                // getActivity() is null once the fragment is detached, so late callbacks stop here
                // instead of posting to a missing activity.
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
                // A response body can be read only once, so it is read here on the background
                // thread and captured for the UI runnable.
                String str = response.body().string();
                Log.v("GetAppUser_caigoushang", JsonFormat.format(str));
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsontostr = new JSONObject(str);
                            // optString never returns null, so the first test always holds, and
                            // both sides are evaluated because & does not short-circuit; code "06"
                            // sends the user to login.
                            if (jsontostr.optString("resultCode")!=null
                                    & jsontostr.optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                            }else {
                                // Code "00" changes nothing here; every other code, including a
                                // response with no resultCode, fills the profile from the data
                                // object.
                                if (jsontostr.optString("resultCode").equals("00")) {

                                }else {
                                    // Loads LONG_LOGO into ivPhoto with a center crop and 20-pixel
                                    // rounded corners, showing my_touxiang while loading and on
                                    // failure; the application context ties the request to the
                                    // application's lifecycle rather than the fragment's.
                                    if (jsontostr.optJSONObject("data").optString("LONG_LOGO") != null) {
                                        RequestBuilder<Drawable> thumbnailData = Glide.with(getActivity().getApplicationContext()).
                                                load(jsontostr.optJSONObject("data").optString("LONG_LOGO"));
                                        thumbnailData = thumbnailData.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)));
                                        thumbnailData. apply(RequestOptions.placeholderOf(R.drawable.my_touxiang)
                                                .error(R.drawable.my_touxiang))
                                                .into(ivPhoto);
                                    }
                                    tvName.setText(jsontostr.optJSONObject("data").optString("SHOP_NAME"));
                                    // The phone number is shown after a fixed account label.
                                    tvPhone.setText("账号： " + jsontostr.optJSONObject("data").optString("PHONE"));
                                    jsontostr.optJSONObject("data").optInt("PAY_PASSWORD_STAUS");
                                    // ACCOUNT_TYPE is read with optInt, so a missing or
                                    // non-numeric value is stored as "0"; these three values are
                                    // kept in the AppDataCache singleton for later reads.
                                    AppDataCache.getInstance().setACCOUNT_TYPE("" + jsontostr.optJSONObject("data").optInt("ACCOUNT_TYPE"));
                                    AppDataCache.getInstance().setLEGAL_PRESON("" + jsontostr.optJSONObject("data").optString("LEGAL_PRESON"));
                                    AppDataCache.getInstance().setSHOP_NAME("" + jsontostr.optJSONObject("data").optString("SHOP_NAME"));

                                    // The red message badge is hidden whenever the profile fills.
                                    tvRedMessage.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only printed, and the views keep
                            // their previous content.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void GetAccount() {
        // Sends the same session-only POST as GetAppUser, this time to Config.GetAccount.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAccount)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; nothing on screen changes.
                Log.i("devlog", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.v("GetAccount", JsonFormat.format(str));
                if (getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsontostr = new JSONObject(str);
                            // Only code "06" has an effect here, opening the login screen; "00",
                            // "01" and any other code leave the screen unchanged.
                            if (jsontostr.optString("resultCode")!=null
                                    & jsontostr.optString("resultCode").equals("06")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                            }else {

                                if (jsontostr.optString("resultCode").equals("00")) {
                                }else {
                                    if (jsontostr.optString("resultCode").equals("01")) {

                                    }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView, so the receiver does not stay
        // registered after the view is gone.
        getActivity().unregisterReceiver(receivermine);
        // Nulls the four injected view fields.
        ButterKnife.reset(this);
    }
}
