/*
 * Shows a paged list of purchase requests fetched from the server and opens a detail screen for
 * the tapped one. onCreate binds the views and builds the adapter over mGoodList. onResume and the
 * refresh listener reset page to 1 and call GetList. GetList posts the session id, an optional
 * user id and the page number, parses the reply on the OkHttp thread, then updates mGoodList, page
 * and the empty view on the UI thread. A reply with resultCode "06" sends the user to
 * LoginActivity instead. The title extra both labels the screen and decides whether the request is
 * limited to the current user.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.BuyOrderBean;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.HomeBuyListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyOrderListActivity extends BaseActivity {

    private Context mContext;
    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    private HomeBuyListAdapter infoAdapter;
    /**
     * Backing list shared with infoAdapter. It is only changed on the UI thread, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<BuyOrderBean> mGoodList = new ArrayList<>();
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.back_img)
    ImageView back_img;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    @InjectView(R.id.title_tv)
    TextView title_tv;
    /**
     * Screen title from the launching intent. GetList compares it with a fixed string to decide
     * whether to send APPUSER_ID.
     */
    private String  title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_goods);
        // Needs the content view to be set first, because the injected views are looked up in it.
        ButterKnife.inject(this);
        mContext = this;
        title = getIntent().getStringExtra("title");
        title_tv.setText(title);
        initView();
        page=1;
    }

    private void initView() {
        infoAdapter = new HomeBuyListAdapter(mContext, mGoodList);
        centerInfoList.setLayoutManager(new LinearLayoutManager(this));
        centerInfoList.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new HomeBuyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opening details requires a non-empty session id; without one, only a toast is
                // shown.
                if (StringUtil.isEmpty(AppDataCache.getInstance().getSessionId())){
                    showToast("请先登录");

                    return;
                }
                // Copies eight fields of the tapped row into extras. It reads them by position
                // from mGoodList, which is the list the adapter draws from.
                startActivity(new Intent(mContext,BuyOrderDetailActivity.class)
                        .putExtra("GOODSNAME",mGoodList.get(position).getGOODSNAME())
                        .putExtra("CLASSIFICATION",mGoodList.get(position).getCLASSIFICATION())
                        .putExtra("GOODSIMG",mGoodList.get(position).getGOODSIMG())
                        .putExtra("CONTACTS",mGoodList.get(position).getCONTACTS())
                        .putExtra("CONTACTSPHONE",mGoodList.get(position).getCONTACTSPHONE())
                        .putExtra("REQUIREMENT",mGoodList.get(position).getREQUIREMENT())
                        .putExtra("ADDRESS",mGoodList.get(position).getADDRESS())
                        .putExtra("TOBUYGOODS_ID",mGoodList.get(position).getTOBUYGOODS_ID())
                );
            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both pull gestures are switched off, so the two listeners below do not fire from
        // gestures while these flags stay false. Reloads come from onResume.
        refresh_Layout.setEnableLoadMore(false);
        refresh_Layout.setEnableRefresh(false);
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mGoodList.clear();
                infoAdapter.notifyDataSetChanged();
                GetList();
                // finishRefresh runs right after the asynchronous GetList is queued, so the
                // indicator stops before the data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which the last non-empty response already moved one
                // past the rows shown.
                GetList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page. The reqPage==1 check in the callback
        // then replaces the list instead of appending to it.
        page=1;
        GetList();
    }

    private void GetList(){
        // A new client is created for every request and stored in mOkHttpClient, replacing the
        // previous one.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder
                .add("SESSION_ID", AppDataCache.getInstance().getSessionId());
                // only the user's own requests are listed under this title
                if ("我的求购".equals(title)){
                    builder.add("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID());
                }
                // The page is captured at send time. The callback then decides clear-or-append,
                // and the next page, from the page this request asked for, even if page changes
                // before the reply arrives.
                final int reqPage = page;
                builder.add("currentPage", page+"");

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Config.getAppTobuygoods)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the list, page and empty view stay as they
                // were.
                Log.i("HttpLog", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp background thread. The body is read once into str, which is
                // final so the Runnable below can reuse it.
                final String str = response.body().string();
                JsonFormat.i("GetList", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optString gives an empty string, not null, for a missing key, so a reply
                    // without resultCode is handled as a normal list reply.
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    boolean isExit = jsonObject.optString("resultCode").equals("06");
                    // "06": session expired, log in again
                    if (hasResultCode&isExit){
                        showToast("请重新登录");
                        startActivity(new Intent(mContext,LoginActivity.class));
                        finish();
                        return;
                    }
                    // Adapter and view changes are moved onto the main thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A reply for page 1 replaces the list; a reply for any later page
                            // appends to it.
                            if (reqPage==1){
                                mGoodList.clear();
                            }
                            mGoodList.addAll(parserResponseGood(str));
                            infoAdapter.notifyDataSetChanged();
                            // The reply is parsed a second time only to see whether it held any
                            // rows. Example: a request for page 2 returns 10 rows, so page becomes
                            // 3. An empty reply leaves page at 2, so the next load-more asks for
                            // page 2 again.
                            if (!ToolUtil.isEmpty(parserResponseGood(str))){
                                page = reqPage + 1;
                            }
                            // The placeholder depends on the whole list, not on this reply, so an
                            // empty later page keeps the earlier rows visible.
                            if (mGoodList.size()==0){
                                llEnpty7.setVisibility(View.VISIBLE);
                            }else {
                                llEnpty7.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A body that is not a JSON object ends here with no change to the UI.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Next page to request, starting at 1. It is reset by onCreate, onResume and pull-to-refresh,
     * and advanced only in the response handler.
     */
    private int page=1;

    /**
     * Turns the reply's "date" array into beans with Gson. An empty string, or a missing or empty
     * array, gives an empty list. Any exception stops the loop but keeps the rows parsed so far.
     * Example: with three elements where the second is not an object, optJSONObject returns null,
     * toString throws, and one bean is returned.
     */
    public List<BuyOrderBean> parserResponseGood(String response) {
        List<BuyOrderBean> listData = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listData;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsondata = obj.optJSONArray("date");
            if (jsondata == null || jsondata.length() == 0) {
                return listData;
            }
            for (int i = 0; i < jsondata.length(); i++) {
                JSONObject rootObject = jsondata.optJSONObject(i);
                BuyOrderBean exmlpe = gson.fromJson(rootObject.toString(), BuyOrderBean.class);
                listData.add(exmlpe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }


    /**
     * Same steps and failure handling as parserResponseGood, but it builds ClassificationBean
     * items from the same "date" key.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> listData = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listData;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsondata = obj.optJSONArray("date");
            if (jsondata == null || jsondata.length() == 0) {
                return listData;
            }
            for (int i = 0; i < jsondata.length(); i++) {
                JSONObject rootObject = jsondata.optJSONObject(i);
                ClassificationBean exmlpe = gson.fromJson(rootObject.toString(), ClassificationBean.class);
                listData.add(exmlpe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }
    /**
     * Hides the soft keyboard from the window that holds v; flag 0 asks for no special hide
     * condition.
     */
    public  void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
