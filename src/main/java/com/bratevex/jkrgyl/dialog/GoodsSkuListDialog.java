/*
 * Shows a bottom-anchored dialog with a product's name, price and image above a list of SKU rows
 * whose quantities the user raises or lowers, with a running total underneath. Callers fill it
 * through chained setters and then call show. onCreate builds the views and the adapter on the
 * first display, and show re-runs refreshView so that later setter values reach the views. The
 * adapter reports taps through addNum and loseNum, which change the NUM of the shared bean list
 * and then either recompute the total or show a fixed natural-weight label. The confirm button
 * only forwards to OnClickBottomListener.
 */
package com.bratevex.jkrgyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.utils.ScreenUtil;
import com.bratevex.jkrgyl.Bean.GoodskuBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.adapter.GoodSkuDialogAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsSkuListDialog extends Dialog implements GoodSkuDialogAdapter.OnTfCallBack {
    private RecyclerView recycle;
    private ImageView imageIv;
    private TextView tvGoodName, tvMyprice, tvAllprice;
    private String goodname, goodprice, allPrice;
    /**
     * 自然计重标准 1为自然计重
     */
    private int IS_NATURAL_WEIGHT;
    private Button positiveBn;
    private String positive;
    private String imageRessrc = "";
    /**
     * Bean list whose NUM and PRICE values drive the total; addNum and loseNum edit these beans in
     * place.
     */
    private List<GoodskuBean> recycleList = new ArrayList<>();
    private boolean isSingle = false;
    private Context context;
    private GoodSkuDialogAdapter adapter;

    public GoodsSkuListDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    /**
     * Runs once, during the first show, so any setters called before that are already in effect.
     * initView must come before refreshView and initEvent because both use the views it looks up.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_goodssku);
        setCanceledOnTouchOutside(true);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        //确定
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the listener is optional; the dialog is not dismissed here,
                // so closing it after confirm is up to the listener.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * Copies the stored setter values into the views. An empty name or price leaves the layout's
     * text as it is, and an empty positive label falls back to 确定.
     */
    private void refreshView() {
        //标题
        if (!TextUtils.isEmpty(goodname)) {
            tvGoodName.setText(goodname);
            tvGoodName.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(goodprice)) {
            tvMyprice.setText(goodprice);
        }

        //确定
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }

        // The image string goes to Glide with 10 px rounded corners; the sp_tu drawable shows
        // while loading and also when the load fails.
        Glide.with(context).load(imageRessrc).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(10))
                .placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu))
                .into(imageIv);
        imageIv.setVisibility(View.VISIBLE);

        if (recycleList != null && recycleList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On the first call, super.show triggers onCreate, which already refreshes, so the views are
     * filled twice. On later calls onCreate does not run again, and this refresh is what applies
     * newer setter values.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        positiveBn = findViewById(R.id.tv_queding);
        tvGoodName = findViewById(R.id.tv_goodsname);
        tvMyprice = findViewById(R.id.tv_myprice);
        imageIv = findViewById(R.id.iv_iv);
        recycle = findViewById(R.id.recycle);
        tvAllprice = findViewById(R.id.tv_gongjijinedu);

        recycle.setLayoutManager(new LinearLayoutManager(context));
        // The natural-weight flag and the list are passed as they stand now, so calling
        // setIS_NATURAL_WEIGHT or setRecycleList after creation does not change what the adapter
        // was given.
        adapter = new GoodSkuDialogAdapter(context, recycleList, this, IS_NATURAL_WEIGHT);
        recycle.setAdapter(adapter);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        lp.alpha = 1.0f; // 透明度
        // Fills the screen width and all the height below the status bar, anchored to the bottom.
        lp.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(context);
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);

    }

    public interface OnClickBottomListener {
        void onPositiveClick();
    }

    public OnClickBottomListener onClickBottomListener;

    public GoodsSkuListDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Called by the adapter for a plus tap, with no upper bound. When IS_NATURAL_WEIGHT is 1 the
     * total label shows the natural-weight text instead of an amount.
     */
    @Override
    public void addNum(int position) {
        int NUM = recycleList.get(position).getNUM();
        NUM = NUM + 1;
        recycleList.get(position).setNUM(NUM);
        adapter.notifyDataSetChanged();
        if (IS_NATURAL_WEIGHT == 1) {
            tvAllprice.setText("自然计重");
        } else {
            setAllPrice();
        }
    }

    @Override
    public void loseNum(int position) {
        int NUM = recycleList.get(position).getNUM();
        // Quantities stop at zero: a minus tap on a row already at 0 changes nothing, not even the
        // total label.
        if (NUM > 0) {
            NUM = NUM - 1;
            recycleList.get(position).setNUM(NUM);
            adapter.notifyDataSetChanged();
            if (IS_NATURAL_WEIGHT == 1) {
                tvAllprice.setText("自然计重");
            } else {
                setAllPrice();
            }
        }
    }

    public String getGoodname() {
        return goodname;
    }

    public GoodsSkuListDialog setGoodname(String goodname) {
        this.goodname = goodname;
        return this;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public GoodsSkuListDialog setGoodprice(String goodprice) {
        this.goodprice = goodprice;
        return this;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public GoodsSkuListDialog setAllPrice(String allPrice) {
        this.allPrice = allPrice;
        return this;
    }

    public String getImageRessrc() {
        return imageRessrc;
    }

    public GoodsSkuListDialog setImageRessrc(String imageRessrc) {
        this.imageRessrc = imageRessrc;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public GoodsSkuListDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    /**
     * Alias of getImageRessrc and setImageRessrc; both pairs read and write the same field.
     */
    public String getImageResId() {
        return imageRessrc;
    }

    public GoodsSkuListDialog setImageResId(String imageResId) {
        this.imageRessrc = imageResId;
        return this;
    }

    public List<GoodskuBean> getRecycleList() {
        return recycleList;
    }

    public GoodsSkuListDialog setRecycleList(List<GoodskuBean> recycleList) {
        this.recycleList = recycleList;
        return this;
    }

    public int getIS_NATURAL_WEIGHT() {
        return IS_NATURAL_WEIGHT;
    }

    public GoodsSkuListDialog setIS_NATURAL_WEIGHT(int IS_NATURAL_WEIGHT) {
        this.IS_NATURAL_WEIGHT = IS_NATURAL_WEIGHT;
        return this;
    }

    /**
     * 设置总金额
     */
    private void setAllPrice() {
        // Sums PRICE times NUM over every bean and shows the result with at most two decimals in
        // the default locale, rounding half-even. For example, 12.5 × 2 plus 3.333 × 1 gives
        // 28.333, shown as ¥ 28.33.
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        double monety = 0;
        for (int i = 0; i < recycleList.size(); i++) {
            int num = recycleList.get(i).getNUM();
            monety = monety + recycleList.get(i).getPRICE() * num;
        }
        tvAllprice.setText("¥ " + number.format(monety));
    }
}
