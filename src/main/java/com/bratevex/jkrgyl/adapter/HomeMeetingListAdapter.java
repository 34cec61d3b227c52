/*
 * Lists suppliers in a RecyclerView from MeetingListBean entries, showing a rounded logo with
 * name, type and scale in item_busniess rows. Child views are found once in onCreateViewHolder and
 * filled per index in onBindViewHolder. A listener set through setOnItemClickListener is attached
 * to the whole row on later binds. updateList replaces the list reference and redraws every row.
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
import com.bratevex.jkrgyl.Bean.MeetingListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class HomeMeetingListAdapter extends RecyclerView.Adapter<HomeMeetingListAdapter.ViewHolder> {
    /**
     * The caller's list, stored by reference; it must be non-null because getItemCount reads its
     * size.
     */
    private List<MeetingListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;


    public HomeMeetingListAdapter(Context context, List<MeetingListBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvType;
        TextView tvScgm;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_busniess, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = view.findViewById(R.id.iv_icon);
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.tvType = view.findViewById(R.id.item_type_tv);
        holder.tvScgm = view.findViewById(R.id.item_scgm_tv);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MeetingListBean bean = mData.get(position);
        // A null entry skips binding entirely, leaving the recycled row's old content in place.
        if (null != bean) {
            // Rows bound before a listener is registered stay without a row click until they are
            // bound again.
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // FILE_URL is loaded with 5-pixel rounded corners, and sy_gongyingshang serves as both
            // the placeholder and the error image.
            Glide.with(mContext).load(bean.getFILE_URL())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))
                    .placeholder(R.drawable.sy_gongyingshang)
                    .error(R.drawable.sy_gongyingshang)).into(holder.ivIcon);
            holder.tvName.setText(bean.getSUPPLIER_NAME());
            holder.tvType.setText(bean.getSUPPLIER_TYPE());
            holder.tvScgm.setText(bean.getSUPPLIER_SCALE());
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
    public void updateList(List<MeetingListBean> list) {
        // Keeps the new reference and redraws all rows; a null list fails at the next
        // getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Callers cast the result to MeetingListBean; an out-of-range index throws.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
