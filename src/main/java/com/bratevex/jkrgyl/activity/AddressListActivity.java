/*
 * Shows the user's saved addresses in a paged list, fetched from the server with OkHttp and
 * refreshed by onResume, pull-to-refresh and load-more, all through MyAddress. Its callback parses
 * the reply with parserResponse into the shared mDataList, advances page when a page had items,
 * and on the first page asks DefaultAddress to make the first address default when none is marked.
 * When started with the "select_address" extra, tapping a row returns the recipient, phone and
 * joined address to the caller and closes. A "06" resultCode from any of the three requests sends
 * the user to LoginActivity.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.AddressBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.adapter.AddressListAdapter;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的收货地址
public class AddressListActivity extends BaseActivity {

    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    /**
     * Built over mDataList itself, so every clear or addAll on that list needs
     * notifyDataSetChanged before the rows match.
     */
    private AddressListAdapter infoAdapter;
    private Context mContext;
    private List<AddressBean> mDataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and in onResume, and raised only
     * after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Recomputed on each first-page load: true when any loaded address has IS_DEFAULT "1".
     */
    boolean isDefouy = false;

    /**
     * True only when the caller passed "select_address" as the value of the extra of the same
     * name; it turns row taps into pick-and-return.
     */
    private boolean recall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);
        ButterKnife.inject(this);
        mContext = this;

        mLoadingDialog = new LoadingDialog(this);



        infoAdapter = new AddressListAdapter(mContext, mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(infoAdapter);

        if(!StringUtil.isEmpty(getIntent().getStringExtra("select_address"))){
            if("select_address".equals(getIntent().getStringExtra("select_address"))){
                recall = true;
            }
        }

      infoAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {

           if(recall){
                // Reuses the launching intent as the result, so the caller gets back its own
                // extras along with NAME, PHONE and ADDRESS.
                Intent intent = getIntent();
                intent.putExtra("NAME", mDataList.get(position).getRECIPIENT());
                intent.putExtra("PHONE", mDataList.get(position).getPHONE());
                // Joins the four parts with no separator; for example "A", "B", "C" and "12 D St"
                // give "ABC12 D St".
                intent.putExtra("ADDRESS", mDataList.get(position).getPROVINCE()+mDataList.get(position).getCITY()+mDataList.get(position).getAREA()+mDataList.get(position).getADDRESS());
                setResult(RESULT_OK, intent);
                finish();
            }


          }
      });


            // Hidden at start; MyAddress shows it only when the whole list ends up empty after a
            // load.
            llEnpty.setVisibility(View.GONE);
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Clears and redraws at once so old rows vanish while page 1 is fetched.
                mDataList.clear();
                infoAdapter.notifyDataSetChanged();
                MyAddress();
                // Runs right away, not when the reply arrives, since MyAddress only enqueues the
                // call.
                refreshLayout.finishRefresh();

            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                MyAddress();
                // Like the refresh case, load-more ends at once; the page field decides which page
                // MyAddress asks for.
                refreshLayout.finishLoadMore();
            }
        });



    }

    /**
     * Bound both here and by the view injector's listeners; tv_xzshdz opens AddAddressActivity,
     * and onResume reloads page 1 on return.
     */
    @OnClick({R.id.iv_back, R.id.tv_xzshdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xzshdz:
                startActivity(new Intent(AddressListActivity.this,AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the screen starts again from page 1, so a newly added address shows; the
        // callback's page-1 branch clears the list before adding.
        page = 1;
       MyAddress();
    }

    /**
     * Posts the session id and page to Config.MyAddress. A resultCode of "06" sends the user to
     * LoginActivity; any other response is applied to the list on the UI thread.
     */
    private void MyAddress() {
        // A fresh client is made per call and kept in the inherited mOkHttpClient field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");

        Request request = new Request.Builder().url(Config.MyAddress).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the list keeps its current rows.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // Runs on OkHttp's background thread, so the list work below is posted with
                // runOnUiThread.
                final String responseText = response.body().string();
                JsonFormat.i("MyAddress", JsonFormat.format(responseText));
                try {
                    JSONObject json = new JSONObject(responseText);
                    // optString returns an empty string, not null, when the key is absent, so a
                    // reply without resultCode goes to the else branch.
                    boolean hasResultCode = json.optString("resultCode") != null;
                    if (json.optString("resultCode").equals("06") & hasResultCode) {

                        showToast("请重新登录");
                        startActivity(new Intent(AddressListActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Read before page is raised below, so the default-address check
                                // runs only for the page-1 reply.
                                final boolean firstPage = page == 1;
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                // parserResponse runs twice on the same text, once to test for
                                // items and once to append; page 2 with 5 items makes page 3,
                                // while an empty page 3 leaves page at 3 so the next load-more
                                // asks for it again.
                                if (!ToolUtil.isEmpty(parserResponse(responseText))) {
                                    page++;
                                }
                                mDataList.addAll(parserResponse(responseText));
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }

                                if (firstPage) {
                                    isDefouy = false;
                                    // Scans all loaded rows; any row with IS_DEFAULT "1" leaves
                                    // isDefouy true.
                                    for (int i = 0; i < mDataList.size(); i++) {
                                        if (mDataList.get(i).getIS_DEFAULT().equals("1")) {
                                            isDefouy = true;
                                        }
                                    }

                                    if (mDataList.size() > 0) {
                                        // With no default, the first row is sent to the server as
                                        // default and marked locally at once, so the adapter shows
                                        // it without waiting for the reply.
                                        if (!isDefouy) {
                                            DefaultAddress(mDataList.get(0).getUSERADDRESS_ID());
                                            mDataList.get(0).setIS_DEFAULT("1");
                                        }
                                    }
                                }
                                infoAdapter.notifyDataSetChanged();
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
     * Decodes the reply's "data" array into AddressBean objects with Gson; an empty body or a
     * missing or empty array gives an empty list, and an exception keeps the items decoded before
     * it.
     */
    private List<AddressBean> parserResponse(String resp) {
        List<AddressBean> list = new ArrayList<>();
        Gson mGson = new Gson();
        if(StringUtil.isEmpty(resp)){
            return list;
        }
        JSONObject json;
        try {
            json = new JSONObject(resp);
            JSONArray jsonArray = json.optJSONArray("data");
            if(jsonArray == null || jsonArray.length() == 0){
                return list;
            }
            for(int i=0;i<jsonArray.length();i++){
                // Each element is turned back into text and decoded by Gson; an element that is
                // not an object makes optJSONObject return null, so toString throws and the catch
                // ends the loop.
                AddressBean answer = mGson.fromJson(jsonArray.optJSONObject(i).toString(),AddressBean.class);
                list.add(answer);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return list;
    }


    /**
     * Posts the session and address id to Config.DelAddress, then reloads through MyAddress on the
     * UI thread unless the reply asks for a new login.
     */
    private void DelAddress(String address_id) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("USERADDRESS_ID", address_id);

        Request request = new Request.Builder().url(Config.DelAddress).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                final String responseText = response.body().string();
                JsonFormat.i("MyAddress", JsonFormat.format(responseText));
                try {
                    JSONObject json = new JSONObject(responseText);

                    // Same "06" check as MyAddress; any other resultCode leads to a reload.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {

                        showToast("请重新登录");
                        startActivity(new Intent(AddressListActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyAddress();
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
     * Posts the session and address id to Config.DefaultAddress; any reply other than "06" only
     * dismisses mLoadingDialog, and the list is not reloaded, so the local IS_DEFAULT mark set in
     * MyAddress stands.
     */
    private void DefaultAddress(String address_id) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("USERADDRESS_ID", address_id);

        Request request = new Request.Builder().url(Config.DefaultAddress).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                final String responseText = response.body().string();
                JsonFormat.i("DefaultAddress", JsonFormat.format(responseText));
                try {
                    JSONObject json = new JSONObject(responseText);

                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {

                        showToast("请重新登录");
                        startActivity(new Intent(AddressListActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               mLoadingDialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
