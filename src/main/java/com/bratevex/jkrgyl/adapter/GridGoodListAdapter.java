/*
 * Binds GoodListBean items to grid cells in a RecyclerView, each with a rounded product image
 * loaded through Glide, the name, a sold count, a unit price and a tag image picked from the
 * bean's meat flag. Cells are inflated and their views looked up once in onCreateViewHolder, then
 * refilled in onBindViewHolder when reused. A row click handler is attached only if an
 * OnItemClickListener was set before that row was bound. updateList swaps in a new list and
 * redraws every cell.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GridGoodListAdapter extends RecyclerView.Adapter<GridGoodListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference; the caller's later changes to the same list show on the next redraw.
     */
    private List<GoodListBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private OnTfCallBack mOnTfCallBack;

    public GridGoodListAdapter(Context context, List<GoodListBean> data, OnTfCallBack mOnTfCallBack) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
        this.mOnTfCallBack = mOnTfCallBack;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void onZan(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the cell's layout params come from the
        // item layout and RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.item_gridgoods_list, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivIcon = view.findViewById(R.id.iv_icon);
        viewHolder.tvTitle = view.findViewById(R.id.tv_title);
        viewHolder.tvCount = view.findViewById(R.id.tv_count);
        viewHolder.goumai_img = view.findViewById(R.id.goumai_img);
        viewHolder.tv_newprice = view.findViewById(R.id.tv_newprice);
        viewHolder.tag_img = view.findViewById(R.id.tag_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry leaves the cell as it was last bound.
        GoodListBean bean = mData.get(position);
        if (bean != null) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).
                    load(bean.getGOODS_IMG());
            // A 20 pixel corner radius, larger than the list layout's; the same drawable serves as
            // placeholder and error image.
            RequestOptions options = RequestOptions.bitmapTransform((new RoundedCorners(20)))
                    .placeholder(R.drawable.sp_tu)
                    .error(R.drawable.sp_tu);
            requestBuilder.apply(options).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getGOODS_NAME());
            holder.tvCount.setText("已售" + bean.getNUM() + "件");
            // A flag of 1 gives e.g. "9.9/Kg"; otherwise the SKU name follows, e.g. "9.9/box", or
            // "9.9/" when the SKU name is null.
            if (bean.getIS_NATURAL_WEIGHT() == 1) {
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/Kg");
            } else {
                String goodgg = bean.getSKU_NAME() == null ? "" : bean.getSKU_NAME();
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/" + goodgg);
            }
            // Both branches set an image, so a recycled cell never keeps the tag of its earlier
            // item.
            if (bean.getIS_HEALTHMEAT() == 1) {
                holder.tag_img.setImageResource(R.drawable.jiankangrou);
            } else {
                holder.tag_img.setImageResource(R.drawable.putongrou);
            }
        }
    }

    /**
     * Replaces the list reference and redraws all cells at once.
     */
    public void updateList(List<GoodListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the position, so it changes when earlier items are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the cell's views found once in onCreateViewHolder, including goumai_img, which binding
     * does not set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvCount;
        TextView tv_newprice;
        ImageView goumai_img;
        ImageView tag_img;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
