/*
 * Lists Businessbean entries with a rounded logo loaded by Glide, the business name, supplier type
 * and scale. View lookups happen once in onCreateViewHolder and are stored on the static
 * ViewHolder. onBindViewHolder fills those views and, when a listener is set, forwards row clicks
 * with the bound position. updateList swaps in a new list and redraws every row.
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
import com.bratevex.jkrgyl.Bean.Businessbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class BusniessListAdapter extends RecyclerView.Adapter<BusniessListAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Businessbean> mData;

    public BusniessListAdapter(Context context, List<Businessbean> data) {
        // The inflater is created once from the context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching it lets RecyclerView add the row itself.
        View view = mInflater.inflate(R.layout.item_busniess, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tvType = (TextView) view.findViewById(R.id.item_type_tv);
        viewHolder.tvScgm = (TextView) view.findViewById(R.id.item_scgm_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Businessbean mAdapterEntity = mData.get(position);
        // A null entry is skipped, so its row keeps whatever the recycled holder showed before.
        if (mAdapterEntity != null) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            // The corner radius is 10 px, and the same drawable is shown while loading and if the
            // load fails.
            Glide.with(mContext).load(mAdapterEntity.getLONG_LOGO()).apply(RequestOptions.bitmapTransform(
                    new RoundedCorners(10)).placeholder(R.drawable.sy_gongyingshang).error(R.drawable.sy_gongyingshang))
                    .into(holder.ivIcon);
            holder.tvName.setText(mAdapterEntity.getBUSINESS_NAME());
            //SUPPLIER_TYPE
            holder.tvType.setText(mAdapterEntity.getSUPPLIER_TYPE());
            holder.tvScgm.setText(mAdapterEntity.getSUPPLIER_SCALE());

        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(BusniessListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void updateList(List<Businessbean> aData) {
        // Keeps the given reference rather than a copy, so later changes to aData show after the
        // next notify.
        mData = aData;
        this.notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by
     * onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        TextView tvType;
        TextView tvScgm;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
