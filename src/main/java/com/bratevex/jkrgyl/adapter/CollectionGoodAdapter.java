/*
 * Shows a list of OrderGoodbean goods as rows with a rounded image, name, sold count, price and an
 * optional selection icon. onCreateViewHolder inflates item_collection_good and caches its child
 * views in the ViewHolder, and onBindViewHolder fills them from the bean at each position. Row
 * taps go to the optional OnItemClickListener, and taps on the selection icon go to the
 * OnTfCallBack given to the constructor as checked(position). The adapter never changes a bean
 * itself, so the icon only changes after the host edits the data and the rows are bound again, for
 * example through updateList.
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
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class CollectionGoodAdapter extends RecyclerView.Adapter<CollectionGoodAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; every bind and getItemCount read it, so it must not be
     * null.
     */
    private List<OrderGoodbean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CollectionGoodAdapter(Context context, List<OrderGoodbean> data, OnTfCallBack onTfCallBack) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mOnTfCallBack=onTfCallBack;
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    /**
     * Set only by the constructor and called without a null check when the selection icon is
     * tapped, so callers must pass a non-null callback.
     */
    private OnTfCallBack mOnTfCallBack;

    public interface OnTfCallBack {
        void checked(int pos);
        void addNum(int pos,int parentPos);
        void loseNum(int pos,int parentPos);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_collection_good, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_selectgood = view.findViewById(R.id.iv_selectgood);
        holder.goodsim1 = view.findViewById(R.id.goodsim1);
        holder.tv_goodsname1 = view.findViewById(R.id.tv_goodsname1);
        holder.tvCount = view.findViewById(R.id.tv_count);
        holder.dj_tv = view.findViewById(R.id.tv_newprice);
        holder.hot_img = view.findViewById(R.id.hot_img);
        holder.tv_numb = view.findViewById(R.id.tv_numb);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
        final OrderGoodbean goodbean = mData.get(position);

        if (goodbean != null) {
            // The row click handler is attached only if a listener is already set when the row
            // binds; setting one later reaches a row only once that row is bound again.
            if (mOnItemClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);
                    }
                });
            }
            // Both visibility branches are needed because ViewHolders are recycled: a row that was
            // GONE for a hidden bean must be made VISIBLE again. isCHECK then picks the selected
            // or the unselected drawable.
            if (goodbean.isIsshow()){
                mHolder.iv_selectgood.setVisibility(View.VISIBLE);
                if (goodbean.isCHECK()){
                    mHolder.iv_selectgood.setImageResource(R.drawable.jhd_xuanzhong);
                }else {
                    mHolder.iv_selectgood.setImageResource(R.drawable.ic_minitick_no);
                }
            }else {
                mHolder.iv_selectgood.setVisibility(View.GONE);
            }
            // RoundedCorners takes its radius in pixels, and the same drawable is shown while
            // loading and when loading fails.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(mContext).load(goodbean.getGOODS_IMG()).apply(requestOptions.placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(mHolder.goodsim1);
            mHolder.tv_goodsname1.setText(mData.get(position).getGOODS_NAME());
            // Reports the position captured at bind time. It stays correct after updateList
            // because notifyDataSetChanged rebinds every row.
            mHolder.iv_selectgood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.checked(position);
                }
            });
            // NUM is placed between a fixed prefix and suffix, so a NUM of 3 shows the digit 3
            // between them.
            mHolder.tvCount.setText("已售"+goodbean.getNUM()+"件");
            // Appending an empty string turns the price into a String, so the text overload of
            // setText is used.
            mHolder.dj_tv.setText(goodbean.getPRICE() + "");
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
     * Takes the new list by reference and redraws every row. Callers that edit the current list in
     * place can pass that same list here to refresh it.
     */
    public void updateList(List<OrderGoodbean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is just the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the child views that are looked up once in onCreateViewHolder, so binding does not
     * repeat findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsim1;
        TextView tv_goodsname1;
        TextView dj_tv;
        TextView hot_img;
        TextView tvCount;
        TextView tv_numb;
        ImageView iv_selectgood;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
