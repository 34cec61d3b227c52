/*
 * Shows businesses from Businessbean entries as item_home_qy rows of a title and a rounded logo.
 * Unlike the other adapters here, the holder finds its own child views in its constructor.
 * onBindViewHolder fills the row and, when a listener was registered through
 * setOnItemClickListener beforehand, makes the whole row report its index.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

public class HomeQYAdapter extends RecyclerView.Adapter<HomeQYAdapter.ViewHolder> {
    /**
     * The empty ArrayList is replaced by the constructor's argument, so the caller's list is used
     * and must be non-null for getItemCount.
     */
    private List<Businessbean> list = new ArrayList<>();
    private Context mContext;

    public HomeQYAdapter(Context context, List<Businessbean> datas) {
        mContext = context;
        list = datas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imgeView;

        public ViewHolder(View view) {
            super(view);
            // The lookups run once per inflated row, and binding then reuses these references.
            imgeView = (ImageView) view.findViewById(R.id.img);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 为ViewHolder加载布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_qy, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 为ViewHolder的子项设置具体的数据
        if (null != list.get(position)) {
            // A null entry is skipped, so the recycled row keeps its previous title, logo and
            // click listener.
            holder.title.setText(list.get(position).getBUSINESS_NAME());
            // LONG_LOGO is loaded with 5-pixel rounded corners, and sy_qiyelogo shows while
            // loading or on failure.
            Glide.with(mContext).load(list.get(position).getLONG_LOGO())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))
                            .placeholder(R.drawable.sy_qiyelogo)
                            .error(R.drawable.sy_qiyelogo)).into(holder.imgeView);

            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read at bind time, so it must be set before rows bind for them to become clickable.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
