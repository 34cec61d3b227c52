/*
 * Shows a paged, sortable goods list in a two-column grid and opens a goods detail screen when an
 * item image is tapped. GetGoodsList posts the session, user, page number and a sort flag to the
 * server. Its callback parses the JSON on the main thread into the datas list, which the
 * RecyclerView adapter also holds, then toggles the empty-state view. The page field is shared
 * state: sort clicks and pull-to-refresh reset it to 1, which makes the next response replace the
 * list, and each non-empty response advances it. ButterKnife.reset in onDestroyView nulls the
 * views, which the callback checks.
 */
package com.bratevex.jkrgyl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;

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

public class GoodsFragment extends BaseFragment{


    @InjectView(R.id.pullrv)
    PullLoadRecyclerView pullrv;
    /**
     * The same list instance is handed to the adapter in initView. Adding to or clearing it here
     * changes what the grid shows once the adapter is notified.
     */
    private List<MessageEntity> datas;
    /**
     * Bound to the main looper, so the delayed refresh and load-more tasks run on the UI thread.
     */
    private Handler mHandler;
    private MyAdapter myAdapter;
    /**
     * The RecyclerView adapter attached to pullrv in initView.
     */
    Adapter adapter;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.iv_jiage)
    ImageView ivJiage;
    @InjectView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @InjectView(R.id.tv_xingping)
    TextView tvXingping;
    @InjectView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @InjectView(R.id.tv_jiage)
    TextView tvJiage;
    @InjectView(R.id.tv_zhonghe_lin)
    TextView tvZhonghelin;
    @InjectView(R.id.tv_xingping_lin)
    TextView tvXingpinglin;
    @InjectView(R.id.tv_xiaoliang_lin)
    TextView tvXiaolianglin;
    @InjectView(R.id.tv_jiage_lin)
    TextView tvJiagelin;
    /**
     * Next page number to request, starting at 1. It is reset to 1 on sort changes and refresh,
     * and set to the requested page plus one after a non-empty response; a page-1 response with
     * items makes it 2.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_goods, null);
        // Injection has to come before initView, which configures pullrv.
        ButterKnife.inject(this, view);
        // datas and mHandler must exist before initView, which shares datas with the adapter and
        // uses mHandler in the refresh listener.
        datas = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper()) {
        };
        initView();
        // Initial load of page 1 with flag "0", the same flag used by the tv_zhonghe label and by
        // pull-to-refresh.
        GetGoodsList("0");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all injected views. A network response arriving after this sees llEnpty7 as null
        // and drops its update.
        ButterKnife.reset(this);


    }

    /**
     * Returns an empty list for empty input, a non-JSON body, or a missing or empty "date" array.
     * Each array element is turned back into a string and mapped by Gson onto MessageEntity by
     * field name. Any exception, such as an element that is not an object, is printed and ends
     * parsing, and the items read before it are returned.
     */
    public List<MessageEntity> parserResponse(String data) {

        List<MessageEntity> rets = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(data)) {
            return rets;

        }
        try {
            JSONObject mainObject = new JSONObject(data);
            JSONArray array = mainObject.optJSONArray("date");
            if (array == null || array.length() == 0) {
                return rets;
            }
            for (int i = 0; i < array.length(); i++) {
                rets.add(gson.fromJson(array.optJSONObject(i).toString(), MessageEntity.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rets;
    }


    /**
     * Every branch first hides all four underlines with Reset, then shows the one under the tapped
     * option. It requests page 1 with that option's flag, so the response replaces the list
     * instead of appending to it. The flags are "0" for tv_zhonghe, "1" for tv_xingping and "2"
     * for tv_xiaoliang.
     */
    @OnClick({R.id.iv_jiage, R.id.tv_zhonghe, R.id.tv_xingping, R.id.tv_xiaoliang, R.id.tv_jiage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jiage:
                Reset();
                tvJiagelin.setVisibility(View.VISIBLE);
                this.page = 1;
                // The arrow flips by comparing the current drawable's constant state with freshly
                // loaded paixu and paixu_2 states. Showing paixu switches it to paixu_2 and
                // requests flag "4"; showing paixu_2 switches it back and requests flag "3". If it
                // matches neither, no request is made, though the underline still changes.
                Drawable.ConstantState current = ivJiage.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState paixu = getResources().getDrawable(R.drawable.paixu).getConstantState();
                Drawable.ConstantState paixu2 = getResources().getDrawable(R.drawable.paixu_2).getConstantState();
                if (current.equals(paixu)) {
                    ivJiage.setImageResource(R.drawable.paixu_2);
                    this.page = 1;
                    GetGoodsList("4");
                } else if (current.equals(paixu2)) {
                    ivJiage.setImageResource(R.drawable.paixu);
                    this.page = 1;
                    GetGoodsList("3");
                }
                break;
            case R.id.tv_zhonghe:
                Reset();
                tvZhonghelin.setVisibility(View.VISIBLE);

                this.page = 1;
                GetGoodsList("0");
                break;
            case R.id.tv_xingping:
                Reset();
                tvXingpinglin.setVisibility(View.VISIBLE);

                this.page = 1;
                GetGoodsList("1");
                break;
            case R.id.tv_xiaoliang:
                Reset();
                tvXiaolianglin.setVisibility(View.VISIBLE);

                this.page = 1;
                GetGoodsList("2");
                break;
            // Tapping the price label behaves the same as tapping the arrow image.
            case R.id.tv_jiage:
                Reset();
                tvJiagelin.setVisibility(View.VISIBLE);

                Drawable.ConstantState currentState = ivJiage.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState paixuState = getResources().getDrawable(R.drawable.paixu).getConstantState();
                Drawable.ConstantState paixu2State = getResources().getDrawable(R.drawable.paixu_2).getConstantState();
                if (currentState.equals(paixuState)) {
                    ivJiage.setImageResource(R.drawable.paixu_2);
                    this.page = 1;
                    GetGoodsList("4");
                } else if (currentState.equals(paixu2State)) {
                    ivJiage.setImageResource(R.drawable.paixu);
                    this.page = 1;
                    GetGoodsList("3");
                }
                break;
        }
    }

    /**
     * Hides all four underline views so the caller can show exactly one.
     */
    private void Reset() {
        tvZhonghelin.setVisibility(View.GONE);
        tvXingpinglin.setVisibility(View.GONE);
        tvXiaolianglin.setVisibility(View.GONE);
        tvJiagelin.setVisibility(View.GONE);
    }

    //初始化数据
    private void initView() {
        pullrv.setSwipeRefreshColor(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        adapter = new Adapter();
        // Shares the fragment's list instead of copying it.
        adapter.setDatas(datas);
        // Two columns, scrolling vertically.
        pullrv.setLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pullrv.setAdapter(adapter);

        pullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // After a one-second delay, this empties the list and redraws, closes the refresh
                // indicator, then requests page 1. The request uses flag "0" whichever sort option
                // is currently underlined.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        pullrv.setRefreshCompleted();
                        GetGoodsList("0");
                    }
                }, 1000);
            }

            @Override
            public void loadMore() {
                // After 600 ms, closes the load-more indicator.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pullrv.setLoadMoreCompleted();
                    }
                }, 600);
            }
        });
    }

    /**
     * Reads its rows straight from the list passed to setDatas, so changes to that list appear
     * after a notify call.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        List<MessageEntity> datas = new ArrayList<>();
        /**
         * Replaces the list reference, not its contents, and redraws all rows.
         */
        public void setDatas(List<MessageEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each grid cell uses item_supplierdetails, inflated without a parent.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplierdetails, null);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }
        @Override
        public void onBindViewHolder( ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

            // Fills the cell from datas at position i: the image through Glide, the name, and the
            // price prefixed with "¥ ". For example, a price of 12.5 shows as "¥ 12.5".
            Glide.with(getActivity()).load(datas.get(i).getGOODS_IMG()).into(viewHolder.imageView);
            viewHolder.tvName.setText(datas.get(i).getGOODS_NAME());
            viewHolder.tvPrice.setText("¥ "+datas.get(i).getPRICE()+"");
            // The listener captures the bind-time position i and reads datas when tapped. It opens
            // GoodDetailActivity with the item's GOODS_ID, USER_ID and name plus two fixed extras.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                            .putExtra("GOODS_ID", datas.get(i).getGOODS_ID())
                            .putExtra("USER_ID", datas.get(i).getUSER_ID())
                            .putExtra("tv_name", datas.get(i).getGOODS_NAME())
                            .putExtra("phone", "123456")
                            .putExtra("Extra", "123456"));
                }
            });
        }
        @Override
        public int getItemCount() {

            // Both branches return the list size, so an empty list gives 0.
            if (datas.size() == 0) {
                return 0;
            } else {
                return datas.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView tvName;
            private TextView tvPrice;

            /**
             * Views are looked up by id in the cell layout rather than injected.
             */
            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.iv_iv);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
            }
        }
    }

    /**
     * 列表适配
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * ListView adapter over mDataList, where a null list counts as zero rows. getItem returns
         * null and getItemId returns 0 for every position, so rows are read only through getView.
         */
        private List<MessageEntity> mDataList;
        private Context mContext;

        public MyAdapter(Context context, List<MessageEntity> dataList) {
            this.mContext = context;
            this.mDataList = dataList;
        }

        /**
         * Swaps the list reference and does not call notifyDataSetChanged.
         */
        public void setPhotos(List<MessageEntity> list) {
            this.mDataList = list;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Reuses a recycled row and its ViewHolder from the tag. A new row gets a holder
            // stored as its tag, so a later reuse skips the view lookups.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tvTitle.setText(mDataList.get(position).getGOODS_NAME());

            // Loads through the application context, showing sp_tu while loading and on failure.
            Glide.with(getActivity().getApplicationContext())
                    .load(mDataList.get(position).getGOODS_IMG())
                    .apply(RequestOptions.placeholderOf(R.drawable.sp_tu).error(R.drawable.sp_tu))
                    .into(holder.ivIcon);
            // Sold-count text; for example, a NUM of 8 gives "已售8件".
            holder.tvCount.setText("已售" + mDataList.get(position).getNUM() + "件");
            // Both price views show the same PRICE value.
            holder.tv_newprice.setText("" + mDataList.get(position).getPRICE());
            holder.tv_oldprice.setText("" + mDataList.get(position).getPRICE());
            // Same detail-screen launch as the grid adapter, using the position captured for this
            // bind.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                            .putExtra("GOODS_ID", mDataList.get(position).getGOODS_ID())
                            .putExtra("USER_ID", mDataList.get(position).getUSER_ID())
                            .putExtra("tv_name", mDataList.get(position).getGOODS_NAME())
                            .putExtra("phone", "123456")
                            .putExtra("Extra", "123456"));
                }
            });


            return convertView;
        }

        /**
         * Fields are filled by the generated injector, which the constructor calls.
         */
        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.iv_icon)
            ImageView ivIcon;
            @InjectView(R.id.tv_count)
            TextView tvCount;
            @InjectView(R.id.tv_newprice)
            TextView tv_newprice;
            @InjectView(R.id.tv_oldprice)
            TextView tv_oldprice;


            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }


    }

    /**
     * The form carries the session id and user id from AppDataCache, currentPage from page, and
     * FLAG from str.
     */
    private void GetGoodsList(String str) {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // Captures the page at request time, so the callback merges by the page this request asked
        // for even if page changes before the response arrives.
        final int requestPage = page;
        formBody.add("currentPage", page + "");
        formBody.add("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID());
        formBody.add("FLAG", str);
        Request request = new Request.Builder()
                .url(Config.GetGoodsList)
                .post(formBody.build())
                .build();
        // enqueue runs the callbacks off the main thread, so list and view updates are posted to
        // the UI thread below.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, and the list and empty view keep their current state.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获得返回体
                final String responseBody = response.body().string();
                // responseBody is read once above and reused for logging, parsing and the UI task.
                JsonFormat.i("GetGoodsList", JsonFormat.format(responseBody));
                try {
                    // A detached fragment has no activity, so the response is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(responseBody);
                    boolean hasResultCode = false;
                    // optString yields an empty string for a missing key, so only a resultCode of
                    // exactly "06" takes the login path.
                    if (object.optString("resultCode") != null) {
                        hasResultCode = true;
                    }
                    // Code "06" opens LoginActivity and finishes the current activity.
                    if (object.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // llEnpty7 is nulled by ButterKnife.reset once the view is
                                // destroyed; returning here leaves released views untouched.
                                if (llEnpty7 == null) {
                                    return;
                                }
                                // A page-1 response replaces the list and later pages append. For
                                // example, a requestPage of 2 keeps the existing items and adds
                                // the new ones.
                                if (requestPage == 1) {
                                    datas.clear();
                                }
                                // page advances only when the response carried items, so an empty
                                // page leaves it unchanged.
                                if (parserResponse(responseBody).size() > 0) {
                                    page = requestPage + 1;
                                }
                                datas.addAll(parserResponse(responseBody));
                                // setDatas receives the list it already holds, so this only
                                // triggers a redraw.
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                                // The empty-state view is shown exactly when the combined list is
                                // empty.
                                if (datas.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is printed and otherwise ignored.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Gson fills these fields by matching JSON keys to the field names, so the upper-case names
     * have to match the server's keys.
     */
    public class MessageEntity extends BaseEnitity {

        private String CREATE_TIME;
        private String USER_ID;
        private String UPDATE_TIME;
        private String GOODS_NAME;
        private String IMG3;
        private String GOODS_IMG;
        private int NUM;
        private String IMG1;
        private String IMG2;
        private String CONTENT;
        private int SORT;
        private double PRICE;
        private String GOODSTYPE_ID;
        private String GOODS_ID;
        private int STATUS;

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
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

        public String getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(String UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
        }

        public String getGOODS_NAME() {
            return GOODS_NAME;
        }

        public void setGOODS_NAME(String GOODS_NAME) {
            this.GOODS_NAME = GOODS_NAME;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getIMG3() {
            return IMG3;
        }

        public void setIMG3(String IMG3) {
            this.IMG3 = IMG3;
        }

        public String getGOODS_IMG() {
            return GOODS_IMG;
        }

        public void setGOODS_IMG(String GOODS_IMG) {
            this.GOODS_IMG = GOODS_IMG;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getIMG2() {
            return IMG2;
        }

        public void setIMG2(String IMG2) {
            this.IMG2 = IMG2;
        }

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int SORT) {
            this.SORT = SORT;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }


        public String getGOODSTYPE_ID() {
            return GOODSTYPE_ID;
        }

        public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
            this.GOODSTYPE_ID = GOODSTYPE_ID;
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
