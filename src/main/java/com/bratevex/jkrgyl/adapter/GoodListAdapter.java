/*
 * Binds a list of GoodListBean items to RecyclerView rows, each showing a rounded product image
 * loaded through Glide, the name, a sold count, a unit price and a second price. Rows are inflated
 * and their child views looked up once in onCreateViewHolder, then refilled in onBindViewHolder
 * each time RecyclerView reuses them. A click listener only reaches rows bound after
 * setOnItemClickListener is called, because binding attaches a row handler only when a listener is
 * already present. updateList swaps the whole backing list and redraws every row.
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

public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes the caller makes to this same list show on the next redraw.
     */
    private List<GoodListBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public GoodListAdapter(Context context, List<GoodListBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout's own layout params
        // apply while RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_goods_list, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivIcon = view.findViewById(R.id.iv_icon);
        viewHolder.tvTitle = view.findViewById(R.id.tv_title);
        viewHolder.tvCount = view.findViewById(R.id.tv_count);
        viewHolder.tv_newprice = view.findViewById(R.id.tv_newprice);
        viewHolder.tv_oldprice = view.findViewById(R.id.tv_oldprice);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry skips all binding, so the reused row keeps whatever it showed before.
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
            // Corners are rounded with a 10 pixel radius; the same drawable shows while loading
            // and when the load fails.
            RequestOptions options = RequestOptions.bitmapTransform((new RoundedCorners(10)))
                    .placeholder(R.drawable.sp_tu)
                    .error(R.drawable.sp_tu);
            requestBuilder.apply(options).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getGOODS_NAME());
            holder.tvCount.setText("已售" + bean.getNUM() + "件");
            // A flag of 1 shows the unit price per kilogram, e.g. 12.5 becomes "12.5/Kg"; any
            // other value appends the SKU name, and a null SKU name leaves only the slash, e.g.
            // "12.5/".
            if (bean.getIS_NATURAL_WEIGHT() == 1) {
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/Kg");
            } else {
                String goodgg = bean.getSKU_NAME() == null ? "" : bean.getSKU_NAME();
                holder.tv_newprice.setText(bean.getUNIT_PRICE() + "/" + goodgg);
            }
            // Concatenating with an empty string makes setText receive a CharSequence, never an
            // int that it would read as a string resource id.
            holder.tv_oldprice.setText(bean.getPRICE() + "");

        }
    }

    /**
     * Replaces the list reference and redraws all rows at once, with no per-item change events.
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
     * The id is the position itself, so an item's id changes whenever items before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the child views found in onCreateViewHolder so binding avoids repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvCount;
        TextView tv_oldprice;
        TextView tv_newprice;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
