/*
 * Shows suppliers as rows with a logo, shop name, the LEGAL_PRESON value and address, each taken
 * from the Business3bean entries in mData. onCreateViewHolder inflates item_customer_list and
 * looks up its views once into the holder, and onBindViewHolder fills them. If a listener was set
 * before binding, onBindViewHolder also reports taps with the row position. updateList swaps in
 * the caller's new list and redraws every row.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.bratevex.jkrgyl.Bean.Business3bean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class SupplierListAdapter extends  RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {
    /**
     * Rows get a click handler only if this is set before they are bound.
     */
    private OnItemClickListener mOnItemClickListener;//声明接口
    private OnTfCallBack mOnTfCallBack;//声明接口

    private LayoutInflater mInflater;//获得LayoutInflater对象
    private List<Business3bean> mData;//声明一个集合用于存数据
    private Context mContext;

    /**
     * @param data 给类赋值
     */
    public SupplierListAdapter(Context context, List<Business3bean> data) {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    /**
     * 这个加载布局，可以在这里设置点击事件，长按事件等..
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.ivIcon =  view.findViewById(R.id.iv_photo);
        holder.tvTitle =  view.findViewById(R.id.tv_name);
        holder.tvType =  view.findViewById(R.id.item_type_tv);

        holder.tvLocation =  view.findViewById(R.id.item_location_tv);
        holder. ll_customer=view.findViewById(R.id.ll_customer);

        return holder;
    }

    /**
     * 这里直接操作控件，进行复用，利用holder.itemView拿到上边返回的view
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Business3bean business3bean = mData.get(position);
        // Null entries are skipped instead of being bound.
        if (business3bean != null) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when this row was bound.
                        mOnItemClickListener.onItemClick(holder.itemView, position);//itemView是自带的
                    }
                });
            }
            // The corners are rounded by 15 pixels, and sy_gongyingshang shows while the logo
            // loads and when loading fails.
            Glide.with(mContext).load(business3bean.getLONG_LOGO()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.drawable.sy_gongyingshang).error(R.drawable.sy_gongyingshang)).into(holder.ivIcon);
            holder.tvTitle.setText(business3bean.getSHOP_NAME());
            // The view named tvType is filled with the LEGAL_PRESON value.
            holder.tvType.setText(business3bean.getLEGAL_PRESON());
            // Joining with "" turns a null address into the text "null" rather than passing null
            // to setText.
            holder.tvLocation.setText(""+business3bean.getADDRESS());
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

        public ViewHolder(View view) {
            super(view);
        }

        //声明所有的控件
        ImageView ivIcon;
        TextView tvTitle;

        TextView tvType;

        TextView tvLocation;

          //条目布局-可以进行其他的事件
          RelativeLayout ll_customer;

    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void onValueBack(int type);

    }

    //点击事件，如果不为空那么进行自定义的点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws all rows.
     */
    public void updateList(List<Business3bean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Positions outside the list throw, as List.get does.
        return mData.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows move.
        return position;
    }
}
