/*
 * Shows the goods lines of one order in a RecyclerView, one row per OrderDetailsGoodBean.
 * onCreateViewHolder inflates item_ordergoods_list and caches its child views in ViewHolder fields
 * once, and onBindViewHolder then fills those cached views for each position. The list is held by
 * reference and replaced through updateList. An optional item listener receives row taps with the
 * row's position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.OrderDetailsGoodBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderGoodListAdapter extends RecyclerView.Adapter<OrderGoodListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<OrderDetailsGoodBean> mData;
    private Context mContext;
    /**
     * Optional and read at bind time, so rows bound before setOnItemClickListener is called get no
     * click handler until they are bound again.
     */
    private OrderGoodListAdapter.OnItemClickListener mOnItemClickListener;


    public OrderGoodListAdapter(Context mContext, List<OrderDetailsGoodBean> mData) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ordergoods_list, parent, false);
        OrderGoodListAdapter.ViewHolder holder = new OrderGoodListAdapter.ViewHolder(view);
        holder.ivIcon = view.findViewById(R.id.iv_goods1);
        holder.tvTitle = view.findViewById(R.id.tv_goods1);
        holder.tvGg = view.findViewById(R.id.tv_gg1);
        holder.tv_price1 = view.findViewById(R.id.tv_price1);
        holder.tv_num1 = view.findViewById(R.id.tv_num1);
        holder.tv_weight = view.findViewById(R.id.tv_weight);

        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null entry skips all binding below, so a recycled row keeps the texts and image it
        // showed before.
        OrderDetailsGoodBean orderDetailsGoodBean = mData.get(position);
        if (orderDetailsGoodBean != null) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at this bind, not one read from the holder
                        // at click time; the lint check for that is suppressed on the parameter.
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Rounds image corners by 10 and shows sp_tu both while loading and when the load
            // fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                    .placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu);

            Glide.with(mContext).load(orderDetailsGoodBean.getGOODS_IMG()).apply(options).into(holder.ivIcon);


            holder.tvTitle.setText(orderDetailsGoodBean.getGOODS_NAME());
            // The SKU value comes before its name, e.g. SKU_VALUE 500 and SKU_NAME g give "规格：
            // 500g".
            holder.tvGg.setText("规格： " + orderDetailsGoodBean.getSKU_VALUE() + orderDetailsGoodBean.getSKU_NAME());
            // 是否是计重商品
            if (orderDetailsGoodBean.getIS_NATURAL_WEIGHT() == 1) {
                holder.tv_price1.setText("\u00A5 " + orderDetailsGoodBean.getUNIT_PRICE() + "/Kg");
            } else {
                holder.tv_price1.setText("\u00A5 " + orderDetailsGoodBean.getPRICE() + "/" + orderDetailsGoodBean.getSKU_VALUE() + orderDetailsGoodBean.getSKU_NAME());
            }

            // 计重商品重量总量
            if (orderDetailsGoodBean.getIS_NATURAL_WEIGHT() == 1) {
                // Visibility is set in both branches because a recycled holder may still carry the
                // state left by a previous row.
                holder.tv_weight.setVisibility(View.VISIBLE);
                // A null WEIGHT shows the 待计重 text instead of a number.
                if (orderDetailsGoodBean.getWEIGHT() == null){
                    holder.tv_weight.setText("总重量:"+"待计重");
                }else {
                    holder.tv_weight.setText("总重量:" + orderDetailsGoodBean.getWEIGHT());
                }
            } else {
                holder.tv_weight.setVisibility(View.GONE);
            }

            holder.tv_num1.setText("x" + orderDetailsGoodBean.getNUM());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OrderGoodListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle, tvGg, tv_price1, tv_num1, tv_weight;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void updateList(List<OrderDetailsGoodBean> mData) {
        this.mData = mData;
        // Rebinds every visible row, since no per-item change is reported.
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return mData.get(i);
    }

    /**
     * Uses the position itself as the id, so an id follows the slot, not the bean.
     */
    public long getItemId(int i) {
        return i;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


}
