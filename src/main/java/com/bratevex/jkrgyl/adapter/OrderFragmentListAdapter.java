/*
 * Shows an order grouped by shop: each outer row has a shop-level tick, the shop name and a nested
 * RecyclerView listing that shop's goods through OrderFragmentGoodAdapter. Shop-tick taps reach
 * this adapter's OnTfCallBack as checkedAll(position). The goods callback passed in is handed to
 * every nested adapter together with the outer position. Selection state lives in the beans, so
 * the host updates OrderFragmentBean and its goods and then refreshes to redraw.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.utils.ToolUtil;
import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderFragmentListAdapter extends RecyclerView.Adapter<OrderFragmentListAdapter.ViewHolder> {
    private List<OrderFragmentBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private OnTfCallBack mOnTfCallBack;
    /**
     * Shared by all nested goods adapters, which tell shops apart by the parentPos each one is
     * created with.
     */
    private OrderFragmentGoodAdapter.OnTfCallBack mGOnTfCallBack;

    public OrderFragmentListAdapter(Context context, List<OrderFragmentBean> data, OnTfCallBack onTfCallBack, OrderFragmentGoodAdapter.OnTfCallBack gOnTfCallBack) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.mOnTfCallBack = onTfCallBack;
        this.mGOnTfCallBack = gOnTfCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_order_fragment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = (ImageView) view.findViewById(R.id.iv_select_shop);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_shopname);
        holder.recycle = (RecyclerView) view.findViewById(R.id.recycle);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        OrderFragmentBean bean = mData.get(position);
        if (bean != null) {
            // The callback is used without a null check, so the constructor must receive a
            // non-null one.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.checkedAll(position);
                }
            });
            // The icon mirrors isChecked only; the tap above changes nothing until the host
            // updates the bean and rebinds.
            if (bean.isChecked()) {
                holder.ivIcon.setImageResource(R.drawable.jhd_xuanzhong);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_minitick_no);
            }
            // A fresh layout manager and child adapter on every bind tie the nested list to the
            // bound position, since a recycled holder may have shown another shop.
            holder.recycle.setLayoutManager(new LinearLayoutManager(mContext));
            holder.tvTitle.setText(bean.getSHOP_NAME());
            List<OrderGoodbean> goodbeanList = mData.get(position).getGoodsList();
            // When ToolUtil.isEmpty reports no goods, the adapter is cleared so a recycled row
            // does not keep showing the previous shop's goods.
            if (!ToolUtil.isEmpty(goodbeanList)) {
                OrderFragmentGoodAdapter goodAdapter = new OrderFragmentGoodAdapter(mContext, goodbeanList, mGOnTfCallBack, position);
                holder.recycle.setAdapter(goodAdapter);
            } else {
                holder.recycle.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        RecyclerView recycle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void checkedAll(int position);
    }

    public void updateList(List<OrderFragmentBean> list) {
        // Rebinding every row also recreates every nested goods adapter, so goods-level changes
        // appear after this call.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so a shop's id changes when shops before it are added or removed.
        return position;
    }
}
