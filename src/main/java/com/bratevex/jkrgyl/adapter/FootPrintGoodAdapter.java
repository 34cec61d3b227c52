/*
 * Shows the FootPrintGoodbean goods of one footprint group as rows with a rounded image, name,
 * price and an optional selection icon. FootprintListAdapter creates one instance for each group
 * row and passes that row's position as parentPos. A tap on the selection icon therefore reports
 * checked(position, parentPos), which lets the host find both the group and the good. Tapping a
 * row opens GoodDetailActivity for that good. The adapter changes no bean itself, so the icon only
 * changes after the host edits the data and the row is bound again.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.FootPrintGoodbean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;

import java.util.List;

public class FootPrintGoodAdapter extends RecyclerView.Adapter<FootPrintGoodAdapter.ViewHolder> {
    private List<FootPrintGoodbean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * parentPos is fixed when the adapter is built, so the owner must build a new adapter whenever
     * the group's position changes.
     */
    public FootPrintGoodAdapter(Context context, List<FootPrintGoodbean> data, OnTfCallBack onTfCallBack, int parentPos) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mOnTfCallBack=onTfCallBack;
        this.mContext = context;
        this.parentPos = parentPos;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    /**
     * Position of the owning group. It is sent with every checked callback so that the same good
     * index in two groups can be told apart.
     */
    private int parentPos;
    private OnTfCallBack mOnTfCallBack;

    public interface OnTfCallBack {
        void checked(int pos,int parentPos);
        void addNum(int pos,int parentPos);
        void loseNum(int pos,int parentPos);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_footprint_good, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_selectgood = view.findViewById(R.id.iv_selectgood);
        holder.goodsim1 = view.findViewById(R.id.goodsim1);
        holder.tv_goodsname1 = view.findViewById(R.id.tv_goodsname1);
        holder.dj_tv = view.findViewById(R.id.tv_newprice);
        holder.hot_img = view.findViewById(R.id.hot_img);
        holder.tv_numb = view.findViewById(R.id.tv_numb);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
        final FootPrintGoodbean goodbean = mData.get(position);

        if (goodbean != null) {
            // This click handler is set on every bind, with no listener check. It reads mData when
            // the tap happens, using the position captured when the row was bound.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the good's id, its USER_ID and its name as extras, along with a fixed
                    // phone string.
                    mContext.startActivity(new Intent(mContext, GoodDetailActivity.class)
                            .putExtra("GOODS_ID",mData.get(position).getGOODS_ID())
                            .putExtra("USER_ID",mData.get(position).getUSER_ID())
                            .putExtra("tv_name",mData.get(position).getGOODS_NAME())
                            .putExtra("phone","02000000000"));

                }
            });
            // Both branches are needed because recycled rows keep the visibility they had before;
            // isCHECK then chooses the selected or the unselected drawable.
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
            //设置图片圆角角度
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            // The radius is 20 pixels, and the same drawable serves as the placeholder and as the
            // error image.
            Glide.with(mContext).load(goodbean.getGOODS_IMG()).apply(requestOptions.placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(mHolder.goodsim1);
            mHolder.tv_goodsname1.setText(mData.get(position).getGOODS_NAME());
            // Used without a null check, so the callback given to the constructor must be
            // non-null. For example, tapping the first good in the group at position 1 calls
            // checked(0, 1).
            mHolder.iv_selectgood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.checked(position,parentPos);
                }
            });
            // Concatenating with an empty string gives a String, so the text overload of setText
            // is chosen.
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
     * Replaces the list reference and redraws all rows; the parentPos set at construction is kept.
     */
    public void updateList(List<FootPrintGoodbean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the position within this group only.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsim1;
        TextView tv_goodsname1;
        TextView dj_tv;
        TextView hot_img;
        TextView tv_numb;
        ImageView iv_selectgood;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
