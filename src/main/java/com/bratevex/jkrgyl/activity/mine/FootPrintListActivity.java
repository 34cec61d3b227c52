/*
 * Shows a paged list of footprint groups fetched from the server and lets the user select entries
 * and delete them. GetList posts the session ID and current page, parses the tracerList array into
 * FootPrintBean groups that each hold a tracer list, and appends them to mDataList on the UI
 * thread. FootprintListAdapter renders mDataList and reports checkbox taps back through checked
 * and checkedAll. An edit mode, tracked by isShow and toggled from gl_tv, shows checkboxes and the
 * ll_gl action bar, and delete requests go through delectC, whose success leaves edit mode and
 * reloads from page 1.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.FootPrintBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.FootPrintGoodAdapter;
import com.bratevex.jkrgyl.adapter.FootprintListAdapter;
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

/**
 * Implements both adapter callback interfaces; only checked and checkedAll change state, while
 * addNum and loseNum do nothing.
 */
public class FootPrintListActivity extends BaseActivity implements FootPrintGoodAdapter.OnTfCallBack,FootprintListAdapter.OnTfCallBack{

    @InjectView(R.id.gl_tv)
    TextView gl_tv;
    @InjectView(R.id.qk_tv)
    TextView qk_tv;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.ll_gl)
    RelativeLayout ll_gl;
    @InjectView(R.id.iv_glselectall)
    ImageView iv_glselectall;
    @InjectView(R.id.tv_scj)
    TextView tv_scj;
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Holds this activity so the anonymous listeners and network callbacks can reach it as a
     * Context.
     */
    private Context mContext;
    /**
     * Shared by reference with the adapter, so the list is only ever mutated in place (clear,
     * addAll, flag setters) followed by notifyDataSetChanged.
     */
    private List<FootPrintBean> mDataList = new ArrayList<>();
    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh or after a delete, and rises
     * only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Mirrors the select-all icon: true after the icon shows jhd_xuanzhong and all items were
     * checked.
     */
    private boolean checkall=false;
    /**
     * True while edit mode is on; GetList reads it to give newly loaded groups the same checkbox
     * visibility.
     */
    private boolean isShow=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint_list);
        ButterKnife.inject(this);
        mContext = this;
        // The adapter receives this activity twice, once for each callback interface it
        // implements.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new FootprintListAdapter(mContext, mDataList,this,this);
        recyclerView.setAdapter(recycleAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_glselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between checking and unchecking everything, swapping the icon to match;
                // the flag and the data are kept in step on both branches.
                if(checkall){
                    iv_glselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall=false;
                }else{
                    checkall=true;
                    iv_glselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                }
            }
        });
        gl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either way the select-all state is reset, so re-entering edit mode never starts
                // with all items checked.
                checkall=false;
                iv_glselectall.setImageResource(R.drawable.ic_minitick_no);
                // The button's label doubles as the mode flag: "编辑" enters edit mode and switches
                // the label to "完成", and any other label leaves it. Leaving only hides the
                // checkboxes, so check flags stay set until the next entry clears them.
                if ("编辑".equals(gl_tv.getText().toString())){
                    isShow=true;
                    gl_tv.setText("完成");
                    ll_gl.setVisibility(View.VISIBLE);
                    nocheckAllll();
                }else{
                    isShow=false;
                    gl_tv.setText("编辑");
                    ll_gl.setVisibility(View.GONE);
                    setIsNOShow();
                }
            }
        });

        tv_scj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every group and every tracer inside it, collecting the TRACER_ID of each
                // checked item. With two checked items the body sent is a JSON array of their two
                // IDs; with none it is an empty array.
                List<String > list=new  ArrayList<>();
                for(int x=0;x<mDataList.size();x++){
                    for (int y=0;y<mDataList.get(x).getDateTracerList().size();y++){
                        if(mDataList.get(x).getDateTracerList().get(y).isCHECK()){
                            list.add(mDataList.get(x).getDateTracerList().get(y).getTRACER_ID());
                        }
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(list);
                delectC(json);
            }
        });
        qk_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty string as deleteList instead of a JSON array of IDs.
                delectC("");
            }
        });
        // 刷新监听器
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1 and empties the list at once; the refresh indicator is
                // finished right away, before the asynchronous request returns.
                page = 1;
                mDataList.clear();
                recycleAdapter.notifyDataSetChanged();
                GetList();
                refreshLayout.finishRefresh();
            }
        });

        // 加载监听器
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current value of page, which already points past the last non-empty
                // page loaded.
                GetList();
                refreshLayout.finishLoadMore();
            }
        });
        // Loads page 1 when the screen opens.
        GetList();
    }

    /**
     * Leaves check flags as they are and only hides every checkbox.
     */
    private void setIsNOShow(){
        setIsShow(false);
    }
    /**
     * Shows or hides every group and item checkbox without touching check flags.
     */
    private void setIsShow(boolean show){
        // Sets the group flag and each item flag, so both the group header and its rows follow the
        // same visibility.
        for(int x=0;x<mDataList.size();x++){
            mDataList.get(x).setShow(show);
            for (int y=0;y<mDataList.get(x).getDateTracerList().size();y++){
                mDataList.get(x).getDateTracerList().get(y).setIsshow(show);
            }
        }
        recycleAdapter.notifyDataSetChanged();
    }
    /**
     * Checks every group and every item; visibility is not changed, since the select-all icon is
     * only reachable from the ll_gl bar shown in edit mode.
     */
    private void checkAllll(){
        for(int x=0;x<mDataList.size();x++){
            mDataList.get(x).setChecked(true);
            for (int y=0;y<mDataList.get(x).getDateTracerList().size();y++){
                mDataList.get(x).getDateTracerList().get(y).setCHECK(true);
            }
        }
        recycleAdapter.notifyDataSetChanged();
    }
    /**
     * Shows every checkbox and clears every check. It is used to enter edit mode.
     */
    private void nocheckAllll(){
        // Visibility is forced on here, so calling this outside edit mode would also show the
        // checkboxes.
        for(int x=0;x<mDataList.size();x++){
            mDataList.get(x).setShow(true);
            mDataList.get(x).setChecked(false);
            for (int y=0;y<mDataList.get(x).getDateTracerList().size();y++){
                mDataList.get(x).getDateTracerList().get(y).setCHECK(false);
                mDataList.get(x).getDateTracerList().get(y).setIsshow(true);
            }
        }
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * Here y picks the group and x picks the item within it. Unchecking an item also clears its
     * group's check; checking an item never sets the group's check, even when it makes every item
     * checked.
     */
    @Override
    public void checked( int x,int y) {
        boolean isCCchecked=mDataList.get(y).getDateTracerList().get(x).isCHECK();
        mDataList.get(y).getDateTracerList().get(x).setCHECK(!isCCchecked);
        if(isCCchecked && mDataList.get(y).isChecked()){
            mDataList.get(y).setChecked(false);
        }
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkedAll(int x) {
        // Flips the group and sets every item to the group's new value. For example, a group that
        // was checked with some items unchecked becomes unchecked along with all of its items.
        boolean isCCallchecked=mDataList.get(x).isChecked();
        mDataList.get(x).setChecked(!isCCallchecked);
        for (int y=0;y<mDataList.get(x).getDateTracerList().size();y++){
            mDataList.get(x).getDateTracerList().get(y).setCHECK(!isCCallchecked);
        }
        recycleAdapter.notifyDataSetChanged();

    }
    /**
     * Created in onCreate and used by every method that redraws the list.
     */
    private FootprintListAdapter recycleAdapter;
    /**
     * 解析足迹列表
     */
    private List<FootPrintBean> parserResponse_list(String response) {
        List<FootPrintBean> myArticleBeanNewList = new ArrayList<>();
        Gson gson=new Gson();
        // An empty response, a missing or empty tracerList, or a parse failure all yield a list
        // rather than null. After a failure, the groups parsed before the error are still
        // returned.
        if (StringUtil.isEmpty(response)) {
            return myArticleBeanNewList;
        }
        try {
            JSONObject myObject = new JSONObject(response);
            JSONArray mainJson = myObject.optJSONArray("tracerList");
            if (mainJson == null || mainJson.length() == 0) {
                return myArticleBeanNewList;
            }
            int length = mainJson.length();
            for (int x = 0; x < length; x++) {
                JSONObject catalogueObject = mainJson.optJSONObject(x);
                // Each array element is re-serialised and mapped by Gson, so group and item fields
                // follow FootPrintBean's field names.
                FootPrintBean ar=gson.fromJson(catalogueObject.toString(),FootPrintBean.class);
                myArticleBeanNewList.add(ar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myArticleBeanNewList;
    }
    @Override
    public void addNum(int x,int y) {
    }

    @Override
    public void loseNum(int x,int y) {
    }

    private void GetList() {
        Log.e("GetList","GetList=================");
        // Builds a new client for every request and stores it in a field inherited from
        // BaseActivity.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // Sends the page number as a decimal string form field.
        formBuilder.add("currentPage" ,page+"");
        Request request = new Request.Builder().url(Config.getTracerList).post(formBuilder.build()).build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetList1", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's background thread; only the list update below is
                // posted to the UI thread.
                final String str = response.body().string();
                JsonFormat.i("GetList1", JsonFormat.format(str));
                try {
                    JSONObject jb = new JSONObject(str);
                    if (jb.optString("resultCode") == null) {
                        showToast("数据异常");
                        return;
                    } else if (jb.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(FootPrintListActivity.this, LoginActivity.class));
                        finish();
                        return;
                    } else if (!jb.optString("resultCode").equals("01")) {
                        showToast(jb.optString("message"));
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the list, so a refresh or a reload after delete
                            // drops old groups, while later pages append.
                            if(page==1){
                                mDataList.clear();
                            }
                            mDataList.addAll(parserResponse_list(str));
                            recycleAdapter.notifyDataSetChanged();
                            // Parses the response again; page only advances when data came back,
                            // so an empty page makes the next load-more ask for the same page.
                            if(parserResponse_list(str).size()!=0){
                                page++;
                            }
                            Log.i("GetList1","isShow============="+isShow);
                            // Newly parsed beans carry their own visibility flags, so the current
                            // mode is reapplied to the whole list here.
                            if(isShow){
                                setIsShow(true);
                            }else{
                                setIsNOShow();
                            }
                            // Shows the empty placeholder whenever no groups remain after the
                            // update, including after a delete that removed everything.
                            if(mDataList.size()==0){
                                llEnpty7.setVisibility(View.VISIBLE);
                            }else{
                                llEnpty7.setVisibility(View.GONE);
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据异常");
                        }
                    });
                }
            }

        });

    }

    private void delectC(String json) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The value is either the JSON array of checked IDs or an empty string.
        formBuilder.add("deleteList", json);
        Request request = new Request.Builder().url(Config.deleteTracer).post(formBuilder.build()).build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The response is parsed on the UI thread, inside the posted Runnable.
                final String str = response.body().string();
                JsonFormat.i("ConfirmPrice", JsonFormat.format(str));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jb = null;
                        try {
                            jb = new JSONObject(str);
                            // The single & evaluates both sides; optString returns an empty string
                            // rather than null for a missing key, so the equals call is always
                            // reached.
                            if (jb.optString("resultCode") != null & jb.optString("resultCode").equals("06")) {
                                showToast("请重新登录");
                                startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            // A failure code other than "06" produces no message; the list and
                            // edit mode stay as they were.
                            if (jb.optString("resultCode") != null & jb.optString("resultCode").equals("01")) {
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                isShow=false;
                                gl_tv.setText("编辑");
                                ll_gl.setVisibility(View.GONE);
                                // Resets paging, so GetList's page-1 branch clears the list and,
                                // since isShow is now false, hides all checkboxes on the reloaded
                                // data.
                                page=1;
                                GetList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
    }

}
