/*
 * Shows the user's saved invoice titles fetched from the server, and either returns the tapped one
 * to the caller or opens its details. onCreate wires the views and starts the first fetch, and
 * onResume fetches again on every later return, so entries added in other screens appear. Each
 * fetch posts the session id. Its OkHttp callback then either sends the user to login or, on the
 * UI thread, parses the body into mDataList and shows or hides the empty view. Failures go through
 * showLoadFailed.
 */
package com.bratevex.jkrgyl.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.InvoiceBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.InvoiceDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.InvoiceListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

public class InvoiceListActivity extends BaseActivity implements InvoiceListAdapter.OnTfCallBack {
    @InjectView(R.id.recyclerView)      RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)         LinearLayout llEnpty7;
    private InvoiceListAdapter myAdapter;
    private List<InvoiceBean> mDataList = new ArrayList<>();
    private int page = 1;
    /**
     * Stays true until the first onResume, which skips fetching because onCreate has just started
     * a request; without it the first display would send two requests.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        ButterKnife.inject(this);
        // Pull-to-refresh and load-more are both off, so the list reloads only from onCreate and
        // onResume.
        refresh_Layout.setEnableRefresh(false);
        refresh_Layout.setEnableLoadMore(false);
        myAdapter = new InvoiceListAdapter(this, mDataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new InvoiceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A caller that starts this screen with a "SELECT" extra wants a pick: the tapped
                // invoice's fields go back on the launching intent, which still carries its
                // original extras, with RESULT_OK, and the screen closes. Without the extra, the
                // tap opens the detail screen for that INVOICE_ID.
                if(getIntent().getStringExtra("SELECT")!=null){
                    Intent intent1 = getIntent();
                    intent1.putExtra("TITLE", mDataList.get(position).getINVOICE_TITLE());// 公司发票抬头
                    intent1.putExtra("NUMBER",mDataList.get(position).getDUTY_PARAGRAPH());// 公司发票税号
                    intent1.putExtra("INVOICE_ADDRESS",mDataList.get(position).getADDRESS());// 公司地址
                    intent1.putExtra("INVOICE_TEL",mDataList.get(position).getPHONE());// 注册电话
                    intent1.putExtra("INVOICE_BANK",mDataList.get(position).getBANK());// 开户银行
                    intent1.putExtra("INVOICE_BANK_NO",mDataList.get(position).getBANK_ACCOUNT());// 银行账号
                    setResult(RESULT_OK, intent1);
                    finish();
                }else {
                    startActivity(new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class).putExtra("INVOICE_ID",mDataList.get(position).getINVOICE_ID()));
                }
            }});
        GetInvoiceList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            GetInvoiceList();
        }
    }
    /**
     * The adapter's OnTfCallBack interface requires checked, loseNum and addNum; this screen does
     * nothing in them.
     */
    @Override
    public void checked(int position) {

    }

    @Override
    public void loseNum(int position, int number) {

    }

    @Override
    public void addNum(int position, int number) {

    }

    /**
     * The generated injector calls this from the listeners on both ids, and the switch tells the
     * two apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_xinzeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xinzeng:
                startActivity(new Intent(InvoiceListActivity.this, AddInvoiceActivity.class));
                break;
        }
    }
    /**
     * Returns a list and never null. An empty response, a body without a "data" array, or an empty
     * array each give an empty list. For {"data":[{...},{...}]}, Gson turns each element into one
     * InvoiceBean, so two beans come back.
     */
    private List<InvoiceBean> parserResponse(String response) {
        List<InvoiceBean> dataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return dataList;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return dataList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                dataList.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), InvoiceBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Tells the user the list could not be loaded, and shows the empty view if nothing is listed.
     */
    private void showLoadFailed() {
        // Network callbacks arrive on OkHttp's worker thread, so the toast and the view change are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("加载失败，请稍后重试");
                if (mDataList.size() == 0) {
                    llEnpty7.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void GetInvoiceList() {
        // A new client is built on every call and stored in the inherited mOkHttpClient field.
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder().url(Config.GetInvoiceList)
                .post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("GetInvoiceList", e.toString());
                showLoadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for both the log and the
                // later parse.
                final String str = response.body().string();
                JsonFormat.i("GetInvoiceList", JsonFormat.format(str));
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // optString gives an empty string when resultCode is absent, so such a reply
                    // falls through to the list update; "06" sends the user to login instead.
                    if (hasResultCode&jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(InvoiceListActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // The list is cleared and refilled on the UI thread, right before the
                        // adapter is notified, and is replaced rather than appended to, so rows do
                        // not double on each resume.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDataList.clear();
                                mDataList.addAll(parserResponse(str));
                                myAdapter.notifyDataSetChanged();
                                if(mDataList.size()==0){
                                    llEnpty7.setVisibility(View.VISIBLE);
                                }else{
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON ends up here and is reported as a load
                    // failure; the list keeps its earlier rows.
                    e.printStackTrace();
                    showLoadFailed();
                }
            }
        });
    }
}
