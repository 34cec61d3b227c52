/*
 * Shows the goods of one order-confirmation entry as read-only rows in a RecyclerView. Each row
 * gets a rounded image loaded by Glide, the goods name, a "/"-prefixed spec made of value and
 * name, a unit price ending in "/Kg" and an "X"-prefixed quantity. onCreateViewHolder inflates the
 * row and looks up its views once, storing them on the holder, so onBindViewHolder only has to
 * fill them from mData. The caller's list is held by reference until updateList swaps it and
 * redraws every row.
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

public class OrderSureGoodAdapter extends RecyclerView.Adapter<OrderSureGoodAdapter.ViewHolder> {
    /**
     * Rows get a click handler only if this is set before they are bound.
     */
    private OnItemClickListener mOnItemClickListener;//声明接口

    private LayoutInflater mInflater;//获得LayoutInflater对象
    private List<OrderGoodbean> mData;//声明一个集合用于存数据
    private Context mContext;

    /**
     * @param data 给类赋值
     */
    public OrderSureGoodAdapter(Context context, List<OrderGoodbean> data) {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    /**
     * 这个加载布局，可以在这里设置点击事件，长按事件等..
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ordersure_good, parent, false);

        ViewHolder holder = new ViewHolder(view);
        holder.goodsim1 =  view.findViewById(R.id.goodsim1);
        holder.tv_goodsname1 =  view.findViewById(R.id.tv_goodsname1);
        holder.tv_goodsgg =  view.findViewById(R.id.tv_goodsgg);
        holder.dj_tv =  view.findViewById(R.id.dj_tv);
        holder.iv_jian =  view.findViewById(R.id.iv_jian);
        holder.tv_num =  view.findViewById(R.id.tv_num);
        holder.iv_jia =  view.findViewById(R.id.iv_jia);

        return holder;
    }

    /**
     * 这里直接操作控件，进行复用，利用holder.itemView拿到上边返回的view
     */
    @Override
    public void onBindViewHolder(final ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
        // Null entries are skipped instead of being bound.
        final OrderGoodbean item = mData.get(position);
        if (item != null) {
            // The handler is attached at bind time, so a listener set later reaches only rows
            // bound after that.
            if (mOnItemClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when this row was bound.
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);//itemView是自带的
                    }
                });
            }
            // The corners are rounded by 10 pixels, and sp_tu shows both while the image loads and
            // when loading fails.
            Glide.with(mContext).load(item.getGOODS_IMG()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(mHolder.goodsim1);
            mHolder.tv_goodsname1.setText(mData.get(position).getGOODS_NAME());
            // The value and name are joined with no space, e.g. VALUE "500" and NAME "g" show as
            // "/500g".
            mHolder.tv_goodsgg.setText("/"+item.getVALUE()+item.getNAME());
            // For example, a UNIT_PRICE of 12.5 shows as "12.5/Kg".
            mHolder.dj_tv.setText(item.getUNIT_PRICE()+"/Kg");
            // For example, a NUM of 3 shows as "X3".
            mHolder.tv_num.setText("X"+item.getNUM());
        }
    }

    @Override
    public int getItemCount() {
        // mData must not be null; changes the caller makes to the list show only after a notify
        // call.
        return mData.size();
    }


    /**
     * 这个ViewHolder用于放控件,简单来说，就是省略掉了ListView setTag的步骤
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsim1,iv_jian,iv_jia;
        TextView tv_goodsname1,tv_goodsgg,dj_tv,tv_num;
        public ViewHolder(View view) {
            super(view);
        }

    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnTfCallBack {
        void checked(int position,int checkedO);
        void addNum(int position,int num);
        void loseNum(int position,int num);
    }
    //点击事件，如果不为空那么进行自定义的点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws all rows.
     */
    public void updateList(List<OrderGoodbean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is just the position, so it changes whenever rows move.
     */
    public long getItemId(int position) {
        return position;
    }
}
