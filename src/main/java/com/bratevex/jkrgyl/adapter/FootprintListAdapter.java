/*
 * Shows FootPrintBean groups, each with a date heading, a group selection icon and a nested list
 * of its goods. Each bind sets a new LinearLayoutManager on the nested RecyclerView and, when the
 * group has goods, sets a new FootPrintGoodAdapter over that group's list. That nested adapter
 * gets the good-level callback and the group's position. Group icon taps go to
 * OnTfCallBack.checkedAll(position), and good icon taps reach the
 * FootPrintGoodAdapter.OnTfCallBack as checked(pos, parentPos), so one host can handle both
 * levels. The adapter edits no bean, so icons change only after the host updates the data and the
 * rows are bound again.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.utils.ToolUtil;
import com.bratevex.jkrgyl.Bean.FootPrintBean;
import com.bratevex.jkrgyl.Bean.FootPrintGoodbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class FootprintListAdapter extends RecyclerView.Adapter<FootprintListAdapter.ViewHolder> {
    /**
     * The caller's group list, held by reference; it must not be null because getItemCount reads
     * its size.
     */
    private List<FootPrintBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public FootprintListAdapter(Context context, List<FootPrintBean> data, OnTfCallBack onTfCallBack,FootPrintGoodAdapter.OnTfCallBack mOnGoodTfCallBack) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.mOnTfCallBack=onTfCallBack;
        this.mGOnTfCallBack=mOnGoodTfCallBack;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnTfCallBack {
        void checkedAll(int pos);
    }

    private OnTfCallBack mOnTfCallBack;

    /**
     * Passed unchanged to every nested adapter, so good taps from all groups arrive at this one
     * callback.
     */
    private FootPrintGoodAdapter.OnTfCallBack mGOnTfCallBack;



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_footprint, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = view.findViewById(R.id.iv_select_shop);
        holder.tvTitle = view.findViewById(R.id.tv_shopname);
        holder.recycle = view.findViewById(R.id.recycle);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FootPrintBean bean = mData.get(position);
        if (bean != null) {
            // Called without a null check, so the onTfCallBack given to the constructor must be
            // non-null by the time a group icon is tapped.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.checkedAll(position);
                }
            });
            // Both visibility branches are needed because a recycled row may still carry the state
            // of another group; isChecked chooses the drawable.
            if (bean.isShow()){
                holder.ivIcon.setVisibility(View.VISIBLE);
                if (bean.isChecked()){
                    holder.ivIcon.setImageResource(R.drawable.jhd_xuanzhong);
                }else {
                    holder.ivIcon.setImageResource(R.drawable.ic_minitick_no);
                }
            }else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            // Each bind sets a fresh layout manager on the nested list, so a reused row gets a new
            // one every time it shows a group.
            holder.recycle.setLayoutManager(new LinearLayoutManager(mContext));
            // The heading text is the group's DATE value.
            holder.tvTitle.setText(bean.getDATE());
            List<FootPrintGoodbean> dateTracerList = mData.get(position).getDateTracerList();
            // When the date has no goods, the nested adapter is cleared, so a recycled row does not
            // keep the list it showed before.
            if (!ToolUtil.isEmpty(dateTracerList)){
                // Passing position as parentPos ties the nested adapter to this group. For
                // example, the group at position 2 makes its goods report checked(i, 2). Because
                // that value is fixed when the adapter is built, the adapter is rebuilt on every
                // bind.
                FootPrintGoodAdapter adapter = new FootPrintGoodAdapter(mContext,dateTracerList,mGOnTfCallBack,position);

                holder.recycle.setAdapter(adapter);

            } else {
                holder.recycle.setAdapter(null);
            }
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
     * Replaces the list and rebinds every row, which also rebuilds each nested adapter with the
     * new group positions.
     */
    public void updateList(List<FootPrintBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id equals the group's position in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        RecyclerView recycle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
