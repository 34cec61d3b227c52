/*
 * Shows the user's saved goods in a list, fetched from a server by page and kept in mDataList, the
 * same list the adapter draws from. onCreate binds the views, wires the click handlers and starts
 * the first fetch. The four tab labels reset page to 1 and fetch again. The edit label toggles a
 * management bar and checkbox mode, and the select-all icon sets or clears every item's check
 * flag. GetFavoritesList posts the session id and page, then on the UI thread replaces or appends
 * the items, advances page and reapplies the current checkbox mode.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bratevex.jkrgyl.Bean.GetOrderbean;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.adapter.CollectionGoodAdapter;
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

/**
 * 我的收藏
 */
public class CollectionListActivity extends BaseActivity  implements  CollectionGoodAdapter.OnTfCallBack{
    private Context mContext;
    @InjectView(R.id.gl_tv)
    TextView gl_tv;
    @InjectView(R.id.tv_qb)
    TextView tv_qb;
    @InjectView(R.id.tv_jiage)
    TextView tv_jiage;
    @InjectView(R.id.tv_sale)
    TextView tv_sale;
    @InjectView(R.id.tv_sx)
    TextView tv_sx;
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


    private CollectionGoodAdapter recycleAdapter;
    /**
     * This exact list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the screen redraws.
     */
    private List<OrderGoodbean> mDataList = new ArrayList<>();
    /**
     * The next page to request. When a response arrives while this is 1, the list is replaced
     * rather than appended to.
     */
    private int page = 1;
    /**
     * Whether the select-all icon is in its ticked state. It decides what the next tap on that
     * icon does.
     */
    private boolean checkall=false;

    /**
     * Whether checkbox mode is on. After each load it picks between nocheckAllll and setIsNOShow
     * for the new items.
     */
    private boolean isShow = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        // Must follow setContentView so the views exist, and must precede any use of the view
        // fields below.
        ButterKnife.inject(this);
        mContext = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the callback lets the adapter route per-item checkbox taps to
        // checked().
        recycleAdapter = new CollectionGoodAdapter(mContext, mDataList,this);
        recyclerView.setAdapter(recycleAdapter);

        //商品item的点击事件
        recycleAdapter.setOnItemClickListener(new CollectionGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataList directly, which matches the rows because the adapter
                // displays that same list.
                startActivity(new Intent(CollectionListActivity.this, GoodDetailActivity.class).putExtra("GOODS_ID", mDataList.get(position).getGOODS_ID()).
                        putExtra("USER_ID", mDataList.get(position).getUSER_ID()).putExtra("tv_name", mDataList.get(position).getGOODS_NAME()).putExtra("phone","02000000000"));

            }
        });
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //全选
        iv_glselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while everything is ticked clears every check but keeps the boxes visible.
                // Otherwise it ticks every loaded item.
                if (checkall) {
                    iv_glselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall = false;
                } else {
                    checkall = true;
                    iv_glselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                }
            }
        });
        //编辑按钮
        gl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //状态切换
                checkall = false;
                // The mode is read from the label text. On "编辑" the bar is shown and boxes appear
                // unticked. On any other text the bar is hidden and the boxes are hidden.
                if ("编辑".equals(gl_tv.getText().toString())) {
                    isShow = true;
                    gl_tv.setText("完成");
                    ll_gl.setVisibility(View.VISIBLE);
                    nocheckAllll();
                } else {
                    isShow = true;
                    gl_tv.setText("编辑");

                    ll_gl.setVisibility(View.GONE);
                    //设置全不显示
                    setIsNOShow();
                }

            }
        });
        tv_scj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // One shared listener serves all four tabs and tells them apart by view id.
        tv_qb.setOnClickListener(listener);
        tv_jiage.setOnClickListener(listener);
        tv_sale.setOnClickListener(listener);
        tv_sx.setOnClickListener(listener);
        // The first load runs with page at 1, so it fills the empty list.
        GetFavoritesList();

    }

    /**
     * 设置不全部显示(一开始)
     */
    private void setIsNOShow() {
        // Hides the checkbox on every item but leaves each item's check flag as it is.
        isShow = false;
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setIsshow(false);
        }
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * 全选所有按钮设置选中
     */
    private void checkAllll() {
        // Only items already loaded are ticked. Items from a later load go through nocheckAllll or
        // setIsNOShow in the response handler.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCHECK(true);
        }
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * 非全选
     */
    private void nocheckAllll() {
        // Besides unticking, this turns each item's checkbox on. It runs both on entering edit
        // mode and after each load in edit mode, so a reload drops any earlier selection.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCHECK(false);
            mDataList.get(i).setIsshow(true);
        }
        recycleAdapter.notifyDataSetChanged();

    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tab greys all four labels, highlights itself and refetches from page 1. The
            // request has the same fields whichever tab was tapped.
            switch (v.getId()) {
                case R.id.tv_qb:
                    reset();
                    tv_qb.setTextColor(getResources().getColor(R.color.colorGreen2));
                    GetFavoritesList();
                    break;
                case R.id.tv_jiage:
                    reset();
                    tv_jiage.setTextColor(getResources().getColor(R.color.colorGreen2));
                    GetFavoritesList();
                    break;
                case R.id.tv_sale:
                    reset();
                    tv_sale.setTextColor(getResources().getColor(R.color.colorGreen2));
                    GetFavoritesList();
                    break;
                case R.id.tv_sx:
                    reset();
                    tv_sx.setTextColor(getResources().getColor(R.color.colorGreen2));
                    GetFavoritesList();
                    break;
            }
        }
    };

    private void reset() {
        // Resetting page here makes the fetch that follows replace the list instead of appending
        // to it.
        page = 1;
        tv_qb.setTextColor(getResources().getColor(R.color.text_color3));
        tv_jiage.setTextColor(getResources().getColor(R.color.text_color3));
        tv_sale.setTextColor(getResources().getColor(R.color.text_color3));
        tv_sx.setTextColor(getResources().getColor(R.color.text_color3));
    }

    /**
     * 单个选中
     *
     * @param position
     */
    @Override
    public void checked(int position) {
        // Flips one item's check flag. The select-all icon and checkall are not updated here.
        boolean check = mDataList.get(position).isCHECK();
        mDataList.get(position).setCHECK(!check);
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * 数量加减点击
     *
     * @param position
     * @param num
     */
    @Override
    public void loseNum(int position, int num) {

    }
    @Override
    public void addNum(int position, int num) {

    }


    /**
     * Gives an empty list for an empty response, for a missing or empty "date" array, and for any
     * parse exception. If parsing fails partway, the items read before the failure are kept.
     * Otherwise each element of "date" becomes one OrderGoodbean through Gson, so a "date" array
     * of two objects yields two beans.
     */
    private List<OrderGoodbean> parserResponse_list(String response) {
        List<OrderGoodbean> data = new ArrayList<>();

        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return data;
        }
        try {
            JSONObject jo = new JSONObject(response);
            JSONArray jsonArray = jo.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return data;
            }


            for (int i = 0; i < jsonArray.length(); i++) {

                data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), OrderGoodbean.class));
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }


    //=======================接口==========================

    private void GetFavoritesList() {
        // The client is created anew on each call. The callback runs off the UI thread, which is
        // why every list and view change below is posted with runOnUiThread.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("currentPage", page + "");

        Request request = new Request.Builder().url(Config.GetFavoritesList)
                .post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("GetFavoritesList", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;

                    // Code "06" sends the user to the login screen and closes this one. Every
                    // other code falls through to parsing the list.
                    if (hasResultCode & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(CollectionListActivity.this, LoginActivity.class));
                        finish();
                        return;
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing only on page 1 is what makes later pages append.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(parserResponse_list(str));
                                recycleAdapter.notifyDataSetChanged();
                                // Page advances only when the reply held items. For example, if
                                // page 1 returns 10 goods, the list holds 10 and page becomes 2.
                                // An empty reply leaves page where it was.
                                if (parserResponse_list(str).size() != 0) {
                                    page++;
                                }

                                // Newly loaded items have to be set to the current mode, or they
                                // would show or hide their checkbox unlike the rows already on
                                // screen.
                                if (isShow) {

                                    nocheckAllll();
                                } else {
                                    setIsNOShow();
                                }
                                // The empty-state view depends on the whole list, not on the size
                                // of the last page.
                                if (mDataList.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }

                            }
                        });
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is reported to the user as a network error.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }


            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is logged and shown as a network error, and the list is left
                // unchanged.
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }
        });
    }

    /**
     * Rebuilt on every delete from the items that are checked at that moment.
     */
    private List<GetOrderbean> getOrderbeanList = new ArrayList<>();


    /**
     * 删除选中的收藏
     */
    private void delectC() {
        // Clearing first stops SKUs from an earlier delete from being sent again.
        getOrderbeanList.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCHECK()) {
                getOrderbeanList.add(new GetOrderbean(mDataList.get(i).getSKU_ID(), mDataList.get(i).getNUM()));
            }
        }
        // The checked items are sent as a JSON array of SKU id and quantity pairs in the SKUS form
        // field.
        String json = new Gson().toJson(getOrderbeanList);
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("SKUS", json);

        Request request = new Request.Builder().url(Config.ConfirmPrice)
                .post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("ConfirmPrice", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;

                    // Code "06" opens the login screen without finishing this one. Code "01" shows
                    // a success toast, resets page to 1 and refetches, so the list shows only what
                    // remains. Other codes do nothing.
                    if (hasResultCode & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    } else if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                page = 1;
                                GetFavoritesList();
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed delete is only logged: the user sees nothing and the list stays as it
                // was.
                Log.i("wangshu", e.toString());
            }
        });
    }

}
