/*
 * Shows a supplier's header details and a two-level goods category browser, and loads both over
 * HTTP only once the view exists and the page is visible. onViewCreated and setUserVisibleHint
 * each set a flag and call lazyLoad, which starts both requests when both flags are true. The
 * category response fills mDataList for the left list, and the nodes of the selected entry fill
 * mGoodList for the right grid. Tapping a first-level entry (through onValueBack) swaps the grid
 * contents, and tapping a grid cell opens the goods list for that pair. Network callbacks post
 * their UI changes to the main thread through runOnUiThread.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.SupplierGoodListActivity;
import com.bratevex.jkrgyl.adapter.GoodOneTypeListAdapter;
import com.bratevex.jkrgyl.adapter.GoodTwoTypeAdapter;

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
 * Implements GoodOneTypeListAdapter.OnTfCallBack so the first-level list adapter can report the
 * tapped position back through onValueBack.
 */
public class SupplierClassFragment extends BaseFragment implements GoodOneTypeListAdapter.OnTfCallBack {

    //分类一级列表
    @InjectView(R.id.centerNameList)
    ListView centerNameList;
    //分类二级列表
    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;

    @InjectView(R.id.tv_common_type)
    TextView tvCommontype;

    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;

    @InjectView(R.id.tv_common_lin)
    TextView tvCommon_lin;

    @InjectView(R.id.tv_health_type)
    TextView tvHealth_type;

    @InjectView(R.id.tv_health_lin)
    TextView tvHealth_lin;

    @InjectView(R.id.tv_name)
    TextView tvGsmc;
    @InjectView(R.id.item_type_tv)
    TextView item_type_tv;
    @InjectView(R.id.item_scgm_tv)
    TextView item_scgm_tv;

    private Context mContext;

    /**
     * Both lists are handed by reference to the adapters in initView. They are therefore changed
     * in place with clear and addAll and then notified, never replaced; assigning a new list would
     * detach it from its adapter.
     */
    private List<GoodTypeBean> mDataList = new ArrayList<>();
    private List<NodeBean> mGoodList = new ArrayList<>();

    private GoodOneTypeListAdapter myAdapter;
    private GoodTwoTypeAdapter infoAdapter;
    private int page = 1;
    /**
     * Index into mDataList of the selected first-level category. The grid click handler reads it,
     * so it is set to 0 after each reload and to the tapped index in onValueBack.
     */
    private int position = 0;
    /**
     * Category mode: 2 for the common tab (the default) and 1 for the health tab. It is forwarded
     * as the "ishealth" extra when a grid cell is opened.
     */
    private int ishelth = 2;

    private String phone;

    /**
     * Read back from the "index" argument in onCreateView and used only in the lifecycle log
     * lines.
     */
    private int index;//页码
    /**
     * lazyLoad runs only when both flags are true, whichever of them becomes true last.
     */
    private boolean isViewCreate;//视图是否被创建。
    private boolean isViewVisible;

    /**
     * Instances need to come from here, because onCreateView reads "index" from getArguments() and
     * a fragment created without arguments has none to read.
     */
    public static SupplierClassFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        SupplierClassFragment fragment = new SupplierClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // Set before lazyLoad so that a fragment already marked visible loads as soon as its view
        // exists.
        isViewCreate = true;
        lazyLoad();
    }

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

    private void lazyLoad() {
        // Nothing prevents repeat loads: every time the fragment becomes visible again with its
        // view in place, both requests are sent again.
        if (!isViewCreate || !isViewVisible) return;
        Log.d("test", "lazyLoad===================================" + index);
        getCommpanyInfo();
        GetGoodTypeList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_supplier_class, null);
        // Injection must come before initView, which dereferences the injected fields.
        ButterKnife.inject(this, v);
        mContext = getContext();
        index = getArguments().getInt("index");
        IntentFilter intentFilter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        // This registration on the host activity is balanced by unregisterReceiver in
        // onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);
        initView();

        return v;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
            }
        }
    };

    private void initView() {
        // The first-level adapter gets this fragment as its callback. The second-level grid shows
        // 3 columns.
        myAdapter = new GoodOneTypeListAdapter(mContext, mDataList, this);
        centerNameList.setAdapter(myAdapter);

        centerInfoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        infoAdapter = new GoodTwoTypeAdapter(mContext, mGoodList);
        centerInfoList.setAdapter(infoAdapter);

        infoAdapter.setOnItemClickListener(new GoodTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first-level id and name come from mDataList at the fragment's position
                // field. The click parameter shadows that field, which is why it is written
                // SupplierClassFragment.this.position. The second-level id and name come from
                // mGoodList at the clicked cell. USER_ID forwards the host activity's APPUSER_ID
                // extra.
                startActivity(new Intent(mContext, SupplierGoodListActivity.class)
                        .putExtra("typeid",
                                mDataList.get(SupplierClassFragment.this.position).getId()).putExtra("typename",
                                mDataList.get(SupplierClassFragment.this.position).getName())
                        .putExtra("twoid", mGoodList.get(position).getId())
                        .putExtra("twoname", mGoodList.get(position).getName()).putExtra("ishealth", ishelth)
                        .putExtra("USER_ID", SupplierClassFragment.this.getActivity().getIntent().getStringExtra("APPUSER_ID")));

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        tvCommontype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the look of both tabs. This tab's underline is then shown and its
                // text raised to 18, and the categories are reloaded with ishelth = 2.
                Reset();
                ishelth = 2;
                tvCommon_lin.setVisibility(View.VISIBLE);
                tvCommontype.setTextSize(18);
                page = 1;
                GetGoodTypeList();

            }
        });

        tvHealth_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                // This is the same sequence as the common tab, but it selects mode 1.
                ishelth = 1;
                tvHealth_lin.setVisibility(View.VISIBLE);

                tvHealth_type.setTextSize(18);

                page = 1;
                GetGoodTypeList();

            }
        });

        qy_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts this screen, so the result for request code 100 is delivered
                // to the activity's onActivityResult, not to this fragment.
                getActivity()
                        .startActivityForResult(new Intent(getActivity(), EnterpriseDetailActivity.class).putExtra("APPUSER_ID",
                                getActivity().getIntent().getStringExtra("APPUSER_ID")), 100);


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After ButterKnife.reset the view fields are null, so any UI update that reaches them
        // after this point would fail.
        getActivity().unregisterReceiver(receiver);
        ButterKnife.reset(this);
    }

    private void Reset() {
        // Restores both tabs to the unselected look: underline hidden and text size 14. The click
        // handlers then style the chosen tab.
        tvCommon_lin.setVisibility(View.GONE);
        tvHealth_lin.setVisibility(View.GONE);

        tvCommontype.setTextSize(14);
        tvHealth_type.setTextSize(14);
    }

    @Override
    public void onValueCB(int position) {

    }

    /**
     * 接口回调
     */
    @Override
    public void onValueBack(int position) {//这里会回调传过来的position值
        // Every entry is unchecked before the tapped one is checked, so only one item stays
        // highlighted. For example, tapping index 2 of 4 entries leaves only entry 2 checked and
        // sets position to 2.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setIschecked(false);
        }

        SupplierClassFragment.this.position = position;
        mDataList.get(position).setIschecked(true);
        myAdapter.notifyDataSetChanged();

        // The grid list is refilled with the chosen category's nodes. An empty node list shows
        // llEnpty7 in place of the grid.
        mGoodList.clear();
        mGoodList.addAll(mDataList.get(position).getNodes());
        infoAdapter.notifyDataSetChanged();

        if (mGoodList.size() == 0) {
            llEnpty7.setVisibility(View.VISIBLE);
        } else {
            llEnpty7.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each element of the "date" array into a ClassificationBean with Gson. Empty input, a
     * missing array or an empty array all return an empty list. A parse error is logged, and the
     * method returns whatever entries were added before it.
     */
    public List<ClassificationBean> parserResponse(String json) {
        List<ClassificationBean> list = new ArrayList<ClassificationBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("date");

            if (array == null || array.length() == 0) {
                return list;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ClassificationBean bean = gson.fromJson(object.toString(), ClassificationBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /******************************************************
     * 商品分类
     ******************************************************/
    private void GetGoodTypeList() {
        // Creates a new client for each call and stores it in the inherited mOkHttpClient field.
        // The USER_ID form value is the host activity's APPUSER_ID extra.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder build = new FormBody.Builder();
        build.add("USER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));

        Request request = new Request.Builder().url(Config.getGoodsType).post(build.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's background thread. The body can be read only once, so it
                // is kept in a final local for the UI runnable.
                final String responseBody = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(responseBody));

                try {
                    final JSONObject object = new JSONObject(responseBody);
                    final boolean hasResultCode = (object.optString("resultCode") != null);
                    if
                    ((object.optString("resultCode").equals("06")) & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    final Activity activity = getActivity();
                    // The fragment may have been detached while the request was running. With no
                    // activity there is nowhere to post the update, so the response is dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a reload the first category is checked and its nodes are
                            // shown. For example, 3 categories whose first has 5 nodes give a grid
                            // of 5 and a hidden empty view. An empty category list shows the empty
                            // view.
                            mDataList.clear();
                            mDataList.addAll(parserGoodTypeResponse(responseBody));
                            if (mDataList.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
                                mDataList.get(0).setIschecked(true);
                                position = 0;

                                mGoodList.clear();
                                mGoodList.addAll(mDataList.get(0).getNodes());
                                infoAdapter.notifyDataSetChanged();

                                if (mGoodList.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                            // Notified last, after the checked flag has been set, so the list
                            // draws the first entry as selected.
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * 解析商品分类列表
     *
     * @param json
     * @return
     */
    private List<GoodTypeBean> parserGoodTypeResponse(String json) {
        // Works like parserResponse but reads the "data" array into GoodTypeBean entries. It uses
        // the same rules for empty input, a missing array and parse errors.
        List<GoodTypeBean> list = new ArrayList<GoodTypeBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("data");

            if (array == null || array.length() == 0) {
                return list;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodTypeBean bean = gson.fromJson(object.toString(), GoodTypeBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 供货商信息
     */
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.qy_rel)
    RelativeLayout qy_rel;

    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;

    private void getCommpanyInfo() {
        // Posts the cached session id and the host activity's APPUSER_ID to fetch the supplier
        // profile shown in the header.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder().url(Config.GetUser).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());


                // The failure callback also runs off the main thread, so the network-error toast
                // is posted through the activity when one is still attached.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("CommonProblem", JsonFormat.format(responseBody));

                try {
                    final JSONObject json = new JSONObject(responseBody);
                    final boolean hasResultCode = (json.optString("resultCode") != null);
                    if
                    ((json.optString("resultCode").equals("06")) & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Only "01" counts as success. Any other code except "06" shows the "数据异常"
                    // toast.
                    if (json.optString("resultCode") != null && json.optString("resultCode").equals("01")) {

                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every header value is read from the response's "data" object
                                // with optString, which gives an empty string for a missing key.
                                tvGsmc.setText(json.optJSONObject("data").optString("SHOP_NAME"));
                                item_type_tv.setText(json.optJSONObject("data").optString("SUPPLIER_TYPE"));
                                item_scgm_tv.setText(json.optJSONObject("data").optString("SUPPLIER_SCALE"));
                                phone = json.optJSONObject("data").optString("COMPANY_TEL");

                                // Loads LONG_LOGO with corners of radius 10. The default avatar
                                // drawable is shown both while loading and when loading fails.
                                Glide.with(mContext).load(json.optJSONObject("data").optString("LONG_LOGO")).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.gys_touxiang).error(R.drawable.gys_touxiang)).into(iv_icon);

                            }
                        });


                    } else {
                        showToast("数据异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 关闭键盘事件
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Closes the soft keyboard for the window that holds view. The flag value 0 asks for no
        // extra hide conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
