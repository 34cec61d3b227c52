/*
 * Shows a message hub with a back button and four category rows, and holds a paged loader for the
 * message list. onCreate sets the layout and binds the views, then wires back to finish; initView
 * sends the system row to SystemMesListActivity and gives the other three rows listeners that do
 * nothing. GetMessageList posts the session id and the page counter, and parserResponse turns the
 * reply's "date" array into MessageListBean items. The page counter and the datas list are shared
 * between calls and are changed only on the UI thread.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.MessageListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.news.SystemMesListActivity;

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

public class MessageMainActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.system_rel)
    RelativeLayout system_rel;//系统通知
    @InjectView(R.id.system_content_tv)
    TextView system_content_tv;
    @InjectView(R.id.systemtime_tv)
    TextView systemtime_tv;
    @InjectView(R.id.system_count_tv)
    TextView system_count_tv;
    @InjectView(R.id.dingdan_rel)
    RelativeLayout dingdan_rel;
    @InjectView(R.id.dingdan_content_tv)
    TextView dingdan_content_tv;
    @InjectView(R.id.dingdantime_tv)
    TextView dingdantime_tv;
    @InjectView(R.id.dingdan_count_tv)
    TextView dingdan_count_tv;
    @InjectView(R.id.wuliu_rel)
    RelativeLayout wuliu_rel;
    @InjectView(R.id.wuliu_content_tv)
    TextView wuliu_content_tv;
    @InjectView(R.id.wuliu_time_tv)
    TextView wuliu_time_tv;
    @InjectView(R.id.wuliu_count_tv)
    TextView wuliu_count_tv;
    @InjectView(R.id.shenhe_rel)
    RelativeLayout shenhe_rel;
    @InjectView(R.id.shenhe_content_tv)
    TextView shenhe_content_tv;
    @InjectView(R.id.shenhe_time_tv)
    TextView shenhe_time_tv;
    @InjectView(R.id.shenhe_count_tv)
    TextView shenhe_count_tv;

    /**
     * Accumulates items across pages; it is cleared only when a reply arrives while page is 1.
     */
    private List<MessageListBean> datas = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
        // Must follow setContentView, since the ids are looked up in the inflated layout. Must
        // also precede the listeners below, which dereference the bound fields.
        ButterKnife.inject(this);
        mContext = this;

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        initView();
    }

    private void initView() {

        system_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mContext, SystemMesListActivity.class));

            }
        });

        dingdan_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        wuliu_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        shenhe_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Next page to request, starting at 1. It advances by one only after a non-empty batch, so an
     * empty reply leaves it on the same page.
     */
    int page = 1;

    /**
     * Sends SESSION_ID and currentPage as form fields and handles the reply on OkHttp's background
     * thread.
     */
    private void GetMessageList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        Request request = new Request.Builder().url(Config.GetMessageList).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; page and datas stay as they were.
                Log.i("network", e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept as a final string for both the log
                // and the UI runnable.
                final String responseBody = response.body().string();
                JsonFormat.i("GetMessageList", JsonFormat.format(responseBody));

                try {
                    JSONObject json = new JSONObject(responseBody);
                    // A resultCode of "06" opens LoginActivity and closes this screen without
                    // touching the list.
                    if (null != json.optString("resultCode") & json.optString("resultCode").equals("06")) {
                        //token无效
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        // page and datas are changed on the UI thread rather than from the network
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Example: page is 1 and the reply holds three items, so datas is
                                // cleared and refilled with those three, and page becomes 2. A
                                // later empty reply for page 2 adds nothing and keeps page at 2.
                                if (1 == page) {
                                    datas.clear();
                                }
                                if (parserResponse(responseBody).size() > 0) {
                                    page += 1;
                                }
                                datas.addAll(parserResponse(responseBody));

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a new list, separate from the datas field. An empty response, or one without a
     * non-empty "date" array, gives an empty list. Any parse or Gson error is printed, and the
     * items read before it are kept.
     */
    public List<MessageListBean> parserResponse(String response) {
        List<MessageListBean> datas = new ArrayList<>();
        Gson localGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return datas;
        }

        try {

            JSONObject data = new JSONObject(response);
            JSONArray classificatin = data.optJSONArray("date");
            if (null == classificatin || classificatin.length() == 0) {
                return datas;
            }
            // Each element goes back to JSON text so Gson can map its keys onto MessageListBean.
            // An element that is not an object ends the loop through the catch.
            for (int i = 0; i < classificatin.length(); i++) {
                JSONObject info = classificatin.optJSONObject(i);
                MessageListBean infoEntity = localGson.fromJson(info.toString(), MessageListBean.class);
                datas.add(infoEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

}
