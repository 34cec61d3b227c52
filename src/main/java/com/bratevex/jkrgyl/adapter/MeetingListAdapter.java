/*
 * Shows Business2bean shops as rows with a rounded logo, shop name, goods type, address and a
 * count, inflated from item_busniess_search. View references are cached in the ViewHolder when a
 * row is created and filled per position in onBindViewHolder. Row taps go to the optional
 * OnItemClickListener, while taps on the phone view are forwarded as a position to the
 * OnTfCallBack given to the constructor. callPhone opens the dialer for a number the caller
 * supplies.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.Business2bean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder> {
    private List<Business2bean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnTfCallBack mOnTfCallBack;

    /**
     * mOnTfCallBack is called without a null check on every phone tap, so this constructor needs a
     * non-null callback.
     */
    public MeetingListAdapter(Context context, List<Business2bean> data, OnTfCallBack mOnTfCallBack) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.mOnTfCallBack = mOnTfCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_busniess_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvType = (TextView) view.findViewById(R.id.item_type_tv);
        holder.tvAddress = (TextView) view.findViewById(R.id.item_address_tv);
        holder.tvCount = (TextView) view.findViewById(R.id.item_count_tv);
        holder.tvPhone = (TextView) view.findViewById(R.id.telphone_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Business2bean bean = mData.get(position);
        if (bean != null) {
            // A listener has to be registered before binding; rows bound before
            // setOnItemClickListener get the handler only after a rebind.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

            }
            // LONG_LOGO is loaded with 10 px rounded corners, and sy_gongyingshang covers both the
            // loading and the failed state.
            Glide.with(mContext).load(bean.getLONG_LOGO()).apply(new RequestOptions().bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sy_gongyingshang).error(R.drawable.sy_gongyingshang)).into(holder.ivIcon);
            holder.tvName.setText(bean.getSHOP_NAME());
            holder.tvType.setText(bean.getGoodsTypeName());
            holder.tvAddress.setText(bean.getADDRESS());
            // The empty-string concatenation makes the count text instead of a possible resource
            // id.
            holder.tvCount.setText(bean.getCount() + "");
            holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the row position is passed on; the adapter does not dial by itself.
                    mOnTfCallBack.onTel(position);
                }
            });
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; e.g.
     * phone 12345 gives the URI tel:12345. Nothing in this class calls it, so a host can use it
     * from onTel.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // This needs an Activity context because the intent carries no new-task flag.
        this.mContext.startActivity(intent);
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
        TextView tvName, tvType, tvAddress, tvCount, tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void onTel(int position);
    }

    public void updateList(List<Business2bean> list) {
        // Swaps in the new list by reference and rebinds every row, which also refreshes the
        // positions captured by the click handlers.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are inserted or removed.
        return position;
    }
}
