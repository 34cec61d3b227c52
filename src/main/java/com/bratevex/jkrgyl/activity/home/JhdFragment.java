/*
 * Shows a shopping cart grouped by shop in a pull-to-refresh list and lets the user pick one shop,
 * change SKU quantities and go on to order confirmation. GetShoppingCarList posts the session to
 * the cart endpoint, parses the reply through parserResponse, refills the list behind MyAdapter
 * and, for the first shop, builds the SKU JSON array that ConfirmPrice sends to get the total. The
 * selected shop index lives in POSITION of the first entity, and stringList and intList hold the
 * SKU ids and counts from which both the total request and the checkout intent are built. Quantity
 * changes go through SetNum, whose success reloads the whole cart, and two broadcasts also trigger
 * a reload. Loading waits until the view exists and the fragment is visible.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.bratevex.jkrgyl.activity.MakeSureOrder2Activity;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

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

/**
 * Acts as the XListView listener: pulling down calls onRefresh, which reloads the cart, and
 * pulling up calls onLoadMore.
 */
public class  JhdFragment extends BaseFragment implements XListView.IXListViewListener{
    @InjectView(R.id.xListView90)
    XListView xListView90;
    /**
     * Read from the "index" argument in onCreateView and used in this class only in log messages.
     */
    private int index;
    /**
     * Set once the view exists; together with isViewVisible it gates lazyLoad, so a load needs
     * both the view and visibility, whichever of the two arrives last.
     */
    private boolean isViewCreate;
    private boolean isViewVisible;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.ll_allneny)
    RelativeLayout llAllneny;
    @InjectView(R.id.tv_allmeny)
    TextView tvAllmeny;
    /**
     * The same list instance is handed to MyAdapter, so clearing and refilling it in place, as
     * GetShoppingCarList does, changes what the adapter draws without replacing its reference.
     */
    private List<MessageEntity> mDataList_all = new ArrayList<>();
    private Handler mHandler;
    //适配器
    private MyAdapter myAdapter;
    /**
     * stringList holds SKU_ID values and intList the matching NUM values at the same index. Both
     * are rebuilt from one shop whenever a shop is selected or the cart reloads, and onViewClicked
     * turns them into the checkout payload.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> intList = new ArrayList<>();
    /**
     * The last SKU JSON array built and sent to ConfirmPrice; each build starts it again from "[".
     */
    String string = "";

    /**
     * Raw body of the latest cart response, passed unparsed to MakeSureOrder2Activity on checkout.
     */
    String allString="";
    /**
     * Stores the index in the argument Bundle, which the framework keeps when it recreates the
     * fragment. onCreateView reads it back through getArguments(), so the fragment must be created
     * here or given equal arguments.
     */
    public static JhdFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        JhdFragment f = new JhdFragment();
        f.setArguments(bundle);
        return f;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.d("test", "onViewCreated===================================" + index);
        // Covers the case where the visible hint arrived before the view existed: that call found
        // isViewCreate false and did nothing, so this call performs the pending load.
        isViewCreate = true;
        lazyLoad();
    }

    // 当Fragment对用户不可⻅的时setUserVisibleHint()会被回调。
    // 当Fragment对用户可⻅时setUserVisibleHint()会被回调，在onResume()之前
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        // Each time the fragment becomes visible again the cart is reloaded, not only the first
        // time, as long as the view has been created.
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    private void lazyLoad() {
        // Both flags must be true. For example, a hint of true before onViewCreated leaves only
        // isViewVisible set, and the request waits until onViewCreated sets the other flag and
        // calls here again.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            GetShoppingCarList();
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jhd, null);
        // Injection binds xListView90 and the other views, so it must come before any use of them
        // below.
        ButterKnife.inject(this, view);
        index = getArguments().getInt("index");
        mLoadingDialog=new LoadingDialog(getActivity());
        // Created on the thread running onCreateView, the main thread, so the runnables posted in
        // onRefresh and onLoadMore run there and may touch the list view.
        mHandler = new Handler();

        // The adapter survives view recreation and keeps pointing at mDataList_all, so a new list
        // view shows the existing data at once.
        if (myAdapter == null) {
            myAdapter = new MyAdapter(getActivity(), mDataList_all);
        }
        xListView90.setAdapter(myAdapter);
        xListView90.setXListViewListener(this);
        xListView90.setPullRefreshEnable(true);
        xListView90.setPullLoadEnable(true);
        //注册广播
        IntentFilter intentFilter = new IntentFilter("cart_changed"); // 创建意图过滤器
        // Both receivers are registered on the activity each time the view is created and
        // unregistered in onDestroyView, which keeps registrations and unregistrations paired per
        // view lifetime.
        getActivity().registerReceiver(receiverjhd, intentFilter); // 注册广播接收者
        IntentFilter intentFilter2 = new IntentFilter("TJDD"); // 创建意图过滤器
        getActivity().registerReceiver(receiverjhd2, intentFilter2); // 注册广播接收者

        return view;
    }
    /**
     * A "cart_changed" broadcast from elsewhere in the app reloads the whole cart.
     */
    private BroadcastReceiver receiverjhd = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cart_changed")) {
                page = 1;
                GetShoppingCarList();
            }
        }
    };
    /**
     * Handles the "TJDD" action the same way receiverjhd handles "cart_changed": it resets page
     * and reloads the cart.
     */
    private BroadcastReceiver receiverjhd2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TJDD")) {
                page = 1;
                GetShoppingCarList();
            }
        }
    };
    /**
     * Reset to 1 before each reload; the cart request itself sends a fixed currentPage of "1".
     */
    int page = 1;
    @Override
    public void onRefresh() {
        // Waits 1000 ms, closes the refresh header and then starts the reload, so the header
        // closes before the new data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView90.stopRefresh();
                page = 1;
                GetShoppingCarList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Only ends the footer's loading state after 1000 ms; no request is made and page is left
        // unchanged.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView90.stopLoadMore();
            }
        }, 1000);

    }
    /**
     * Always requests the first page for the current session. The response both replaces the shop
     * list and starts a price request for the first shop.
     */
    private void GetShoppingCarList() {
        // A new OkHttpClient is made for each call and stored in the shared field, as in the other
        // request methods.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", "1");
        Request request = new Request.Builder()
                .url(Config.GetShoppingCarList)
                .post(builder.build())
                .build();
        //新建一个Call
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Runs on OkHttp's background thread. The body is read into a string once, since
                // its stream can be consumed only once, and the string is kept in allString for
                // checkout.
                final String str = response.body().string();
                allString=str;
                JsonFormat.i("GetShoppingCarList", JsonFormat.format(str));
                try {
                    //创建一个JSONObject对象，把String传递进去
                    JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;

                    // A resultCode of "06" opens LoginActivity and finishes the host activity
                    // instead of showing the cart.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // The fragment may have been detached while the request was in flight; without
                    // an activity there is no UI thread to post to, so the result is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Adapter, list and view changes must happen on the main thread, hence the
                    // post; the same lists are read there by the row click handlers.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ButterKnife.reset in onDestroyView nulls the bound views, so a
                            // response that arrives after the view is gone stops here instead of
                            // touching them.
                            if (llEnpty7 == null) {
                                return;
                            }
                            mLoadingDialog.dismiss();
                            mDataList_all.clear();
                            // Every reload builds new entities, so the POSITION on the first entry
                            // comes from the parse rather than from the earlier selection, and the
                            // pairs below are always built from the first shop.
                            mDataList_all.addAll(parserResponse(str));
                            myAdapter.setPhotos(mDataList_all);
                            myAdapter.notifyDataSetChanged();

                            stringList.clear();
                            intList.clear();
                             string = "";
                            string += "[";
                            if (mDataList_all.size()>0) {
                                // Collects every SKU of the first shop into the parallel lists and
                                // marks as checked each goods that has at least one SKU, because
                                // setCHECK sits inside the SKU loop.
                                for (int j = 0; j < mDataList_all.get(0).getGoodsList().size(); j++) {

                                    for (int i = 0; i < mDataList_all.get(0).getGoodsList().get(j).getSKUList().size(); i++) {
                                        mDataList_all.get(0).getGoodsList().get(j).setCHECK(true);
                                        stringList.add(mDataList_all.get(0).getGoodsList().get(j).getSKUList().get(i).getSKU_ID() + "");
                                        intList.add(mDataList_all.get(0).getGoodsList().get(j).getSKUList().get(i).getNUM() + "");
                                    }
                                }
                                // Joins the pairs into a JSON array: SKU ids "7" and "9" with
                                // counts 2 and 1 give
                                // [{"SKU_ID":"7","NUM":2},{"SKU_ID":"9","NUM":1}], the closing
                                // bracket coming from the last element. If the shop has no SKUs
                                // the string stays "[".
                                for (int i = 0; i < stringList.size(); i++) {
                                    if (i == stringList.size() - 1) {
                                        string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "}]";
                                    } else {
                                        string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "},";
                                    }
                                }

                                // Sends the array to get the first shop's total; the price is
                                // written to tvAllmeny later, when that response arrives.
                                ConfirmPrice(string);
                            }

                            // An empty cart shows llEnpty7 and hides llAllneny; a non-empty cart
                            // does the reverse.
                            if (mDataList_all.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                                llAllneny.setVisibility(View.GONE);
                            } else {
                                llEnpty7.setVisibility(View.GONE);
                                llAllneny.setVisibility(View.VISIBLE);
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Turns the cart body into one MessageEntity per element of its "data" array using Gson. An
     * empty body, a missing or non-array "data", or an empty array gives an empty list. If an
     * element fails to parse, the entities read before it are kept and the rest are skipped, since
     * the catch sits outside the loop.
     */
    public List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> personList = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return personList;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.optJSONArray("data");
            if (array == null || array.length() == 0) {
                return personList;
            }
            for (int i = 0; i < array.length(); i++) {
                MessageEntity p = gson.fromJson(array.optJSONObject(i).toString(), MessageEntity.class);
                personList.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personList;
    }
    /**
     * One shop in the cart, with its goods in goodsList and each goods holding its SKUs; Gson
     * fills the fields from the JSON keys of the same name.
     */
    public class MessageEntity extends BaseEnitity {
        private String LONG_LOGO;

        private String USER_ID;
        private String SHOP_NAME;
        private String APPUSER_ID;
        private List<GoodsListBean> goodsList;
/**
 * Set by the UI rather than read as a shop property: only the first entity's POSITION is read or
 * written, and it holds the list index of the selected shop for the whole list.
 */
private int POSITION;
        public int getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(int POSITION) {
            this.POSITION = POSITION;
        }

        public String getLONG_LOGO() {
            return LONG_LOGO;
        }

        public void setLONG_LOGO(String LONG_LOGO) {
            this.LONG_LOGO = LONG_LOGO;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getSHOP_NAME() {
            return SHOP_NAME;
        }

        public void setSHOP_NAME(String SHOP_NAME) {
            this.SHOP_NAME = SHOP_NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods within a shop; CHECK decides the tick image of its select mark in getView.
         */
        public class GoodsListBean {

            private String GOODS_IMG;
            private String USER_ID;
            private String GOODS_NAME;
            private String APPUSER_ID;
            private String GOODS_ID;
            /**
             * Set to true on reload for goods of the first shop that have SKUs, and flipped by the
             * ivSelect1 to ivSelect5 clicks. It changes only the tick images, not stringList,
             * intList or the total.
             */
            private boolean CHECK;

            public boolean isCHECK() {
                return CHECK;
            }

            public void setCHECK(boolean CHECK) {
                this.CHECK = CHECK;
            }

            /**
             * Order matters for display: getView shows at most the first three SKUs of each of the
             * first three goods.
             */
            private List<SKUListBean> SKUList;

            public String getGOODS_IMG() {
                return GOODS_IMG;
            }

            public void setGOODS_IMG(String GOODS_IMG) {
                this.GOODS_IMG = GOODS_IMG;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getGOODS_NAME() {
                return GOODS_NAME;
            }

            public void setGOODS_NAME(String GOODS_NAME) {
                this.GOODS_NAME = GOODS_NAME;
            }

            public String getAPPUSER_ID() {
                return APPUSER_ID;
            }

            public void setAPPUSER_ID(String APPUSER_ID) {
                this.APPUSER_ID = APPUSER_ID;
            }

            public String getGOODS_ID() {
                return GOODS_ID;
            }

            public void setGOODS_ID(String GOODS_ID) {
                this.GOODS_ID = GOODS_ID;
            }

            public List<SKUListBean> getSKUList() {
                return SKUList;
            }

            public void setSKUList(List<SKUListBean> SKUList) {
                this.SKUList = SKUList;
            }

            /**
             * One SKU line of a goods: PRICE is shown after "¥", and NUM is the count sent in the
             * price and checkout arrays and changed through SetNum.
             */
            public class SKUListBean {
                private double PRICE;
                private String SKU_ID;
                private String NAME;
                private String USER_ID;
                private String CREATE_TIME;
                private String APPUSER_ID;
                private String SHOPPINGCAR_ID;
                private String GOODS_ID;
                private int NUM;

                public double getPRICE() {
                    return PRICE;
                }

                public void setPRICE(double PRICE) {
                    this.PRICE = PRICE;
                }

                public String getSKU_ID() {
                    return SKU_ID;
                }

                public void setSKU_ID(String SKU_ID) {
                    this.SKU_ID = SKU_ID;
                }

                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public String getUSER_ID() {
                    return USER_ID;
                }

                public void setUSER_ID(String USER_ID) {
                    this.USER_ID = USER_ID;
                }

                public String getCREATE_TIME() {
                    return CREATE_TIME;
                }

                public void setCREATE_TIME(String CREATE_TIME) {
                    this.CREATE_TIME = CREATE_TIME;
                }

                public String getAPPUSER_ID() {
                    return APPUSER_ID;
                }

                public void setAPPUSER_ID(String APPUSER_ID) {
                    this.APPUSER_ID = APPUSER_ID;
                }

                public String getSHOPPINGCAR_ID() {
                    return SHOPPINGCAR_ID;
                }

                public void setSHOPPINGCAR_ID(String SHOPPINGCAR_ID) {
                    this.SHOPPINGCAR_ID = SHOPPINGCAR_ID;
                }

                public String getGOODS_ID() {
                    return GOODS_ID;
                }

                public void setGOODS_ID(String GOODS_ID) {
                    this.GOODS_ID = GOODS_ID;
                }

                public int getNUM() {
                    return NUM;
                }

                public void setNUM(int NUM) {
                    this.NUM = NUM;
                }
            }
        }
    }

    /**
     * Draws one row per shop from mDataList, which is the fragment's mDataList_all. Its click
     * handlers read and change the fragment's selection lists and call the fragment's request
     * methods.
     */
    public class MyAdapter extends BaseAdapter {


        // 填充数据的list
        private List<MessageEntity> mDataList;
        private Context mContext;


        public MyAdapter(Context context, List<MessageEntity> list) {
            mContext = context;
            mDataList = list;
        }

        /**
         * Replaces the list reference; the fragment passes the same instance it gave the
         * constructor, which keeps adapter and fragment on one list.
         */
        public void setPhotos(List<MessageEntity> list) {
            this.mDataList = list;
        }


        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read their data from mDataList by position inside getView, so getItem and
            // getItemId are not used there.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when the list has none to reuse; the holder travels with the
            // row as its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receipt, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A reused row keeps the visibility set for the shop it showed before, so every
            // optional block is hidden first and then shown again only where this shop needs it.
            holder.llGoods1.setVisibility(View.GONE);
            holder.llGuige12.setVisibility(View.GONE);
            holder.llGuige13.setVisibility(View.GONE);
            holder.llGoods2.setVisibility(View.GONE);
            holder.llGuige22.setVisibility(View.GONE);
            holder.llGuige23.setVisibility(View.GONE);
            holder.llGoods3.setVisibility(View.GONE);
            holder.llGuige32.setVisibility(View.GONE);
            holder.llGuige33.setVisibility(View.GONE);
            holder.llGoods4.setVisibility(View.GONE);
            holder.llGuige12.setVisibility(View.GONE);
            holder.llGuige13.setVisibility(View.GONE);
            holder.llGoods5.setVisibility(View.GONE);
            holder.llGuige12.setVisibility(View.GONE);
            holder.llGuige13.setVisibility(View.GONE);

            // Each shown goods is expected to have at least one SKU, since its first SKU is read
            // without a size check.
            if (mDataList.get(position).getGoodsList().size()>0){
                holder.llGoods1.setVisibility(View.VISIBLE);

                // Only the first goods image gets rounded corners of 10 and the sp_tu placeholder
                // and error image.
                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(0).getGOODS_IMG()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(holder.goodsim1);
                holder.tvGoodsname1.setText(mDataList.get(position).getGoodsList().get(0).getGOODS_NAME());
                holder.tvNum1.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM()+"");

                // Shows price and SKU name joined by "/": a PRICE of 12.5 and NAME "box" give
                // "¥12.5/box", and a whole price of 12 prints as "¥12.0/box" because PRICE is a
                // double.
                holder.tvGuige1.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNAME());

                // The second and third SKU rows appear for SKU counts above one and above two; a
                // fourth SKU is not shown.
                if (mDataList.get(position).getGoodsList().get(0).getSKUList().size()>1){
                    holder.llGuige12.setVisibility(View.VISIBLE);
                    holder.tvNum12.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige12.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNAME());
                }
                if (mDataList.get(position).getGoodsList().get(0).getSKUList().size()>2){
                    holder.llGuige13.setVisibility(View.VISIBLE);
                    holder.tvNum13.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM()+"");
                    holder.tvGuige13.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNAME());
                }

            }
            if (mDataList.get(position).getGoodsList().size()>1){

                holder.llGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(1).getGOODS_IMG()).into(holder.goodsim2);
                holder.tvGoodsname2.setText(mDataList.get(position).getGoodsList().get(1).getGOODS_NAME());
                holder.tvNum2.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getNUM()+"");
                holder.tvGuige2.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getNAME());
                if (mDataList.get(position).getGoodsList().get(1).getSKUList().size()>1){
                    holder.llGuige22.setVisibility(View.VISIBLE);
                    holder.tvNum22.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige22.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getNAME());
                }
                if (mDataList.get(position).getGoodsList().get(1).getSKUList().size()>2){
                    holder.llGuige23.setVisibility(View.VISIBLE);
                    holder.tvNum23.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getNUM()+"");
                    holder.tvGuige23.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getNAME());
                }

            }

            if (mDataList.get(position).getGoodsList().size()>2){
                holder.llGoods3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(2).getGOODS_IMG()).into(holder.goodsim3);

                holder.tvGoodsname3.setText(mDataList.get(position).getGoodsList().get(2).getGOODS_NAME());

                holder.tvNum3.setText(mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getNUM()+"");

                holder.tvGuige3.setText("¥"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getNAME());

                if (mDataList.get(position).getGoodsList().get(2).getSKUList().size()>1){
                    holder.llGuige32.setVisibility(View.VISIBLE);
                    holder.tvNum32.setText(mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige32.setText("¥"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getNAME());
                }
                if (mDataList.get(position).getGoodsList().get(2).getSKUList().size()>2){
                    holder.llGuige33.setVisibility(View.VISIBLE);
                    holder.tvNum33.setText(mDataList.get(position).getGoodsList().get(2).getSKUList().get(2).getNUM()+"");
                    holder.tvGuige33.setText("¥"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(2).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(2).getNAME());
                }
            }
            // For a fourth and fifth goods only the block is made visible; a sixth goods and
            // beyond get no block.
            if (mDataList.get(position).getGoodsList().size()>3){
                holder.llGoods4.setVisibility(View.VISIBLE);
            }
            if (mDataList.get(position).getGoodsList().size()>4){
                holder.llGoods5.setVisibility(View.VISIBLE);
            }

            holder.tvShopname.setText(mDataList.get(position).getSHOP_NAME());

            // The POSITION on entry 0 decides which row is the selected shop; with POSITION 2 the
            // third row shows the selected image on ivSelect0 and a tick for each goods whose
            // CHECK is true, while every other row shows the unselected image.
            if (mDataList.get(0).getPOSITION() == position) {
                holder.ivSelect0.setImageResource(R.drawable.jhd_xuanzhong);
                if (mDataList.get(position).getGoodsList().size()>0 && mDataList.get(position).getGoodsList().get(0).isCHECK()) {
                    holder.ivSelect1.setImageResource(R.drawable.jhd_xuanzhong);
                } else{
                    holder.ivSelect1.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>1 && mDataList.get(position).getGoodsList().get(1).isCHECK()) {
                    holder.ivSelect2.setImageResource(R.drawable.jhd_xuanzhong);
                }else{
                    holder.ivSelect2.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>2 && mDataList.get(position).getGoodsList().get(2).isCHECK()) {
                    holder.ivSelect3.setImageResource(R.drawable.jhd_xuanzhong);
                }else{
                    holder.ivSelect3.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>3 && mDataList.get(position).getGoodsList().get(3).isCHECK()) {
                    holder.ivSelect4.setImageResource(R.drawable.jhd_xuanzhong);
                }else{
                    holder.ivSelect4.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>4 && mDataList.get(position).getGoodsList().get(4).isCHECK()) {
                    holder.ivSelect5.setImageResource(R.drawable.jhd_xuanzhong);
                }else{
                    holder.ivSelect5.setImageResource(R.drawable.ic_minitick_no);
                }

            } else {
                // In other rows, marks are set only for goods that exist, since the blocks of
                // absent goods are hidden.
                holder.ivSelect0.setImageResource(R.drawable.ic_minitick_no);
                if (mDataList.get(position).getGoodsList().size()>0) {
                    holder.ivSelect1.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>1) {
                    holder.ivSelect2.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>2) {
                    holder.ivSelect3.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>3) {
                    holder.ivSelect4.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size()>4) {
                    holder.ivSelect5.setImageResource(R.drawable.ic_minitick_no);
                }
            }

            // Selecting a shop stores its index, redraws all rows, rebuilds the SKU pairs from
            // this shop's goods and then asks for its total; the same steps run from tvShopname
            // below.
            holder.ivSelect0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDataList.get(0).setPOSITION(position);
                    myAdapter.notifyDataSetChanged();

                    stringList.clear();
                    intList.clear();
                     string = "";
                    string += "[";
                    for (int j = 0; j < mDataList.get(position).getGoodsList().size(); j++) {

                        for (int i = 0; i < mDataList.get(position).getGoodsList().get(j).getSKUList().size(); i++) {
                            stringList.add(mDataList.get(position).getGoodsList().get(j).getSKUList().get(i).getSKU_ID() + "");
                            intList.add(mDataList.get(position).getGoodsList().get(j).getSKUList().get(i).getNUM() + "");
                        }
                    }
                    // Same array format as in GetShoppingCarList; one SKU "7" with count 3 gives
                    // [{"SKU_ID":"7","NUM":3}].
                    for (int i = 0; i < stringList.size(); i++) {
                        if (i == stringList.size() - 1) {
                            string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "}]";
                        } else {
                            string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "},";
                        }
                    }

                    ConfirmPrice(string);

                }
            });

            // Flips CHECK of the first goods and redraws; the stored pairs and the total stay as
            // they are.
            holder.ivSelect1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataList.get(position).getGoodsList().get(0).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(0).setCHECK(false);
                    } else if (!mDataList.get(position).getGoodsList().get(0).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(0).setCHECK(true);
                    }
                    myAdapter.notifyDataSetChanged();
                }
            });
            // Same toggle for the second goods; the handlers for the third to fifth goods below
            // differ only in the goods index.
            holder.ivSelect2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataList.get(position).getGoodsList().get(1).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(1).setCHECK(false);
                    } else if (!mDataList.get(position).getGoodsList().get(1).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(1).setCHECK(true);
                    }
                    myAdapter.notifyDataSetChanged();
                }
            });
            holder.ivSelect3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataList.get(position).getGoodsList().get(2).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(2).setCHECK(false);
                    } else if (!mDataList.get(position).getGoodsList().get(2).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(2).setCHECK(true);
                    }
                    myAdapter.notifyDataSetChanged();

                }
            });

            holder.ivSelect4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataList.get(position).getGoodsList().get(3).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(3).setCHECK(false);
                    } else if (!mDataList.get(position).getGoodsList().get(3).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(3).setCHECK(true);
                    }
                    myAdapter.notifyDataSetChanged();

                }
            });
            holder.ivSelect5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataList.get(position).getGoodsList().get(4).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(4).setCHECK(false);
                    } else if (!mDataList.get(position).getGoodsList().get(4).isCHECK()) {
                        mDataList.get(position).getGoodsList().get(4).setCHECK(true);
                    }
                    myAdapter.notifyDataSetChanged();

                }
            });

            // Same steps as the ivSelect0 handler, so tapping the shop name also selects the shop.
            holder.tvShopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDataList.get(0).setPOSITION(position);

                    myAdapter.notifyDataSetChanged();

                    stringList.clear();
                    intList.clear();
                     string = "";
                    string += "[";
                    for (int j = 0; j < mDataList.get(position).getGoodsList().size(); j++) {

                        for (int i = 0; i < mDataList.get(position).getGoodsList().get(j).getSKUList().size(); i++) {
                            stringList.add(mDataList.get(position).getGoodsList().get(j).getSKUList().get(i).getSKU_ID() + "");
                            intList.add(mDataList.get(position).getGoodsList().get(j).getSKUList().get(i).getNUM() + "");
                        }
                    }
                    for (int i = 0; i < stringList.size(); i++) {
                        if (i == stringList.size() - 1) {
                            string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "}]";
                        } else {
                            string += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "},";
                        }
                    }

                    ConfirmPrice(string);

                }
            });
            // Lowers the first SKU's count by one but not below 1: 3 becomes 2, while 1 stays 1
            // and is still sent. The request carries the new absolute count, and the shown count
            // changes only when SetNum's reload arrives.
            holder.rlJian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM();
                    if (num!=1){
                        num=num-1;
                    }
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).SKU_ID,num+"");

                }
            });

            holder.rlJia1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raises the count by one, for example from 3 to 4, and sends 4 as the new
                    // count.
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM();

                    num=num+1;
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).SKU_ID,num+"");

                }
            });
            // Same floor of 1 for the second SKU of the first goods, whichever branch runs.
            holder.rlJian12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM();
                    if (num!=1){
                        num=num-1;
                    }
                    if (mDataList.size()>1){
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).SKU_ID,num+"");
                    }else {
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).SKU_ID,num+"");

                    }


                }
            });

            holder.rlJia12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM();

                    num=num+1;
                    if (mDataList.size()>1){
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).SKU_ID,num+"");


                    }else {
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).SKU_ID,num+"");
                    }

                }
            });


            // Third SKU of the first goods, with the same floor of 1; the rlJia13 handler below
            // adds one with no upper limit.
            holder.rlJian13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM();
                    if (num!=1){
                        num=num-1;
                    }
                    if (mDataList.size()>1){
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).SKU_ID,num+"");

                    }else {
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).SKU_ID,num+"");

                    }


                }
            });

            holder.rlJia13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num=mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM();

                    num=num+1;
                    if (mDataList.size()>1){
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).SKU_ID,num+"");


                    }else {
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).SKU_ID,num+"");


                    }

                }
            });

            return convertView;
        }

        /**
         * Holds the row's views so getView does not search the row on each call.
         */
        class ViewHolder {
            @InjectView(R.id.iv_select0)
            ImageView ivSelect0;
            @InjectView(R.id.tv_shopname)
            TextView tvShopname;
            @InjectView(R.id.iv_select1)
            ImageView ivSelect1;
            @InjectView(R.id.goodsim1)
            ImageView goodsim1;
            @InjectView(R.id.tv_goodsname1)
            TextView tvGoodsname1;
            @InjectView(R.id.tv_guige1)
            TextView tvGuige1;
            @InjectView(R.id.rl_jian_1)
            RelativeLayout rlJian1;
            @InjectView(R.id.rl_jia_1)
            RelativeLayout rlJia1;
            @InjectView(R.id.tv_num_1)
            TextView tvNum1;
            @InjectView(R.id.tv_guige1_2)
            TextView tvGuige12;
            @InjectView(R.id.rl_jian_1_2)
            RelativeLayout rlJian12;
            @InjectView(R.id.rl_jia_1_2)
            RelativeLayout rlJia12;
            @InjectView(R.id.tv_num_1_2)
            TextView tvNum12;
            @InjectView(R.id.ll_guige1_2)
            RelativeLayout llGuige12;
            @InjectView(R.id.tv_guige1_3)
            TextView tvGuige13;
            @InjectView(R.id.rl_jian_1_3)
            RelativeLayout rlJian13;
            @InjectView(R.id.rl_jia_1_3)
            RelativeLayout rlJia13;
            @InjectView(R.id.tv_num_1_3)
            TextView tvNum13;
            @InjectView(R.id.ll_guige1_3)
            RelativeLayout llGuige13;
            @InjectView(R.id.ll_goods1)
            LinearLayout llGoods1;
            @InjectView(R.id.iv_select2)
            ImageView ivSelect2;
            @InjectView(R.id.goodsim2)
            ImageView goodsim2;
            @InjectView(R.id.tv_goodsname2)
            TextView tvGoodsname2;
            @InjectView(R.id.tv_guige2)
            TextView tvGuige2;
            @InjectView(R.id.rl_jian2)
            RelativeLayout rlJian2;
            @InjectView(R.id.rl_jia2)
            RelativeLayout rlJia2;
            @InjectView(R.id.tv_num2)
            TextView tvNum2;
            @InjectView(R.id.ll_guige2_1)
            RelativeLayout llGuige21;
            @InjectView(R.id.tv_guige2_2)
            TextView tvGuige22;
            @InjectView(R.id.rl_jian2_2)
            RelativeLayout rlJian22;
            @InjectView(R.id.rl_jia2_2)
            RelativeLayout rlJia22;
            @InjectView(R.id.tv_num2_2)
            TextView tvNum22;
            @InjectView(R.id.ll_guige2_2)
            RelativeLayout llGuige22;
            @InjectView(R.id.tv_guige2_3)
            TextView tvGuige23;
            @InjectView(R.id.rl_jian2_3)
            RelativeLayout rlJian23;
            @InjectView(R.id.rl_jia2_3)
            RelativeLayout rlJia23;
            @InjectView(R.id.tv_num2_3)
            TextView tvNum23;
            @InjectView(R.id.ll_guige2_3)
            RelativeLayout llGuige23;
            @InjectView(R.id.ll_goods2)
            LinearLayout llGoods2;
            @InjectView(R.id.iv_select3)
            ImageView ivSelect3;
            @InjectView(R.id.goodsim3)
            ImageView goodsim3;
            @InjectView(R.id.tv_goodsname3)
            TextView tvGoodsname3;
            @InjectView(R.id.tv_guige3)
            TextView tvGuige3;
            @InjectView(R.id.rl_jian3)
            RelativeLayout rlJian3;
            @InjectView(R.id.rl_jia3)
            RelativeLayout rlJia3;
            @InjectView(R.id.tv_num3)
            TextView tvNum3;
            @InjectView(R.id.ll_guige3_1)
            RelativeLayout llGuige31;
            @InjectView(R.id.tv_guige3_2)
            TextView tvGuige32;
            @InjectView(R.id.rl_jian3_2)
            RelativeLayout rlJian32;
            @InjectView(R.id.rl_jia3_2)
            RelativeLayout rlJia32;
            @InjectView(R.id.tv_num3_2)
            TextView tvNum32;
            @InjectView(R.id.ll_guige3_2)
            RelativeLayout llGuige32;
            @InjectView(R.id.tv_guige3_3)
            TextView tvGuige33;
            @InjectView(R.id.rl_jian3_3)
            RelativeLayout rlJian33;
            @InjectView(R.id.rl_jia3_3)
            RelativeLayout rlJia33;
            @InjectView(R.id.tv_num3_3)
            TextView tvNum33;
            @InjectView(R.id.ll_guige3_3)
            RelativeLayout llGuige33;
            @InjectView(R.id.ll_goods3)
            LinearLayout llGoods3;
            @InjectView(R.id.iv_select4)
            ImageView ivSelect4;
            @InjectView(R.id.goodsim4)
            ImageView goodsim4;
            @InjectView(R.id.tv_goodsname4)
            TextView tvGoodsname4;
            @InjectView(R.id.rl_jia4)
            RelativeLayout rlJia4;
            @InjectView(R.id.tv_num4)
            TextView tvNum4;
            @InjectView(R.id.rl_jian4)
            RelativeLayout rlJian4;
            @InjectView(R.id.ll_goods4)
            LinearLayout llGoods4;
            @InjectView(R.id.iv_select5)
            ImageView ivSelect5;
            @InjectView(R.id.goodsim5)
            ImageView goodsim5;
            @InjectView(R.id.tv_goodsname5)
            TextView tvGoodsname5;
            @InjectView(R.id.rl_jian5)
            RelativeLayout rlJian5;
            @InjectView(R.id.rl_jia5)
            RelativeLayout rlJia5;
            @InjectView(R.id.tv_num5)
            TextView tvNum5;
            @InjectView(R.id.ll_goods5)
            LinearLayout llGoods5;

            /**
             * Binds all of the row's view fields at once; every id must be present in
             * item_receipt.
             */
            ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }

    /**
     * Starts MakeSureOrder2Activity with the pairs left by the last shop selection or reload.
     */
    @OnClick(R.id.tv_jiesuan)
    public void onViewClicked() {
// The selected shop index, read from the first entry, so the cart must hold at least one shop when
// checkout is tapped.
int position=mDataList_all.get(0).getPOSITION();
        String string2="";
        string2 += "[";

        // Builds the same SKU array as the selection handlers, from stringList and intList as they
        // are at this moment.
        for (int i = 0; i < stringList.size(); i++) {
            if (i == stringList.size() - 1) {
                string2 += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "}]";
            } else {
                string2 += "{\"SKU_ID\":\"" + stringList.get(i) + "\",\"NUM\":" + intList.get(i) + "},";
            }
        }
            Intent intent = new Intent(getActivity(),MakeSureOrder2Activity.class);
            // With no pairs the intent carries no extras, so the next screen gets neither SKUS nor
            // USER_ID.
            if (stringList.size()>0){
                intent.putExtra("SKUS",""+string2);
                // USER_ID and position identify the selected shop, and allString hands over the
                // whole last cart response.
                intent.putExtra("USER_ID",mDataList_all.get(position).getUSER_ID());
                intent.putExtra("position",position);
                intent.putExtra("allString",allString);


            }

            startActivity(intent);
    }

    private void DelSku(String skus) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKU_IDS", skus);
        final Request request = new Request.Builder()
                .url(Config.DelSku)
                .post(builder.build())
                .build();
        //新建一个Call
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(str));
                //创建一个JSONObject对象，把String传递进去
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Sends the new absolute count for one SKU. On success the whole cart is reloaded, which also
     * rebuilds the first shop's pairs and total.
     */
    private void SetNum(String skuid,String num) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKU_ID", skuid);
        builder.add("NUM", num);
        final Request request = new Request.Builder()
                .url(Config.SetNum)
                .post(builder.build())
                .build();
        //新建一个Call
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(str));
                //创建一个JSONObject对象，把String传递进去
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Runs on the callback thread; GetShoppingCarList only enqueues another
                    // request, and its result is posted to the UI thread there.
                    page = 1;
                    GetShoppingCarList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Posts the SKU array and shows the returned total; it serves both the first-shop total on
     * reload and the total of a shop the user picks.
     */
    private void ConfirmPrice(String skus) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKUS", skus);
        Request request = new Request.Builder()
                .url(Config.ConfirmPrice)
                .post(builder.build())
                .build();
        //新建一个Call
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("ConfirmPrice", JsonFormat.format(str));
                try {
                    //创建一个JSONObject对象，把String传递进去
                    final JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Only a resultCode of "01" updates the label; any other code leaves the
                    // previous total shown.
                    if (jsonObject.optString("resultCode").equals("01") & hasResultCode) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The PRICE under "data" is cast to float before display, so a
                                // price of 30 shows as "30.0" after the fixed label and "¥ ".
                                tvAllmeny.setText("共计："+"¥ "+(float)jsonObject.optJSONObject("data").optDouble("PRICE"));
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both receivers registered in onCreateView, then clears the bound views, so
        // cart responses still in flight stop at the llEnpty7 check.
        getActivity().unregisterReceiver(receiverjhd); // 注销广播接收者
        getActivity().unregisterReceiver(receiverjhd2); // 注销广播接收者
        ButterKnife.reset(this);
    }
}
