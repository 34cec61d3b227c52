/*
 * Binds a list of GoodListBean goods into RecyclerView rows, each showing a rounded image, name,
 * sold count, a price line, favourites count, shop name and a tag image. onCreateViewHolder
 * inflates item_goods_linlist and caches the child views in the ViewHolder once, and
 * onBindViewHolder fills those views from the bean at the bound position. Row taps go to the
 * OnItemClickListener, taps on the favourites count go to the OnTfCallBack, and taps on the shop
 * area open SupplierMainActivity for the row's user. The list is held by reference and replaced
 * wholesale through updateList.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;

import java.util.List;

public class LinGoodListAdapter extends RecyclerView.Adapter<LinGoodListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; it must be non-null because getItemCount calls size on it.
     */
    private List<GoodListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private OnTfCallBack mOnTfCallBack;

    public LinGoodListAdapter(Context context, List<GoodListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_goods_linlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Looking the views up here, once per inflated row, means binding only has to set values
        // on recycled holders.
        holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);

        holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
        holder.tv_newprice = (TextView) view.findViewById(R.id.tv_newprice);
        holder.zancount_tv = (TextView) view.findViewById(R.id.zancount_tv);
        holder.zan_img = (ImageView) view.findViewById(R.id.zan_img);
        holder.qy_tv = (TextView) view.findViewById(R.id.qy_tv);
        holder.into_qy_tv = (TextView) view.findViewById(R.id.into_qy_tv);
        holder.tag_img = (ImageView) view.findViewById(R.id.tag_img);
        holder.company_layout = (RelativeLayout) view.findViewById(R.id.company_layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry leaves a recycled row showing whatever it was last bound to.
        GoodListBean bean = mData.get(position);
        if (bean != null) {
            // The handler is attached only if a listener is registered when the row is bound, so
            // setOnItemClickListener should be called before the list is shown; rows bound earlier
            // get it only when they are rebound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time; updateList calls
                        // notifyDataSetChanged, so every row is rebound with fresh positions.
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Corners are rounded by 10 px, and sp_tu is shown while loading and again if the load
            // fails.
            Glide.with(mContext).load(bean.getGOODS_IMG()).apply(new RequestOptions().bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getGOODS_NAME());

            // For example, NUM 3 gives 已售3件.
            holder.tvCount.setText("已售" + bean.getNUM() + "件");
            // A value of 1 selects the per-kilogram price, e.g. UNIT_PRICE 12.5 shows 12.5/Kg; any
            // other value shows PRICE over the SKU value and name, e.g. PRICE 30, SKU_VALUE 500
            // and SKU_NAME g show 30/500g.
            if (bean.getIS_NATURAL_WEIGHT() == 1) {
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/Kg");
            } else {
                String gg = bean.getSKU_NAME();
                // Null parts become empty so the text never reads null; with both missing the line
                // ends in a bare slash, e.g. 30/.
                if (gg == null) {
                    gg = "";
                }
                String dw = bean.getSKU_VALUE();
                if (dw == null) {
                    dw = "";
                }
                holder.tv_newprice.setText(bean.getPRICE() + "/" + dw + gg);
            }
            // Concatenating with an empty string turns the count into text, so setText displays it
            // rather than treating a number as a resource id.
            holder.zancount_tv.setText(bean.getFavoritesCount() + "");
            // The icon is the same on every row; only the count next to it differs.
            holder.zan_img.setImageResource(R.drawable.sy_shoucang);
            holder.qy_tv.setText(bean.getSHOP_NAME());
            // 1 selects the jiankangrou tag image, and any other value selects putongrou.
            if (bean.getIS_HEALTHMEAT() == 1) {
                holder.tag_img.setImageResource(R.drawable.jiankangrou);
            } else {
                holder.tag_img.setImageResource(R.drawable.putongrou);
            }
            holder.zancount_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives only the position, so the host has to map it back into
                    // its own list.
                    if (mOnTfCallBack != null) {
                        mOnTfCallBack.onZan(position);
                    }
                }
            });
            holder.company_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read again at click time from whatever list mData holds then,
                    // and its USER_ID goes in as the APPUSER_ID extra; mContext has to be an
                    // Activity context because the intent carries no new-task flag.
                    mContext.startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID", mData.get(position).getUSER_ID()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so an empty list shows no rows.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle, tvCount, tv_newprice, zancount_tv;
        ImageView zan_img, tag_img;
        TextView qy_tv, into_qy_tv;
        RelativeLayout company_layout;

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

    public void updateList(List<GoodListBean> list) {
        // Replaces the reference and rebinds every row, which also refreshes the positions
        // captured by the click handlers.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }
}
