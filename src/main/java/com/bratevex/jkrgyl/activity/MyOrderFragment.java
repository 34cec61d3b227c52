/*
 * Lists orders for the session held in AppDataCache in a pull-to-refresh list, optionally narrowed
 * by a status filter, and lets the user act on each order. onCreateView binds the views and starts
 * GetOrderList. GetOrderList posts the session id, current page and filter with OkHttp, and its
 * callback turns the reply into Entity objects through parserResponse and appends them to
 * mDataList on the UI thread. MyAdapter renders that same list, showing up to three goods per
 * order and the actions the order's STATUS allows. Those actions either open payment or dialer
 * screens, or call CancelOrder or ReceiveGoods, which reload from page 1 after the server answers.
 * A resultCode of 06 in any reply sends the user to LoginActivity.
 */
package com.bratevex.jkrgyl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.order.OrderDetailsNewActivity;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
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

public class MyOrderFragment extends BaseFragment implements XListView.IXListViewListener{

    @InjectView(R.id.xListView89)
    XListView xListView89;
    /**
     * Shown only while mDataList is empty after a load. It is null between onDestroyView and the
     * next onCreateView, so a late reply has to check it before use.
     */
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    /**
     * Created on the main thread in onCreateView, so runnables posted to it run on the UI thread.
     * This covers both the refresh delay and the loading-dialog dismissal.
     */
    private Handler mHandler;
    /**
     * Survives view re-creation: onCreateView builds it only once and reuses it with the same
     * mDataList.
     */
    private MyAdapter myAdapter;
    /**
     * The adapter holds this same list object: its constructor and setPhotos both receive this
     * reference. Rows change by mutating the list and then calling notifyDataSetChanged, and the
     * shown code does this only inside runOnUiThread.
     */
    private List<Entity> mDataList = new ArrayList<>();
    /**
     * One-based page number sent as currentPage. Set to 1 before each reload so the reply replaces
     * the list; after a reply that parses to at least one order it goes up by one.
     */
    int page=1 ;
    /**
     * Sent as the STATUS form field only when it is non-empty. The empty default sends no STATUS
     * field at all.
     */
    private String statusFilter="";
    /**
     * Inflates and binds the layout before anything else, because every later line reads
     * xListView89 through the injected field. The fetch at the end uses the current value of page,
     * which is 1 on a new instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        ButterKnife.inject(this, view);
        // mLoadingDialog is inherited from BaseFragment. It is created here, with the Activity as
        // context, because ReceiveGoods shows it.
        mLoadingDialog = new LoadingDialog(getActivity());
        mHandler = new Handler();
        // A retained fragment gets onCreateView again after onDestroyView. Reusing the adapter
        // keeps the rows already loaded into mDataList.
        if(myAdapter==null) {
            myAdapter = new MyAdapter(getActivity(), mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the index in mDataList: position 1 opens
                // mDataList.get(0). The order's ORDER_ID travels as the ORDER_ID extra.
                startActivity(new Intent(getActivity(), OrderDetailsNewActivity.class).putExtra("ORDER_ID",mDataList.get(position-1).getORDER_ID()));
            }
        });
        GetOrderList();
        return view;
    }

    /**
     * Waits one second on the UI thread, hides the refresh header, then reloads from page 1.
     * Because page is 1 when the reply arrives, the reply clears mDataList instead of appending to
     * it.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page=1;
                GetOrderList();
            }
        },1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        },1000);
    }
    /**
     * Sets the filter directly on the new instance. Pass an empty string to send no STATUS; for
     * example, getInstance("0") adds STATUS=0 to every list request this fragment makes.
     */
    public static MyOrderFragment getInstance(String statusFilter) {
        MyOrderFragment sf = new MyOrderFragment();
        sf.statusFilter=statusFilter;
        return sf;
    }
    /**
     * reset nulls xListView89 and llEnpty. Any network callback that lands after this point must
     * allow for null views, as GetOrderList does for llEnpty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    /**
     * Renders mDataList rows from item_myorder. It is an inner class because its click handlers
     * call fragment methods such as startActivity, CancelOrder, ReceiveGoods and callPhone.
     */
    public class MyAdapter extends BaseAdapter{
        private Context mContext;

        private List<Entity> mDataList;

        public MyAdapter(Context context, List<Entity> list) {
            this.mContext = context;
            this.mDataList = list;
        }

        /**
         * Swaps the adapter's list reference. The fragment passes mDataList itself, so this shares
         * the list rather than copying it, and notifyDataSetChanged must follow for the rows to
         * redraw.
         */
        public void setPhotos(List<Entity> photos) {
            this.mDataList = photos;
        }
        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Creates or recycles a row, then resets every optional part before showing what this
         * order needs. The reset is needed because a recycled convertView still carries the
         * visibility and listeners of the order it showed last. Each click listener captures
         * position and reads mDataList when the click happens, not when the row is bound.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHodler = null;
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myorder,null);
                // The holder binds all the row's views once; recycled rows get it back through the
                // tag.
                viewHodler = new ViewHolder(convertView);

                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHolder) convertView.getTag();
            }
            viewHodler.tvShopname.setText(mDataList.get(position).getSALES_SHOP_NAME());
            // All three goods blocks are hidden first, and the checks below show one block per
            // DETAILS entry, up to three. For example, two entries show blocks 1 and 2 and leave
            // block 3 hidden. A fourth entry or any later one is never shown.
            viewHodler.llGoods1.setVisibility(View.GONE);
            viewHodler.llGoods2.setVisibility(View.GONE);
            viewHodler.llGoods3.setVisibility(View.GONE);

            if (mDataList.get(position).getDETAILS().size()>0){
                viewHodler.llGoods1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(0).getGOODS_IMG()).into(viewHodler.ivGoods1);
                viewHodler.tvGoodsname1.setText(mDataList.get(position).getDETAILS().get(0).getGOODS_NAME());
                // NUM is a String and gets an "X " prefix. PRICE is a double appended to an empty
                // string, so 12.5 shows as "12.5" and 12 shows as "12.0".
                viewHodler.tvShuliang1.setText("X "+mDataList.get(position).getDETAILS().get(0).getNUM());
                viewHodler.tvJiage1.setText(""+mDataList.get(position).getDETAILS().get(0).getPRICE());
                viewHodler.tvGuige1.setText("规格"+mDataList.get(position).getDETAILS().get(0).getSKU_NAME());
            }
            if (mDataList.get(position).getDETAILS().size()>1){
                viewHodler.llGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(1).getGOODS_IMG()).into(viewHodler.ivGoods2);
                viewHodler.tvGoodsname2.setText(mDataList.get(position).getDETAILS().get(1).getGOODS_NAME());
                viewHodler.tvShuliang2.setText("X "+mDataList.get(position).getDETAILS().get(1).getNUM());
                viewHodler.tvJiage2.setText(""+mDataList.get(position).getDETAILS().get(1).getPRICE());
                viewHodler.tvGuige2.setText("规格"+mDataList.get(position).getDETAILS().get(1).getSKU_NAME());
            }
            if (mDataList.get(position).getDETAILS().size()>2){
                viewHodler.llGoods3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(2).getGOODS_IMG()).into(viewHodler.ivGoods3);
                viewHodler.tvGoodsname3.setText(mDataList.get(position).getDETAILS().get(2).getGOODS_NAME());
                viewHodler.tvShuliang3.setText("X "+mDataList.get(position).getDETAILS().get(2).getNUM());
                viewHodler.tvJiage3.setText(""+mDataList.get(position).getDETAILS().get(2).getPRICE());
                viewHodler.tvGuige3.setText("规格"+mDataList.get(position).getDETAILS().get(2).getSKU_NAME());
            }

            // Every action view starts hidden and the llYiqvxiao block starts visible. The STATUS
            // branches below show again only what applies to this order.
            viewHodler.tvFukuan.setVisibility(View.GONE);
            viewHodler.tvQvxiaodingdan.setVisibility(View.GONE);
            viewHodler.tvQuedingshouhuo.setVisibility(View.GONE);
            viewHodler.tvDianhuacuidian.setVisibility(View.GONE);
            viewHodler.tvQujiezhang.setVisibility(View.GONE);
            viewHodler.llYiqvxiao.setVisibility(View.VISIBLE);
            // Sends ORDER_PRICE as a double extra. overridePendingTransition has to come right
            // after startActivity for the bottom_in animation to apply to this launch.
            viewHodler.tvFukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(),PaymentActivity.class).putExtra("ORDER_ID",mDataList.get(position).getORDER_ID()).putExtra("ORDER_PRICE",mDataList.get(position).getORDER_PRICE()));
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
            });
            viewHodler.tvQvxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first. The listener receives clicks from the dialog's
                    // buttons, and only dialog_btn_sure sends CancelOrder for this row's order.
                    TipDialog dialog = new TipDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.dialog_btn_sure) {
                                CancelOrder(mDataList.get(position).getORDER_ID());

                            }
                        }
                    });
                    dialog.setMessage("确认取消该订单");
                    dialog.setBtnSure("确定");
                    dialog.setBtnCancel("取消");
                    dialog.show();
                }
            });
            viewHodler.tvQuedingshouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the request straight away, with no confirmation; ReceiveGoods shows
                    // the loading dialog until the reply arrives.
                    ReceiveGoods(mDataList.get(position).getORDER_ID());
                }
            });
            viewHodler.tvDianhuacuidian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog lists COMPANY_TEL as its one item, so choosing index 0 opens the
                    // dialer with that number.
                    SelectItemDialog dialog=new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
                        @Override
                        public void onSelectItem(String result, int postion) {
                            if (postion==0){
                                callPhone(mDataList.get(position).getCOMPANY_TEL());
                            }
                        }
                    });
                    final List<String> list =new ArrayList<>();
                    list.add(mDataList.get(position).getCOMPANY_TEL());
                    dialog.setListItem(list);
                    dialog.show();
                }
            });
            // The double is appended as is, with no rounding: an ORDER_PRICE of 99.5 shows as "总价：
            // ¥99.5" and 99 shows as "总价： ¥99.0".
            viewHodler.tvAllmeny.setText("总价： ¥"+mDataList.get(position).getORDER_PRICE());

            // STATUS picks the label and the actions to show. 0 shows tvQvxiaodingdan and
            // tvFukuan, 1 shows tvQuedingshouhuo, 2 shows tvDianhuacuidian and 3 shows
            // tvQujiezhang. 4 and 5 hide the whole llYiqvxiao block.
            if (mDataList.get(position).getSTATUS()==0){
                viewHodler.tvZhuangtai.setText("待付款");
                viewHodler.tvQvxiaodingdan.setVisibility(View.VISIBLE);
                viewHodler.tvFukuan.setVisibility(View.VISIBLE);
            }else if (mDataList.get(position).getSTATUS()==1){
                viewHodler.tvQuedingshouhuo.setVisibility(View.VISIBLE);
                viewHodler.tvZhuangtai.setText("待收货");
            }else if (mDataList.get(position).getSTATUS()==2){
                viewHodler.tvZhuangtai.setText("待发货");
                viewHodler.tvDianhuacuidian.setVisibility(View.VISIBLE);
            }else if (mDataList.get(position).getSTATUS()==3){
                viewHodler.tvZhuangtai.setText("待结账");
                viewHodler.tvQujiezhang.setVisibility(View.VISIBLE);
            }else if (mDataList.get(position).getSTATUS()==4){
                viewHodler.tvZhuangtai.setText("已取消");
                viewHodler.llYiqvxiao.setVisibility(View.GONE);
            }else if (mDataList.get(position).getSTATUS()==5){
                viewHodler.tvZhuangtai.setText("已完成");
                viewHodler.llYiqvxiao.setVisibility(View.GONE);
            }



            // Unlike tvFukuan, this sends ORDER_PRICE and ORDER_NO to PaymentActivity2 as String
            // extras, made by appending to an empty string. The receiver must therefore read them
            // as strings: 99.0 arrives as "99.0", and a null ORDER_NO arrives as the text "null".
            viewHodler.tvQujiezhang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(),PaymentActivity2.class).putExtra("ORDER_PRICE",mDataList.get(position).getORDER_PRICE()+"").putExtra("ORDER_NO",mDataList.get(position).getORDER_NO()+""));
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
            });
            return convertView;
        }
        /**
         * Holds one row's views, looked up once in the constructor and stored as the row's tag.
         */
        class ViewHolder {
            @InjectView(R.id.tv_shopname)
            TextView tvShopname;
            @InjectView(R.id.ll_goods1)
            RelativeLayout llGoods1;
            @InjectView(R.id.ll_goods2)
            RelativeLayout llGoods2;
            @InjectView(R.id.ll_goods3)
            RelativeLayout llGoods3;
            @InjectView(R.id.iv_goods1)
            ImageView ivGoods1;
            @InjectView(R.id.tv_goodsname1)
            TextView tvGoodsname1;
            @InjectView(R.id.tv_guige1)
            TextView tvGuige1;
            @InjectView(R.id.tv_jiage1)
            TextView tvJiage1;
            @InjectView(R.id.tv_fukuan)
            TextView tvFukuan;
            @InjectView(R.id.tv_qvxiaodingdan)
            TextView tvQvxiaodingdan;
            @InjectView(R.id.tv_allmeny)
            TextView tvAllmeny;
            @InjectView(R.id.tv_zhuangtai)
            TextView tvZhuangtai;
            @InjectView(R.id.tv_shuliang1)
            TextView tvShuliang1;
            @InjectView(R.id.ll_yiqvxiao)
            RelativeLayout llYiqvxiao;
            @InjectView(R.id.tv_dianhuacuidian)
            TextView tvDianhuacuidian;
            @InjectView(R.id.tv_quedingshouhuo)
            TextView tvQuedingshouhuo;
            @InjectView(R.id.iv_goods2)
            ImageView ivGoods2;
            @InjectView(R.id.tv_goodsname2)
            TextView tvGoodsname2;
            @InjectView(R.id.tv_shuliang2)
            TextView tvShuliang2;
            @InjectView(R.id.tv_guige2)
            TextView tvGuige2;
            @InjectView(R.id.tv_jiage2)
            TextView tvJiage2;
            @InjectView(R.id.iv_goods3)
            ImageView ivGoods3;
            @InjectView(R.id.tv_goodsname3)
            TextView tvGoodsname3;
            @InjectView(R.id.tv_shuliang3)
            TextView tvShuliang3;
            @InjectView(R.id.tv_guige3)
            TextView tvGuige3;
            @InjectView(R.id.tv_jiage3)
            TextView tvJiage3;
            @InjectView(R.id.tv_qujiezhang)
            TextView tvQujiezhang;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
    /**
     * One order, built by Gson from one element of the reply's data array. Gson matches each
     * upper-case field name to the JSON key with exactly the same spelling. A key the reply leaves
     * out leaves its field at the default value: null, 0 or 0.0.
     */
    public class Entity extends BaseEnitity {

        private String USER_ID;
        private String CREATE_TIME;
        private String SALES_SHOP_NAME;
        private double ORDER_PRICE;
        private String ORDER_NO;
        private double TAIL_PRICE;
        private String COMPANY_TEL;
        /**
         * Read by MyAdapter.getView. Values 0 to 5 each have a label and a set of actions there;
         * any other value matches none of the branches.
         */
        private int STATUS;
        private String ORDER_ID;
        private double ALREADY_PRICE;
        private String BUY_SHOP_NAME;
        private String APPUSER_ID;
        /**
         * The order's goods. getView calls size() on this list and uses at most the first three
         * entries, so each order is expected to carry this array.
         */
        private List<DETAILSBean> DETAILS;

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

        public String getSALES_SHOP_NAME() {
            return SALES_SHOP_NAME;
        }

        public void setSALES_SHOP_NAME(String SALES_SHOP_NAME) {
            this.SALES_SHOP_NAME = SALES_SHOP_NAME;
        }

        public double getORDER_PRICE() {
            return ORDER_PRICE;
        }

        public void setORDER_PRICE(double ORDER_PRICE) {
            this.ORDER_PRICE = ORDER_PRICE;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public double getTAIL_PRICE() {
            return TAIL_PRICE;
        }

        public void setTAIL_PRICE(double TAIL_PRICE) {
            this.TAIL_PRICE = TAIL_PRICE;
        }

        public String getCOMPANY_TEL() {
            return COMPANY_TEL;
        }

        public void setCOMPANY_TEL(String COMPANY_TEL) {
            this.COMPANY_TEL = COMPANY_TEL;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public double getALREADY_PRICE() {
            return ALREADY_PRICE;
        }

        public void setALREADY_PRICE(double ALREADY_PRICE) {
            this.ALREADY_PRICE = ALREADY_PRICE;
        }

        public String getBUY_SHOP_NAME() {
            return BUY_SHOP_NAME;
        }

        public void setBUY_SHOP_NAME(String BUY_SHOP_NAME) {
            this.BUY_SHOP_NAME = BUY_SHOP_NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }

        public List<DETAILSBean> getDETAILS() {
            return DETAILS;
        }

        public void setDETAILS(List<DETAILSBean> DETAILS) {
            this.DETAILS = DETAILS;
        }

        /**
         * One line of goods within an order. NUM is kept as a String and PRICE as a double, and
         * getView shows both as text exactly as stored.
         */
        class DETAILSBean {

            private String GOODS_NAME;
            private String GOODS_ID;
            private String NUM;
            private String SKU_NAME;
            private String ORDERDETAILS_ID;
            private double PRICE;
            private String ORDER_ID;

            public String getGOODS_IMG() {
                return GOODS_IMG;
            }

            public void setGOODS_IMG(String GOODS_IMG) {
                this.GOODS_IMG = GOODS_IMG;
            }

            /**
             * Filled from the GOODS_IMG key. getView passes it to Glide as the image source for
             * the matching goods block.
             */
            private String GOODS_IMG;

            public double getPRICE() {
                return PRICE;
            }

            public void setPRICE(double PRICE) {
                this.PRICE = PRICE;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getGOODS_NAME() {
                return GOODS_NAME;
            }

            public void setGOODS_NAME(String GOODS_NAME) {
                this.GOODS_NAME = GOODS_NAME;
            }

            public String getGOODS_ID() {
                return GOODS_ID;
            }

            public void setGOODS_ID(String GOODS_ID) {
                this.GOODS_ID = GOODS_ID;
            }

            public String getNUM() {
                return NUM;
            }

            public void setNUM(String NUM) {
                this.NUM = NUM;
            }

            public String getSKU_NAME() {
                return SKU_NAME;
            }

            public void setSKU_NAME(String SKU_NAME) {
                this.SKU_NAME = SKU_NAME;
            }

            public String getORDERDETAILS_ID() {
                return ORDERDETAILS_ID;
            }

            public void setORDERDETAILS_ID(String ORDERDETAILS_ID) {
                this.ORDERDETAILS_ID = ORDERDETAILS_ID;
            }
        }
    }

    /**
     * Returns an empty list when the body is empty, when the reply has no data array, or when that
     * array is empty. Each element is turned back into a string and handed to Gson as an Entity.
     * Any exception, such as malformed JSON or an element Gson cannot map, is printed, and the
     * orders parsed before it are still returned: a failure at element 3 returns elements 0 to 2.
     */
    public List<Entity> parserResponse(String response) {
        List<Entity> list = new ArrayList<>();

        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                Entity photo = gson.fromJson(jsonArray.optJSONObject(i).toString(), Entity.class);
                list.add(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Posts a form to Config.GetOrderList. The reply arrives on an OkHttp background thread, so
     * all list and view work is moved to the main thread with runOnUiThread. Each call stores a
     * fresh OkHttpClient in the inherited mOkHttpClient field.
     */
    private void GetOrderList(){
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // For example, with page equal to 2 the form carries currentPage=2.
        formBuilder.add("currentPage",""+page);
        if (statusFilter.length()!=0){
            formBuilder.add("STATUS",statusFilter);
        }
        Request request = new Request.Builder()
                .url(Config.GetOrderList)
                .post(formBuilder.build())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                // A null Activity means the fragment is no longer attached, so the failure is only
                // logged.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be consumed only once, so it is read into a string here and reused
                // for logging, the resultCode check and parsing.
                final String responseBody = response.body().string();
                JsonFormat.i("GetOrderList", JsonFormat.format(responseBody));
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                try {
                    final JSONObject jsonObject=new JSONObject(responseBody);
                    boolean hasResultCode = !(jsonObject.optString("resultCode") == null);
                    // A resultCode of 06 shows the re-login toast, opens LoginActivity and
                    // finishes the host Activity. The list is left unchanged.
                    if (hasResultCode&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        activity.finish();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On page 1 the list is cleared so that a reload replaces the old
                            // rows; later pages append to it.
                            if (page==1){
                                mDataList.clear();
                            }
                            mDataList.addAll(parserResponse(responseBody));
                            myAdapter.setPhotos(mDataList);
                            myAdapter.notifyDataSetChanged();
                            // page goes up only when this reply parses to at least one order, so
                            // an empty page leaves page where it was. The body is parsed a second
                            // time for this check.
                            if (parserResponse(responseBody).size()!=0){
                                page++;
                            }
                            // The empty view follows the whole list, not just this reply: an empty
                            // later page keeps the earlier rows and leaves the empty view hidden.
                            if (mDataList.size()==0){
                                if(llEnpty!=null){
                                    llEnpty.setVisibility(View.VISIBLE);
                                }
                            }else{
                                if(llEnpty!=null){
                                    llEnpty.setVisibility(View.GONE);
                                }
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
     * Posts the session and order id to Config.CancelOrder. Any parsed reply other than resultCode
     * 06 reloads the list from page 1 on the UI thread. The reply is not checked any further, so
     * the reloaded STATUS values are what show the outcome.
     */
    private void CancelOrder(final String orderid){
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("ORDER_ID",orderid);
        Request request = new Request.Builder()
                .url(Config.CancelOrder)
                .post(formBuilder.build())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(responseBody));
                try {
                    final JSONObject jsonObject=new JSONObject(responseBody);
                    boolean hasResultCode = !(jsonObject.optString("resultCode") == null);
                    if (hasResultCode&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            page=1;
                            GetOrderList();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 拨打电话（打开拨号界面）
     *
     * @param phoneNum
     *            电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed. The number is appended after "tel:" exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        this.startActivity(intent);
    }
    /**
     * Shows mLoadingDialog, then posts the session and order id to Config.ReceiveGoods. On
     * resultCode 01 it shows a toast and reloads from page 1. Any other code except 06 shows the
     * reply's message field as a toast.
     */
    private void ReceiveGoods(final String orderid){
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("ORDER_ID",orderid);
        Request request = new Request.Builder()
                .url(Config.ReceiveGoods)
                .post(formBuilder.build())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // mHandler runs on the main thread, so the dialog closes as soon as any reply
                // arrives, before the body is read or parsed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
                String responseBody = response.body().string();
                JsonFormat.i("ReceiveGoods", JsonFormat.format(responseBody));
                try {
                    final JSONObject jsonObject=new JSONObject(responseBody);
                    boolean hasResultCode = !(jsonObject.optString("resultCode") == null);
                    if (hasResultCode&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            if (jsonObject.optString("resultCode").equals("01")){
                                showToast("收货成功");
                                page=1;
                                GetOrderList();
                            }else {
                                showToast(jsonObject.optString("message"));
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
