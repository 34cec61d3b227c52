/*
 * Shows CustomerBean entries as rows with a rounded logo, the shop name, the legal person and the
 * address. onCreateViewHolder inflates item_customer_list and caches the child views in the
 * ViewHolder, and onBindViewHolder fills them from the bean at each position. Row taps are passed
 * to an optional OnItemClickListener together with the position the row was bound at.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.CustomerBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; it must not be null because getItemCount reads its
     * size.
     */
    private List<CustomerBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CustomerListAdapter(Context context, List<CustomerBean> data, OnTfCallBack callback) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mOnTfCallBack=callback;
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private OnTfCallBack mOnTfCallBack;

    public interface OnTfCallBack {
        void onValueBack(int pos);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = view.findViewById(R.id.iv_photo);
        holder.tvTitle = view.findViewById(R.id.tv_name);
        holder.tvType = view.findViewById(R.id.item_type_tv);
        holder.tvLocation = view.findViewById(R.id.item_location_tv);
        holder.ll_customer = view.findViewById(R.id.ll_customer);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CustomerBean bean = mData.get(position);
        // For a null entry nothing is set, so a recycled row keeps the logo and text of the bean
        // it showed before.
        if (bean != null) {
            // The click handler is attached only if a listener was set before this row bound; a
            // listener set later reaches the row only after it is bound again.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // The logo corners use a radius of 20 pixels, and the same drawable is shown while
            // loading and when loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(mContext).load(bean.getLONG_LOGO()).apply(options.placeholder(R.drawable.my_caigoushang).error(R.drawable.my_caigoushang)).into(holder.ivIcon);

            holder.tvTitle.setText(bean.getSHOP_NAME());
            // The tvType view shows the LEGAL_PRESON value of the bean.
            holder.tvType.setText(bean.getLEGAL_PRESON());
            holder.tvLocation.setText(bean.getADDRESS());

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds all rows, so the positions captured by click
     * handlers match the new list.
     */
    public void updateList(List<CustomerBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id equals the position, so it follows the slot and not the customer.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the views found in onCreateViewHolder so each bind can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvType;
        TextView tvLocation;
        RelativeLayout ll_customer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
