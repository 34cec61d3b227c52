/*
 * Fills item_video_list rows with two Glide image loads and two texts per company bean. mContext
 * is kept only for Glide, which ties each load to that context's lifecycle. Clicks go to an
 * optional listener with the row's current index. Item ids equal positions.
 */
package com.bratevex.jkrgyl.adapter;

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
import com.bratevex.jkrgyl.Bean.ComVideoListBean;
import com.bratevex.jkrgyl.Bean.VideoListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

/**
 * Binds one company per item_video_list row: logo and shop name, then the thumbnail and title of
 * its first video. A company's list must not be empty.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private List<ComVideoListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public VideoListAdapter(Context context, List<ComVideoListBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivLogo = view.findViewById(R.id.iv_logo);
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.ivVideo = view.findViewById(R.id.iv_video);
        holder.tvTitle = view.findViewById(R.id.tv_title);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ComVideoListBean bean = mData.get(position);
        // Only index 0 is read, so later videos in the bean are not shown. An empty list throws
        // IndexOutOfBoundsException here and stops the bind.
        VideoListBean video = bean.getList().get(0);
        // The logo uses a 10-pixel corner radius and falls back to sp_tu. into replaces any
        // earlier load on a recycled ImageView, so a fast scroll does not leave another row's
        // image behind.
        Glide.with(mContext).load(bean.getLONG_LOGO())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.drawable.sp_tu)
                        .error(R.drawable.sp_tu)).into(holder.ivLogo);
        holder.tvName.setText(bean.getSHOP_NAME());
        // The thumbnail uses a larger 20-pixel radius than the logo and has its own fallback
        // drawable, syzb_big.
        Glide.with(mContext).load(video.getVIDEOIMG())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.drawable.syzb_big)
                        .error(R.drawable.syzb_big)).into(holder.ivVideo);
        // The title text comes from the video's FARMNO value.
        holder.tvTitle.setText(video.getFARMNO());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The index is taken at tap time, not at bind time, so it matches mData even
                    // after rows have moved.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Because each id is its index, ids shift whenever rows are inserted or removed above.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        ImageView ivVideo;
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
