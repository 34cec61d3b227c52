/*
 * Lists the SKU variants of one product in a RecyclerView, each row with a spec label, a price, a
 * quantity and plus and minus buttons. The adapter keeps no quantity of its own: the buttons only
 * pass the row position to addNum or loseNum on the OnTfCallBack, and the number shown comes from
 * each bean's NUM when the row is next bound. One weight flag given at construction decides for
 * every row whether the price is per kilogram and whether the spec value joins the label.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.GoodskuBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GoodSkuDialogAdapter extends RecyclerView.Adapter<GoodSkuDialogAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<GoodskuBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private OnTfCallBack mOnTfCallBack;
    /**
     * Applies to the whole list, not to each SKU; 1 selects the per-kilogram format, any other
     * value the plain one.
     */
    private int IS_NATURAL_WEIGHT;

    public GoodSkuDialogAdapter(Context context, List<GoodskuBean> data, OnTfCallBack mOnTfCallBack
    ,int IS_NATURAL_WEIGHT) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        this.mOnTfCallBack = mOnTfCallBack;
        mContext = context;
        this.IS_NATURAL_WEIGHT = IS_NATURAL_WEIGHT;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void addNum(int position);

        void loseNum(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_goodsku_dialog, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_goodsgg = view.findViewById(R.id.tv_goodsgg);
        viewHolder.dj_tv = view.findViewById(R.id.dj_tv);
        viewHolder.iv_jian = view.findViewById(R.id.iv_jian);
        viewHolder.tv_num = view.findViewById(R.id.tv_num);
        viewHolder.iv_jia = view.findViewById(R.id.iv_jia);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final GoodskuBean bean = mData.get(position);
        if (bean != null) {
            // Listeners are set again on every bind so a reused row reports the position it is
            // bound to now, not the one it was first bound to.
            holder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.addNum(position);
                }
            });
            holder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.loseNum(position);
                }
            });
            // With the flag at 1, a SKU with VALUE 500, NAME g and PRICE 8 shows "/500g" and
            // "8/Kg"; otherwise the same SKU shows "/g" and "8".
            if (IS_NATURAL_WEIGHT==1){
                holder.tv_goodsgg.setText("/"+bean.getVALUE()+bean.getNAME());
                holder.dj_tv.setText(bean.getPRICE()+"/Kg");
            }else {
                holder.tv_goodsgg.setText("/"+bean.getNAME());
                holder.dj_tv.setText(bean.getPRICE()+"");
            }
            // Concatenation turns NUM into text so setText never gets an int it would take as a
            // resource id.
            holder.tv_num.setText(bean.getNUM()+"");

        }
    }

    /**
     * Counts are read from the beans, so after a callback changes a bean's NUM, this call or
     * notifyDataSetChanged is what makes the new count appear.
     */
    public void updateList(List<GoodskuBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the position, so it shifts when earlier items are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the label, price, count and the two button views found once in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_goodsgg;
        TextView dj_tv;
        ImageView iv_jian;
        TextView tv_num;
        ImageView iv_jia;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
