/*
 * Shows the cart as a list of shops, each drawn by MyAdapter with up to five goods and up to three
 * SKUs per goods. The list loads only when the view exists and the page is visible. A POST returns
 * JSON that parserResponse turns into MessageEntity objects, and two broadcasts or a
 * pull-to-refresh load it again. The selected shop's row index is kept in the POSITION of entity
 * 0. Choosing a shop rebuilds the parallel stringList/intList and the SKUS payload, and
 * ConfirmPrice turns that into the total shown in tvAllmeny. The minus/plus buttons call SetNum,
 * which loads the whole list again. The checkout button sends the SKUS, USER_ID, position and raw
 * response to MakeSureOrder2Activity.
 */
package com.bratevex.jkrgyl.activity;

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
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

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
 * Receives the XListView pull-to-refresh and load-more callbacks through IXListViewListener.
 */
public class ReceiptFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Read from the arguments in onCreateView and used only in log messages.
     */
    private int index;
    /**
     * The four view fields are set by ButterKnife.inject in onCreateView and set to null by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.xListView90)
    XListView xListView90;
    /**
     * Visible only when the cart list is empty; callbacks also treat a null here as a sign that
     * the view has been destroyed.
     */
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    /**
     * Receives the total price text from ConfirmPrice.
     */
    @InjectView(R.id.tv_allmeny)
    TextView tvAllmeny;
    /**
     * The total/checkout bar, shown only when at least one shop is in the list.
     */
    @InjectView(R.id.ll_allneny)
    RelativeLayout llAllneny;
    /**
     * Created in onCreateView on the main thread, so its delayed runnables run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Tracks setUserVisibleHint; lazyLoad needs it true together with isViewCreate.
     */
    private boolean isViewVisible;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so no load is started while there is no
     * view.
     */
    private boolean isViewCreate;
    /**
     * Keeps both receivers from being registered twice and stops onDestroyView from unregistering
     * receivers that were never registered.
     */
    private boolean isReceiverRegistered;
    /**
     * Built once per fragment instance and reused when the view is recreated; it holds the same
     * list object as mDataList_all.
     */
    private MyAdapter myAdapter;
    /**
     * Shared with the adapter by reference and refilled in place with clear/addAll, so the adapter
     * sees new data without getting a new list.
     */
    private List<MessageEntity> mDataList_all = new ArrayList<>();

    /**
     * 结算 使用的
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Parallel to stringList: index j of both lists describes the same SKU, with the quantity kept
     * as text.
     */
    private List<String> intList = new ArrayList<>();
    /**
     * Last SKUS payload sent to ConfirmPrice, in the form [{"SKU_ID":"a","NUM":2},...].
     */
    String string = "";
    /**
     * Raw body of the last cart response, stored for the checkout screen.
     */
    String allString="";

    /**
     * Puts index in the arguments bundle, which onCreateView reads back; creating the fragment any
     * other way leaves getArguments null there.
     */
    public static ReceiptFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        ReceiptFragment fragment = new ReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreateView has already bound the views, so lazyLoad may touch them from here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;
        lazyLoad();
    }

    /**
     * May be called before the view exists. In that case lazyLoad returns early and onViewCreated
     * starts the load later. Becoming hidden only clears the flag; the receivers stay registered.
     */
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

    /**
     * Runs only once both flags hold, so whichever comes second of onViewCreated and
     * setUserVisibleHint(true) triggers it. Each pass reloads the list; both receivers are
     * registered once and stay registered until the view is destroyed.
     */
    private void lazyLoad() {
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            if (!isReceiverRegistered) {
                // Both actions lead to the same reload, and each receiver only reacts to its own
                // action.
                IntentFilter intentFilter = new IntentFilter("cart_changed");
                getActivity().registerReceiver(receiver, intentFilter);
                IntentFilter intentFilter2 = new IntentFilter("TJDD");
                getActivity().registerReceiver(receiver2, intentFilter2);
                isReceiverRegistered = true;
            }
            GetShoppingCarList();
        }
    }
    /**
     * Injection must happen before xListView90 is used below, since the field is null until then.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt, null);
        ButterKnife.inject(this, view);
        // Expects the arguments set by newInstance; without them getArguments returns null.
        index = getArguments().getInt("index");
        // The loading dialog is dismissed in the cart-list UI callback.
        mLoadingDialog = new LoadingDialog(getActivity());

        mHandler = new Handler();
        // Reusing the adapter keeps its list reference tied to mDataList_all after the view is
        // recreated.
        if (myAdapter == null) {
            myAdapter = new MyAdapter(getActivity(), mDataList_all);
        }
        xListView90.setAdapter(myAdapter);
        xListView90.setXListViewListener(this);
        //设置刷新功能
        xListView90.setPullRefreshEnable(true);
        //设置加载更多功能
        xListView90.setPullLoadEnable(true);


        return view;
    }

    /**
     * Waits 1000 ms, hides the refresh header, then requests the whole cart again.
     */
    @Override
    public void onRefresh() {
        //设置刷新Runnable
        mHandler.postDelayed(new Runnable() {
            // Runs on the main thread through mHandler, where stopRefresh may touch the list view.
            public void run() {
                //停止刷新动作
                xListView90.stopRefresh();
                page = 1;
                GetShoppingCarList();
            }
        }, 1000);
    }

    /**
     * Load-more has no data source here; after 1000 ms it only hides the footer.
     */
    @Override
    public void onLoadMore() {
        //设置加载更多数据Runnable
        mHandler.postDelayed(new Runnable() {
            public void run() {
                xListView90.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Registered in lazyLoad and unregistered in onDestroyView; a "cart_changed" broadcast reloads
     * the cart.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cart_changed")) {
                page = 1;
                GetShoppingCarList();
            }
        }
    };
    /**
     * Same reload for the "TJDD" action, kept as a separate receiver with its own registration.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TJDD")) {
                page = 1;
                GetShoppingCarList();
            }
        }
    };

    /**
     * Set back to 1 before every reload.
     */
    int page = 1;

    /**
     * 购物车列表
     */

    private void GetShoppingCarList() {
        // Each call builds a new client and posts SESSION_ID from AppDataCache together with
        // currentPage "1", so each response carries the whole first page of the cart.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("currentPage","1");
        Request request = new Request.Builder().url(Config.GetShoppingCarList).post(formBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, so every view change below goes
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the list, the dialog and the empty view stay
                // as they were.
                Log.i("wangshu", e.toString());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so the text is kept in responseText and reused
                // by the UI runnable.
                String responseText = response.body().string();
                // Stored before resultCode is checked, so checkout always forwards the latest raw
                // reply.
                allString=responseText;
                JsonFormat.i("GetShoppingCarList", JsonFormat.format(responseText));
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // A resultCode of "06" shows a toast, opens LoginActivity and finishes the
                    // host activity; the rest of the reply is ignored.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");

                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }

                    // The reply can arrive after the fragment has been detached; getActivity is
                    // then null and the result is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After onDestroyView, ButterKnife.reset has nulled the views, so
                            // touching them would throw.
                            if (llEnpty7 == null) {
                                return;
                            }
                            mLoadingDialog.dismiss();
                            // Refilling in place keeps the adapter's reference valid; setPhotos
                            // then passes the same list again.
                            mDataList_all.clear();
                            mDataList_all.addAll(parserResponse(responseText));
                            myAdapter.setPhotos(mDataList_all);
                            myAdapter.notifyDataSetChanged();
                            // Rebuilds the checkout selection for shop 0. A freshly parsed entity
                            // has POSITION 0 unless the JSON sets it, so shop 0 is the default
                            // choice after each load.
                            stringList.clear();
                            intList.clear();
                            string = "";
                            string += "[";
                            if (mDataList_all.size() > 0) {
                                // Goods and SKUs are flattened in order: goods A with SKUs a1 and
                                // a2, then goods B with b1, gives a1, a2, b1 in stringList.
                                for (int i = 0; i < mDataList_all.get(0).getGoodsList().size(); i++) {
                                    for (int i1 = 0; i1 < mDataList_all.get(0).getGoodsList().get(i).getSKUList().size(); i1++) {
                                        // Runs inside the SKU loop, so a goods with an empty SKU
                                        // list is left unchecked.
                                        mDataList_all.get(0).getGoodsList().get(i).setCHECK(true);
                                        stringList.add(mDataList_all.get(0).getGoodsList().get(i).getSKUList().get(i1).getSKU_ID() + "");
                                        intList.add(mDataList_all.get(0).getGoodsList().get(i).getSKUList().get(i1).getNUM() + "");
                                    }
                                }
                                // Only the last entry closes the array with "}]"; the others end
                                // with "},". For SKUs x (NUM 2) and y (NUM 1) this gives
                                // [{"SKU_ID":"x","NUM":2},{"SKU_ID":"y","NUM":1}]. If shop 0 has
                                // no SKUs, string stays "[" and is still sent.
                                for (int j = 0; j < stringList.size(); j++) {
                                    if (j == stringList.size() - 1) {
                                        string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "}]";
                                    } else {
                                        string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "},";
                                    }
                                }
                                // Asks the server for the total of the default selection; its
                                // reply fills tvAllmeny.
                                ConfirmPrice(string);
                            }
                            // Switches between the empty view and the total bar according to the
                            // shop count.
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
                    // A reply that is not JSON is only printed, and the screen stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Undoes what lazyLoad and onCreateView set up, so a later visibility change cannot load into
     * a missing view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this stops setUserVisibleHint(true) from calling GetShoppingCarList until
        // onViewCreated runs again.
        isViewCreate = false;
        // Unregistering is paired with the single registration in lazyLoad; the flag lets the next
        // lazyLoad register again.
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            getActivity().unregisterReceiver(receiver2);
            isReceiverRegistered = false;
        }
        // Nulls the bound views; pending callbacks then find llEnpty7 null and stop.
        ButterKnife.reset(this);
    }

    /**
     * Returns an empty list for an empty body and for a missing or empty "data" array. Each array
     * element is turned back into text and mapped by Gson onto MessageEntity field names.
     */
    public List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> mDataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return mDataList;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("data");
            if (array == null || array.length() == 0) {
                return mDataList;
            }
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the exception
                // that follows is caught below, and the shops parsed so far are returned.
                MessageEntity entity = gson.fromJson(array.optJSONObject(i).toString(), MessageEntity.class);
                mDataList.add(entity);
            }
        } catch (Exception e) {
            // Any parse failure ends the loop but keeps the entities already added.
            e.printStackTrace();
        }

        return mDataList;
    }

    /**
     * Runs from the tv_jiesuan click set up in ReceiptFragment$$ViewInjector.
     */
    @OnClick(R.id.tv_jiesuan)
    public void onViewClicked() {

        // The selected shop's row index is stored on entity 0, not on the selected entity.
        int position = mDataList_all.get(0).getPOSITION();
        // Builds the same array text as the string field, from the current stringList/intList.
        String s = "[";
        for (int i = 0; i < stringList.size(); i++) {
            if (i == stringList.size() - 1) {
                s += "{\"SKU_ID\":" + "\"" + stringList.get(i) + "\"" + ",\"NUM\":" + intList.get(i) + "}]";
            } else {
                s += "{\"SKU_ID\":" + "\"" + stringList.get(i) + "\"" + ",\"NUM\":" + intList.get(i) + "},";
            }
        }

        Intent intent = new Intent(getActivity(), MakeSureOrder2Activity.class);
        // With an empty selection MakeSureOrder2Activity still starts, but without any of these
        // extras.
        if (stringList.size() > 0) {
            intent.putExtra("SKUS", s + "");
            // USER_ID comes from the selected shop, not from entity 0.
            intent.putExtra("USER_ID", mDataList_all.get(position).getUSER_ID());
            intent.putExtra("position", position);

            intent.putExtra("allString", allString);

        }
        startActivity(intent);

    }

    /**
     * Draws one shop per row and writes the selection back into the fragment's stringList, intList
     * and string. It calls the fragment's ConfirmPrice and SetNum, so it only works as an inner
     * class of a live fragment.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * After the constructor and setPhotos this is the fragment's mDataList_all.
         */
        private List<MessageEntity> mDataList;
        private Context mContext;

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;

        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setPhotos(List<MessageEntity> mDataList) {
            this.mDataList = mDataList;
        }


        /**
         * A null list counts as zero rows.
         */
        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Items are not exposed through getItem or getItemId; every handler reads mDataList by
         * position instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Rebuilds the whole row on every call, because a recycled row may still show another
         * shop's sections and listeners.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row gets a ViewHolder stored as its tag; a recycled row reuses the holder from
            // the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receipt, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Hides all optional sections first, so only those the current shop needs are shown
            // again below.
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



            // The first SKU of each shown goods is read without a size check, so every displayed
            // goods needs at least one SKU.
            if(mDataList.get(position).getGoodsList().size()>0){
                holder.llGoods1.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(0).
                        getGOODS_IMG()).into(holder.goodsim1);

                holder.tvGoodsname1.setText(mDataList.get(position).getGoodsList().get(0).getGOODS_NAME());
                holder.tvNum1.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM()+"");
                // Builds "¥" + price + "/" + SKU name: a PRICE of 12.5 with name "500g" shows
                // "¥12.5/500g", and 12.0 shows "¥12.0/500g" because the price is a double.
                holder.tvGuige1.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNAME());


                // The second and third SKU rows appear only when the goods has that many SKUs.
                if(mDataList.get(position).getGoodsList().get(0).getSKUList().size()>1){
                    holder.llGuige12.setVisibility(View.VISIBLE);
                    holder.tvNum12.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige12.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNAME());
                }
                if(mDataList.get(position).getGoodsList().get(0).getSKUList().size()>2){
                    holder.llGuige13.setVisibility(View.VISIBLE);
                    holder.tvNum13.setText(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM()+"");
                    holder.tvGuige13.setText("¥"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNAME());
                }

            }

            // Goods 2 and 3 fill their slots the same way as goods 1, with their own image load
            // and SKU rows.
            if(mDataList.get(position).getGoodsList().size()>1){
                holder.llGoods2.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(1).
                        getGOODS_IMG()).into(holder.goodsim2);

                holder.tvGoodsname2.setText(mDataList.get(position).getGoodsList().get(1).getGOODS_NAME());
                holder.tvNum2.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getNUM()+"");
                holder.tvGuige2.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(0).getNAME());


                if(mDataList.get(position).getGoodsList().get(1).getSKUList().size()>1){
                    holder.llGuige22.setVisibility(View.VISIBLE);
                    holder.tvNum22.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige22.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(1).getNAME());
                }
                if(mDataList.get(position).getGoodsList().get(1).getSKUList().size()>2){
                    holder.llGuige23.setVisibility(View.VISIBLE);
                    holder.tvNum23.setText(mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getNUM()+"");
                    holder.tvGuige23.setText("¥"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(1).getSKUList().get(2).getNAME());
                }

            }

            if(mDataList.get(position).getGoodsList().size()>2){
                holder.llGoods3.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mDataList.get(position).getGoodsList().get(2).
                        getGOODS_IMG()).into(holder.goodsim3);

                holder.tvGoodsname3.setText(mDataList.get(position).getGoodsList().get(2).getGOODS_NAME());
                holder.tvNum3.setText(mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getNUM()+"");
                holder.tvGuige3.setText("¥"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(0).getNAME());


                if(mDataList.get(position).getGoodsList().get(2).getSKUList().size()>1){
                    holder.llGuige32.setVisibility(View.VISIBLE);
                    holder.tvNum32.setText(mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getNUM()+"");
                    holder.tvGuige32.setText("¥"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getPRICE()+"/"+mDataList.get(position).getGoodsList().get(2).getSKUList().get(1).getNAME());
                }
                if(mDataList.get(position).getGoodsList().get(2).getSKUList().size()>2){
                    holder.llGuige33.setVisibility(View.VISIBLE);
                }

            }

            // Goods 4 and 5 only have their containers made visible here; goods past the fifth
            // have no slot.
            if(mDataList.get(position).getGoodsList().size()>3){
                holder.llGoods4.setVisibility(View.VISIBLE);
            }

            if(mDataList.get(position).getGoodsList().size()>4){
                holder.llGoods5.setVisibility(View.VISIBLE);
            }

            //商户名称
            holder.tvShopname.setText(mDataList.get(position).getSHOP_NAME());

            // Only the row whose index equals entity 0's POSITION draws ticks from each goods'
            // CHECK flag. With POSITION 2, row 2 shows its ticks and rows 0, 1 and 3 show all
            // icons unticked.
            if (mDataList.get(0).getPOSITION() == position) {
                holder.ivSelect0.setImageResource(R.drawable.ic_minitick);
                if (mDataList.get(position).getGoodsList().size() > 0 && mDataList.get(position).getGoodsList().get(0).isCHECK()) {
                    holder.ivSelect1.setImageResource(R.drawable.ic_minitick);
                } else {

                    holder.ivSelect1.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size() > 1 && mDataList.get(position).getGoodsList().get(1).isCHECK()) {
                    holder.ivSelect2.setImageResource(R.drawable.ic_minitick);
                } else {
                    holder.ivSelect2.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size() > 2 && mDataList.get(position).getGoodsList().get(2).isCHECK()) {
                    holder.ivSelect3.setImageResource(R.drawable.ic_minitick);
                } else {
                    holder.ivSelect3.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size() > 3 && mDataList.get(position).getGoodsList().get(3).isCHECK()) {
                    holder.ivSelect4.setImageResource(R.drawable.ic_minitick);
                } else {
                    holder.ivSelect4.setImageResource(R.drawable.ic_minitick_no);
                }
                if (mDataList.get(position).getGoodsList().size() > 4 && mDataList.get(position).getGoodsList().get(4).isCHECK()) {
                    holder.ivSelect5.setImageResource(R.drawable.ic_minitick);
                } else {
                    holder.ivSelect5.setImageResource(R.drawable.ic_minitick_no);
                }

            } else {
                // Unselected rows only reset icons for goods that exist; icons inside hidden slots
                // keep their old image.
                holder.ivSelect0.setImageResource(R.drawable.ic_minitick_no);
                if(mDataList.get(position).getGoodsList().size()>0){
                    holder.ivSelect1.setImageResource(R.drawable.ic_minitick_no);
                }
                if(mDataList.get(position).getGoodsList().size()>1){
                    holder.ivSelect2.setImageResource(R.drawable.ic_minitick_no);
                }
                if(mDataList.get(position).getGoodsList().size()>2){
                    holder.ivSelect3.setImageResource(R.drawable.ic_minitick_no);
                }
                if(mDataList.get(position).getGoodsList().size()>3){
                    holder.ivSelect4.setImageResource(R.drawable.ic_minitick_no);
                }
                if(mDataList.get(position).getGoodsList().size()>4){
                    holder.ivSelect5.setImageResource(R.drawable.ic_minitick_no);
                }
            }


            // Selects this shop. It records the row in entity 0, redraws, rebuilds
            // stringList/intList from all of this shop's SKUs and requests the new total. Unlike a
            // reload, it leaves the CHECK flags unchanged.
            holder.ivSelect0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Selection lives on entity 0, so every row reads the same value when it
                        // is redrawn.
                        mDataList.get(0).setPOSITION(position);
                        myAdapter.notifyDataSetChanged();
                    stringList.clear();
                    intList.clear();
                    string = "";
                    string += "[";

                    // Includes every SKU of the shop whatever its CHECK flag, in goods-then-SKU
                    // order.
                    for (int i = 0; i < mDataList.get(position).getGoodsList().size(); i++) {
                        for (int i1 = 0; i1 < mDataList.get(position).getGoodsList().get(i).getSKUList().size(); i1++) {
                            stringList.add(mDataList.get(position).getGoodsList().get(i).getSKUList().get(i1).getSKU_ID()+"");
                            intList.add(mDataList.get(position).getGoodsList().get(i).getSKUList().get(i1).getNUM()+"");
                        }
                    }

                    // Same array format as the load path; a shop without SKUs leaves string as
                    // "[".
                    for (int j = 0; j < stringList.size(); j++) {
                        if (j == stringList.size() - 1) {
                            string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "}]";
                        } else {
                            string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "},";
                        }
                    }
                    ConfirmPrice(string);
                }
            });

            // Flips goods 1's CHECK flag and redraws. Neither the SKU lists nor the total change,
            // so checkout still sends all of the shop's SKUs.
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

            // The handlers for goods 2 to 5 flip their own goods' flag in the same way.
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

            // Tapping the shop name does exactly what the shop select icon does.
            holder.tvShopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        mDataList.get(0).setPOSITION(position);
                        myAdapter.notifyDataSetChanged();


                    stringList.clear();
                    intList.clear();

                    string = "";
                    string += "[";

                    for (int i = 0; i < mDataList.get(position).getGoodsList().size(); i++) {
                        for (int i1 = 0; i1 < mDataList.get(position).getGoodsList().get(i).getSKUList().size(); i1++) {
                            stringList.add(mDataList.get(position).getGoodsList().get(i).getSKUList().get(i1).getSKU_ID()+"");
                            intList.add(mDataList.get(position).getGoodsList().get(i).getSKUList().get(i1).getNUM()+"");
                        }
                    }

                    for (int j = 0; j < stringList.size(); j++) {
                        if (j == stringList.size() - 1) {
                            string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "}]";
                        } else {
                            string += "{\"SKU_ID\":" + "\"" + stringList.get(j) + "\"" + ",\"NUM\":" + intList.get(j) + "},";
                        }
                    }
                    ConfirmPrice(string);
                }
            });

            // Lowers the first SKU's quantity but never below 1: 3 becomes 2, and 1 stays 1 and is
            // still sent.
            holder.rlJian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM();
                        if (num != 1) {
                            num -= 1;
                        }
                        SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getSKU_ID(), num + "");

                }
            });

            // Raises the quantity by one with no upper limit; SetNum then reloads the cart so the
            // shown count comes from the server.
            holder.rlJia1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getNUM();
                    num += 1;
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(0).getSKU_ID(), num + "");
                }
            });

            // The same minus/plus pair for the second and third SKU of goods 1.
            holder.rlJian12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM();
                    if (num != 1) {
                        num -= 1;
                    }
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getSKU_ID(), num + "");

                }
            });

            holder.rlJia12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getNUM();
                    num += 1;
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(1).getSKU_ID(), num + "");
                }
            });

            holder.rlJian13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM();
                    if (num != 1) {
                        num -= 1;
                    }
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getSKU_ID(), num + "");

                }
            });

            holder.rlJia13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getNUM();
                    num += 1;
                    SetNum(mDataList.get(position).getGoodsList().get(0).getSKUList().get(2).getSKU_ID(), num + "");
                }
            });



            return convertView;
        }


        /**
         * All fields are filled by ButterKnife in the constructor; the row layout must contain
         * every id or the lookup fails.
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


            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }


    }

    /**
     * One shop in the cart reply. Gson fills the fields whose names match the JSON keys, such as
     * SHOP_NAME and goodsList.
     */
    public class MessageEntity extends BaseEnitity {

        private String SHOP_NAME;
        private String APPUSER_ID;
        private String LONG_LOGO;
        private String USER_ID;
        /**
         * Only entity 0's value is read; it holds the index of the selected shop row.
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

        public void setSHOP_NAME(String NAME) {
            this.SHOP_NAME = NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }

        /**
         * The adapter calls size() on this for every row, so each shop in the reply needs a
         * goodsList.
         */
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods within a shop, holding its SKUs and a local selection flag.
         */
        public class GoodsListBean {

            private String GOODS_IMG;
            private String USER_ID;
            private String GOODS_NAME;
            private String APPUSER_ID;
            private String GOODS_ID;
            /**
             * Set only on the client: true for every goods of shop 0 after a load, then flipped by
             * the goods select icons.
             */
            private boolean CHECK;

            public boolean isCHECK() {
                return CHECK;
            }

            public void setCHECK(boolean CHECK) {
                this.CHECK = CHECK;
            }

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


            /**
             * Each displayed goods is expected to have at least one entry; only the first three
             * are drawn.
             */
            private List<SKUListBean> SKUList;

            public List<SKUListBean> getSKUList() {
                return SKUList;
            }

            public void setSKUList(List<SKUListBean> SKUList) {
                this.SKUList = SKUList;
            }

            /**
             * One SKU line in the cart; SKU_ID and NUM go into the SKUS payload and into SetNum.
             */
            public class SKUListBean {

                /**
                 * Printed as a double in the price text, e.g. 8.0 shows as "8.0".
                 */
                private double PRICE;
                private String SKU_ID;
                private String NAME;
                private String USER_ID;
                private String CREATE_TIME;
                private String APPUSER_ID;
                private String SHOPPINGCAR_ID;
                private String GOODS_ID;
                /**
                 * Quantity shown in the count views; the minus button keeps it at 1 or above.
                 */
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
     * Posts SKU_IDS with the session. A reply with resultCode "06" leads to LoginActivity; any
     * other reply changes nothing in the list.
     */
    private void DelSku(String sku_ids) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("SKU_IDS", sku_ids);
        Request request = new Request.Builder().url(Config.DelSku).post(formBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(responseText));
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // Same re-login handling as in the cart request, run on the OkHttp thread.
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
     * Posts the new quantity for one SKU. Any parsed reply other than "06" triggers a full reload,
     * which replaces the entities and so sets the selection back to the new entity 0's POSITION.
     */
    private void SetNum(String sku_id, String num) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("SKU_ID", sku_id);
        formBuilder.add("NUM", num);
        Request request = new Request.Builder().url(Config.SetNum).post(formBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(responseText));
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Reloading refreshes the counts and, through the load path, asks ConfirmPrice
                    // for shop 0's total again.
                    page = 1;
                    GetShoppingCarList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取总价价格
     */

    private void ConfirmPrice(String skus) {
        // Posts the SKUS array text with the session; the server's reply supplies the total.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("SKUS", skus);
        Request request = new Request.Builder().url(Config.ConfirmPrice).post(formBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                JsonFormat.i("ConfirmPrice", JsonFormat.format(responseText));
                try {
                    final JSONObject jsonObject = new JSONObject(responseText);

                    // "06" leads to LoginActivity as in the other requests; only "01" updates the
                    // total below.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }

                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {

                        // Checks for detachment before switching to the UI thread.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The float cast shortens the printed digits: a PRICE of
                                // 0.30000000000000004 appears as "0.3" after the prefix.
                                tvAllmeny.setText("共计：¥ " + (float) jsonObject.optJSONObject("data").optDouble("PRICE"));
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
