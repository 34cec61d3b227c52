/*
 * Lists VideoListBean entries as cards with a rounded cover image and the FARMNO text, inflated
 * from item_my_vidiolist. The ViewHolder keeps the two views found when the row is created.
 * onBindViewHolder fills them for the bound position and forwards row taps to the
 * OnItemClickListener if one is set. updateList replaces the list and rebinds all rows.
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
import com.bratevex.jkrgyl.Bean.VideoListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class MyVideoListAdapter extends RecyclerView.Adapter<MyVideoListAdapter.ViewHolder> {
    /**
     * Held by reference and must be non-null, since getItemCount reads its size.
     */
    private List<VideoListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private OnTfCallBack mOnTfCallBack;

    public MyVideoListAdapter(Context context, List<VideoListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_my_vidiolist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = (ImageView) view.findViewById(R.id.img);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        VideoListBean bean = mData.get(position);
        if (bean != null) {
            // Rows get a tap handler only if a listener was registered before they were bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

            }
            // The radius here is 20 px, with syzb_big as both the placeholder and the error image.
            Glide.with(mContext).load(bean.getVIDEOIMG()).apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)).placeholder(R.drawable.syzb_big).error(R.drawable.syzb_big)).into(holder.ivIcon);
            // The caption comes from FARMNO.
            holder.tvTitle.setText(bean.getFARMNO());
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

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void onZan(int position);
    }

    public void updateList(List<VideoListBean> list) {
        // notifyDataSetChanged rebinds everything, so the positions captured by earlier tap
        // handlers are refreshed too.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows move.
        return position;
    }
}
