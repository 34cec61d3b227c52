/*
 * Lists goods in a RecyclerView from GoodListBean entries as item_goods_linlist2 rows with an
 * image, title, sold count, unit price label, meat-type tag and buy icon. The buy icon reports its
 * row index to the OnTfCallBack given to the constructor. An optional OnItemClickListener, set
 * later, handles whole-row clicks. updateList replaces the list and redraws all rows.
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
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class Lin2GoodListAdapter extends RecyclerView.Adapter<Lin2GoodListAdapter.ViewHolder> {
    private List<GoodListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Receives buy-icon taps. It is called without a null check, so it must be non-null whenever a
     * row can be tapped.
     */
    private OnTfCallBack mOnTfCallBack;

    public interface OnTfCallBack{
        void onAddCar(int position);
    }

    public Lin2GoodListAdapter(Context context, List<GoodListBean> data,OnTfCallBack onTfCallBack) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
        mOnTfCallBack = onTfCallBack;
    }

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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_goods_linlist2, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
        holder.tv_newprice = (TextView) view.findViewById(R.id.tv_newprice);
        holder.goumai_img = (ImageView) view.findViewById(R.id.goumai_img);
        holder.tag_img = (ImageView) view.findViewById(R.id.tag_img);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GoodListBean bean = mData.get(position);
        // A null entry skips all binding, so the recycled row keeps its old content and listeners.
        if (null != bean) {
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // GOODS_IMG is loaded with 10-pixel rounded corners, and sp_tu shows while loading and
            // on failure.
            Glide.with(mContext).load(bean.getGOODS_IMG())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .placeholder(R.drawable.sp_tu)
                            .error(R.drawable.sp_tu)).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getGOODS_NAME());
            // NUM sits between two fixed text pieces, so NUM 3 gives "已售3件".
            holder.tvCount.setText("已售" + bean.getNUM() + "件");
            // An IS_NATURAL_WEIGHT of 1 means a per-kilogram price, so UNIT_PRICE 18 gives
            // "18/Kg". Otherwise the label is UNIT_PRICE, a slash and SKU_NAME, for example
            // "18/box". A null SKU_NAME becomes empty text, giving "18/". Both SKU_VALUE branches
            // produce that same label.
            if (bean.getIS_NATURAL_WEIGHT() == 1) {
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/Kg");
            } else {
                String skuname = bean.getSKU_NAME();
                String skuvalue = bean.getSKU_VALUE();
                if (skuname == null) {
                    skuname = "";
                }
                if (skuvalue == null) {
                    skuvalue = "";
                    holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/" + skuname);
                } else {
                    holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/" + skuname);
                }
            }
            // IS_HEALTHMEAT 1 shows the jiankangrou tag, and every other value shows putongrou.
            if (bean.getIS_HEALTHMEAT() == 1) {
                holder.tag_img.setImageResource(R.drawable.jiankangrou);
            } else {
                holder.tag_img.setImageResource(R.drawable.putongrou);
            }

            // Reset on each non-null bind, so a recycled icon reports the index from its latest
            // bind.
            holder.goumai_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.onAddCar(position);
                }
            });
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
    public void updateList(List<GoodListBean> list) {
        // Keeps the new reference and rebinds all visible rows; a null list fails at the next
        // getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Callers cast the result to GoodListBean; an out-of-range index throws.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The row index is reused as the id, so an id follows the position rather than the item.
     */
    public long getItemId(int position) {
        return position;
    }
}
