/*
 * Shows a list of orders, optionally filtered by status, and lets the user act on each order.
 * onCreateView attaches the adapter to mDataList and calls GetOrderList. GetOrderList posts the
 * session, the page number and the optional status, then on the UI thread parses the reply's data
 * array into Entity objects and adds them to the list. mDataList and page are shared by the
 * network callbacks, the pull-to-refresh handler and the adapter, which reads mDataList whenever
 * it draws a row. Row buttons call CancelOrder or DeliverGoods, which post the order id and then
 * reload from page 1, or they open the payment screen or the phone dialer. Any reply whose
 * resultCode is "06" sends the user to LoginActivity instead.
 */
package com.bratevex.jkrgyl.activity;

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
import com.framework.utils.Utils;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.order.OrderDetailsNewActivity;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment_JXS extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Pull-to-refresh list holding the order rows. llEnpty is made visible when mDataList is empty
     * after a load and hidden otherwise.
     */
    XListView xListView89;
    LinearLayout llEnpty;
    private MyAdapter myAdapter;
    /**
     * Used only to delay the refresh and load-more callbacks by one second, posting them to the
     * thread that created it in onCreateView.
     */
    private Handler mHandler;//定时器

    /**
     * The same list instance is handed to MyAdapter and again through setPhotos, so clearing or
     * appending here changes what the adapter draws after notifyDataSetChanged. It is only
     * modified inside runOnUiThread blocks.
     */
    private List<Entity> mDataList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. GetOrderList sends it and raises it only when a reply
     * held at least one order. Refresh, cancel and delivery set it back to 1.
     */
    int page = 1;
    /**
     * Status filter set by getInstance. The empty default makes GetOrderList omit the STATUS
     * field. It must not be null, because GetOrderList calls length() on it.
     */
    private String status = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        llEnpty = view.findViewById(R.id.ll_enpty);
        xListView89 = view.findViewById(R.id.xListView89);
        //定时器
        mHandler = new Handler();
        mLoadingDialog = new LoadingDialog(getActivity());
        //xListView89设置
        if (myAdapter == null) {
            myAdapter = new MyAdapter(getActivity(), mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);  //设置下拉刷新可用
        xListView89.setPullLoadEnable(true);   //设置上拉加载有用

        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastClick()) {
                    // The click position is lowered by one before indexing mDataList, so the row
                    // at list position 1 opens mDataList entry 0. The details screen receives that
                    // order's id as ORDER_ID.
                    startActivity(new Intent(getActivity(), OrderDetailsNewActivity.class).putExtra("ORDER_ID", mDataList.get(position - 1).getORDER_ID()));
                }
            }
        });

        // The first load runs as soon as the view is built, using whatever page and status are
        // current at that moment.
        GetOrderList();
        return view;

    }

    @Override
    public void onRefresh() {
        // After one second the refresh indicator is stopped and the list is reloaded from page 1.
        // The old rows stay on screen until the reply arrives, because the clear happens in
        // GetOrderList's UI callback.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                GetOrderList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Stops the load-more indicator after one second, without sending a request or changing
        // page.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xListView89.stopLoadMore();

            }
        }, 1000);
    }

    /**
     * Creates the fragment and stores its status filter, which every later GetOrderList call
     * reads.
     */
    public static MyOrderFragment_JXS getInstance(String status) {
        MyOrderFragment_JXS fragment = new MyOrderFragment_JXS();
        fragment.status = status;
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Turns each element of the JSON "data" array into an Entity through Gson, which matches JSON
     * keys to Entity's field names. An empty string, a missing "data" key or an empty array each
     * yield an empty list. If an element fails, for example a non-object entry that makes
     * optJSONObject return null, the exception is caught and the elements parsed before it are
     * still returned. Example: a reply whose data holds three order objects gives a list of three
     * Entities.
     */
    public List<Entity> parserResponse(String string) {
        List<Entity> entityList = new ArrayList<Entity>();
        Gson gson = new Gson();
        //将返回json中的data数组逐项解析为Entity
        if (StringUtil.isEmpty(string)) {
            return entityList;
        }
        try {
            JSONObject json = new JSONObject(string);
            JSONArray json_jsonarry = json.optJSONArray("data");
            if (json_jsonarry == null || json_jsonarry.length() == 0) {
                return entityList;
            }
            Entity resultEntity;
            for (int i = 0; i < json_jsonarry.length(); i++) {
                String strJosn = json_jsonarry.optJSONObject(i).toString();
                resultEntity = gson.fromJson(strJosn, Entity.class);
                entityList.add(resultEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entityList;
    }

    private void GetOrderList() {
        // A new OkHttpClient is built for each request and stored in mOkHttpClient. The call is
        // queued asynchronously, so both callbacks below run on a background thread.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The page number is sent as decimal text, so page 2 becomes "2".
        formBuilder.add("currentPage", page + "");
        // With the empty default filter no STATUS field is sent at all.
        if (status.length() != 0) {
            formBuilder.add("STATUS", status);
        }
        Request request = new Request.Builder().url(Config.GetOrderList)
                .post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // Once the fragment is detached there is no activity to run UI work on, so the
                // failure is only logged.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as one string, then reused both for the resultCode check
                // and, inside the UI block, for parsing the orders.
                final String str = response.body().string();
                JsonFormat.i("GetOrderList", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    // optString returns an empty string for a missing key, so a reply without
                    // resultCode falls through to the else branch and is treated as order data.
                    if (json.optString("resultCode") != null
                            & json.optString("resultCode").equals("06")) {

                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();

                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On page 1 the list is cleared first, so a refresh replaces the
                                // rows; later pages are appended.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                mLoadingDialog.dismiss();
                                mDataList.addAll(parserResponse(str));
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();

                                // Example: a page 1 reply with 10 orders clears the list, adds 10
                                // rows and moves page to 2. A later reply with no orders leaves
                                // page unchanged, so the next request asks for the same page
                                // again.
                                if (parserResponse(str).size() != 0) {
                                    page++;
                                }

                                // The empty placeholder follows the total list size, not the size
                                // of this reply.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the list and loading
                    // dialog are left as they were.
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Shows the loading dialog and posts the order id. Any reply other than "06", whatever its
     * resultCode, dismisses the dialog and reloads from page 1, so the row then shows the server's
     * current status.
     */
    private void CancelOrder(String orderID) {
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("ORDER_ID", orderID);
        Request request = new Request.Builder().url(Config.CancelOrder)
                .post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null
                            & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mLoadingDialog.dismiss();
                                page = 1;
                                GetOrderList();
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
     * 拨号
     */
    public void callPhone(String phoneNo) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the "tel:" scheme unchanged, for example "tel:" followed by
        // COMPANY_TEL.
        Uri data = Uri.parse("tel:" + phoneNo);

        intent.setData(data);

        startActivity(intent);

    }

    /**
     * Posts the order id like CancelOrder, but reloads only when resultCode is "01". Any other
     * code just dismisses the dialog and leaves the list unchanged.
     */
    private void DeliverGoods(String orderID) {
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("ORDER_ID", orderID);
        Request request = new Request.Builder().url(Config.DeliverGoods)
                .post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(str));
                try {
                    final JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null
                            & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mLoadingDialog.dismiss();
                                // The JSONObject is captured final from the background callback
                                // and read again here on the UI thread.
                                if (json.optString("resultCode") != null
                                        & json.optString("resultCode").equals("01")) {
                                    // The task runs once after 1500 ms on the timer's own thread.
                                    // It shows the success toast, resets page to 1, reloads, and
                                    // cancels the timer so its thread ends.
                                    final Timer timer = new Timer();
                                    TimerTask task = new TimerTask() {
                                        public void run() {
                                            showToast("发货成功");
                                            page = 1;
                                            GetOrderList();
                                            timer.cancel();
                                        }
                                    };
                                    timer.schedule(task, 1500);
                                }


                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON reply still closes the loading dialog opened at the start of this
                    // method.
                    mLoadingDialog.dismiss();
                }

            }

        });


    }

    /**
     * List adapter that draws one order per row from the fragment's entities and binds the row
     * buttons to the fragment's order actions.
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * Refers to the list passed in, not a copy, so the fragment's changes show up on the next
         * redraw.
         */
        private List<Entity> mDataList;
        private Context mContext;

        public MyAdapter(Context context, List<Entity> dataList) {
            mContext = context;
            mDataList = dataList;
        }

        /**
         * Only swaps the reference. The fragment passes its own mDataList, so the list is neither
         * copied nor redrawn until notifyDataSetChanged.
         */
        public void setPhotos(List<Entity> dataList) {
            mDataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Item lookups do not go through getItem or getItemId; the fragment's click handler and
         * the row buttons index mDataList directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one order row. Goods rows 1 to 3 and all status buttons are hidden first, because
         * the row view may be recycled.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in the view tag, so the ButterKnife lookup runs
            // only once per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myorder_jxs, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvShopname.setText(mDataList.get(position).getSALES_SHOP_NAME());
            holder.llGoods1.setVisibility(View.GONE);
            holder.llGoods2.setVisibility(View.GONE);
            holder.llGoods3.setVisibility(View.GONE);

            holder.tvLianxikehu.setVisibility(View.GONE);

            // At most three goods are shown per order. Example: an order with two DETAILS entries
            // shows slots 1 and 2 and leaves slot 3 hidden, and entries after the third are never
            // drawn.
            if (mDataList.get(position).getDETAILS().size() > 0) {
                holder.llGoods1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(0).getGOODS_IMG()).into(holder.ivGoods1);
                holder.tvGoodsname1.setText(mDataList.get(position).getDETAILS().get(0).getGOODS_NAME());
                // Quantity and price are prefixed text. For example, NUM "3" shows as "X 3" and
                // PRICE 12.5 shows as "¥ 12.5".
                holder.tvShuliang1.setText("X " + mDataList.get(position).getDETAILS().get(0).getNUM());
                holder.tvJiage1.setText("¥ " + mDataList.get(position).getDETAILS().get(0).getPRICE());
                holder.tvGuige1.setText("规格" + mDataList.get(position).getDETAILS().get(0).getSKU_NAME());
            }
            if (mDataList.get(position).getDETAILS().size() > 1) {
                holder.llGoods2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(1).getGOODS_IMG()).into(holder.ivGoods2);
                holder.tvGoodsname2.setText(mDataList.get(position).getDETAILS().get(1).getGOODS_NAME());
                holder.tvShuliang2.setText("X " + mDataList.get(position).getDETAILS().get(1).getNUM());
                holder.tvJiage2.setText("¥ " + mDataList.get(position).getDETAILS().get(1).getPRICE());
                holder.tvGuige2.setText("规格" + mDataList.get(position).getDETAILS().get(1).getSKU_NAME());
            }
            if (mDataList.get(position).getDETAILS().size() > 2) {
                holder.llGoods3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position).getDETAILS().get(2).getGOODS_IMG()).into(holder.ivGoods3);
                holder.tvGoodsname3.setText(mDataList.get(position).getDETAILS().get(2).getGOODS_NAME());
                holder.tvShuliang3.setText("X " + mDataList.get(position).getDETAILS().get(2).getNUM());
                holder.tvJiage3.setText("¥ " + mDataList.get(position).getDETAILS().get(2).getPRICE());
                holder.tvGuige3.setText("规格" + mDataList.get(position).getDETAILS().get(2).getSKU_NAME());
            }

            // Listeners are set again on every bind and capture the final position. A recycled
            // row's buttons therefore act on the order currently drawn in it, not on the one it
            // showed before.
            holder.tvQvxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelOrder(mDataList.get(position).getORDER_ID());
                }
            });

            holder.tvFahuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DeliverGoods(mDataList.get(position).getORDER_ID());
                }
            });

            holder.tvShezhifukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payment screen gets the price as text built from the double, so 100.0 is
                    // sent as "100.0".
                    mContext.startActivity(new Intent(getActivity(), ClosingClauseActivity.class)
                            .putExtra("ORDER_ID", mDataList.get(position).getORDER_ID())
                            .putExtra("ORDER_PRICE", mDataList.get(position).getORDER_PRICE() + ""));

                }
            });
            holder.tvDianhuacuidian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog lists a single entry, the company phone. Choosing index 0 opens
                    // the dialer with it, and any other index is ignored.
                    SelectItemDialog selectItemDialog = new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
                        @Override
                        public void onSelectItem(String selectedContent, int postion) {
                            switch (postion) {
                                case 0:
                                    callPhone(mDataList.get(position).getCOMPANY_TEL());
                                    break;
                            }
                        }
                    });
                    List<String> stringList = new ArrayList<String>();
                    stringList.add(mDataList.get(position).getCOMPANY_TEL());
                    selectItemDialog.setListItem(stringList);
                    selectItemDialog.show();
                }
            });

            // The total uses default double-to-string conversion, so 99 shows as "总价： ¥ 99.0".
            holder.tvAllmeny.setText("总价： ¥ " + mDataList.get(position).getORDER_PRICE());

            // Offers the same single phone entry and dialer action as the phone-reminder button
            // above.
            holder.tvLianxikehu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectItemDialog selectItemDialog = new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
                        @Override
                        public void onSelectItem(String selectedContent, int postion) {
                            switch (postion) {
                                case 0:
                                    callPhone(mDataList.get(position).getCOMPANY_TEL());
                                    break;
                            }
                        }
                    });
                    List<String> stringList = new ArrayList<String>();
                    stringList.add(mDataList.get(position).getCOMPANY_TEL());
                    selectItemDialog.setListItem(stringList);
                    selectItemDialog.show();
                }
            });

            // The status text is cleared and every status button hidden before the checks below. A
            // status outside 0 to 5 therefore shows no text and no action buttons.
            holder.tvQvxiaodingdan.setVisibility(View.GONE);
            holder.tvShezhifukuan.setVisibility(View.GONE);
            holder.tvLianxikehu.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
            holder.llYiqvxiao.setVisibility(View.GONE);
            holder.tvZhuangtai.setText("");


            // 0 shows the cancel and payment buttons, 1 and 3 show the contact button, and 2 shows
            // the deliver button. llYiqvxiao is visible for 0 to 3 and hidden for 4 and 5.
            if (mDataList.get(position).getSTATUS() == 0) {
                holder.tvZhuangtai.setText("待付款");
                holder.tvQvxiaodingdan.setVisibility(View.VISIBLE);
                holder.tvShezhifukuan.setVisibility(View.VISIBLE);
                holder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mDataList.get(position).getSTATUS() == 1) {
                holder.tvZhuangtai.setText("待收货");
                holder.tvLianxikehu.setVisibility(View.VISIBLE);
                holder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mDataList.get(position).getSTATUS() == 2) {
                holder.tvZhuangtai.setText("待发货");
                holder.tvFahuo.setVisibility(View.VISIBLE);
                holder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mDataList.get(position).getSTATUS() == 3) {
                holder.tvZhuangtai.setText("待结账");
                holder.tvLianxikehu.setVisibility(View.VISIBLE);
                holder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mDataList.get(position).getSTATUS() == 4) {
                holder.tvZhuangtai.setText("已取消");
                holder.llYiqvxiao.setVisibility(View.GONE);
            } else if (mDataList.get(position).getSTATUS() == 5) {
                holder.tvZhuangtai.setText("已完成");
                holder.llYiqvxiao.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_shopname)
            TextView tvShopname;
            @InjectView(R.id.tv_zhuangtai)
            TextView tvZhuangtai;
            @InjectView(R.id.iv_goods1)
            ImageView ivGoods1;
            @InjectView(R.id.tv_goodsname1)
            TextView tvGoodsname1;
            @InjectView(R.id.tv_shuliang1)
            TextView tvShuliang1;
            @InjectView(R.id.tv_guige1)
            TextView tvGuige1;
            @InjectView(R.id.tv_jiage1)
            TextView tvJiage1;
            @InjectView(R.id.ll_goods1)
            RelativeLayout llGoods1;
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
            @InjectView(R.id.ll_goods2)
            RelativeLayout llGoods2;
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
            @InjectView(R.id.ll_goods3)
            RelativeLayout llGoods3;
            @InjectView(R.id.tv_allmeny)
            TextView tvAllmeny;
            @InjectView(R.id.tv_shezhifukuan)
            TextView tvShezhifukuan;
            @InjectView(R.id.tv_fahuo)
            TextView tvFahuo;
            @InjectView(R.id.tv_dianhuacuidian)
            TextView tvDianhuacuidian;
            @InjectView(R.id.tv_qvxiaodingdan)
            TextView tvQvxiaodingdan;
            @InjectView(R.id.tv_lianxikehu)
            TextView tvLianxikehu;
            @InjectView(R.id.ll_yiqvxiao)
            RelativeLayout llYiqvxiao;

            /**
             * ButterKnife.inject fills every annotated field from the given row view, so the
             * holder must be built from a freshly inflated item_myorder_jxs row.
             */
            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

    /**
     * One order as returned in the data array. Gson fills the fields by exact name, so renaming a
     * field such as ORDER_PRICE stops it from being read from the reply.
     */
    public class Entity extends BaseEnitity {
        /**
         * Status code read by getView, where 0 to 5 select the label and the visible buttons.
         */
        private int STATUS;
        private String ORDER_ID;
        /**
         * Line items of the order. getView reads at most the first three.
         */
        private List<DETAILSBean> DETAILS;
        private String USER_ID;
        private String CREATE_TIME;
        private String SALES_SHOP_NAME;
        /**
         * Shown as the row total and passed as text to the payment screen.
         */
        private double ORDER_PRICE;
        private String ORDER_NO;
        private double TAIL_PRICE;
        /**
         * The only entry offered by both phone dialogs, and passed unchanged to callPhone.
         */
        private String COMPANY_TEL;
        private double ALREADY_PRICE;
        private String BUY_SHOP_NAME;
        private String APPUSER_ID;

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
         * One line item of an order, filled by Gson from the DETAILS array by field name.
         */
        class DETAILSBean {
            private String GOODS_IMG;
            /**
             * PRICE is a double and is shown after "¥ ", while NUM is kept as the server's text
             * and shown after "X ".
             */
            private double PRICE;
            private String ORDER_ID;
            private String GOODS_NAME;
            private String GOODS_ID;
            private String NUM;
            /**
             * Spec label, shown after the "规格" prefix in the goods slot.
             */
            private String SKU_NAME;
            private String ORDERDETAILS_ID;

            public String getGOODS_IMG() {
                return GOODS_IMG;
            }

            public void setGOODS_IMG(String GOODS_IMG) {
                this.GOODS_IMG = GOODS_IMG;
            }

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

}
