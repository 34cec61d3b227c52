/*
 * Shows buy orders in a RecyclerView, one BuyOrderBean per row, with a rounded image, name,
 * closing date and address from item_home_buy. onCreateViewHolder inflates the row and caches its
 * child views in the holder, and onBindViewHolder fills them from the bean at that index. A
 * listener registered through setOnItemClickListener is attached to rows bound after it is set.
 * updateList swaps the whole list and redraws every row.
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
import com.bratevex.jkrgyl.Bean.BuyOrderBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class HomeBuyListAdapter extends RecyclerView.Adapter<HomeBuyListAdapter.ViewHolder> {
    /**
     * The caller's list itself is stored, not a copy. getItemCount, onBindViewHolder and getItem
     * all read it, so it must be non-null.
     */
    private List<BuyOrderBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;


    public HomeBuyListAdapter(Context context, List<BuyOrderBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvTime;
        TextView tvAddress;
        TextView tvDetail;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_buy, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = view.findViewById(R.id.iv_icon);
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.tvTime = view.findViewById(R.id.buy_time_tv);
        holder.tvAddress = view.findViewById(R.id.buy_address_tv);
        holder.tvDetail = view.findViewById(R.id.buydetail_tv);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry still counts as a row but skips all binding, so a recycled holder keeps the
        // text and image of the item it showed before.
        BuyOrderBean bean = mData.get(position);
        if (null != bean) {
            if (null != mOnItemClickListener) {
                // Only the detail text is clickable, yet the listener receives the whole row view
                // and the bound index.
                holder.tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // GOODSIMG is loaded with 5-pixel rounded corners, and sp_tu shows while loading and
            // when the load fails.
            Glide.with(mContext).load(bean.getGOODSIMG())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))
                    .placeholder(R.drawable.sp_tu)
                    .error(R.drawable.sp_tu)).into(holder.ivIcon);
            holder.tvName.setText(bean.getGOODSNAME());
            holder.tvTime.setText(bean.getCLOSINGDATE());
            holder.tvAddress.setText(bean.getADDRESS());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 对外提供更新数据的方法
    public void updateList(List<BuyOrderBean> list) {
        // Keeps the new reference; notifyDataSetChanged then rebinds every visible row. A null
        // list would fail at the next getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the bean typed as Object, so callers cast it to BuyOrderBean. An index outside
     * 0..size-1 throws from List.get.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
