/*
 * Looks up the four row views once per holder and fills them from the bean at each position.
 * Clicks go to one optional listener with the row's current index. updateList swaps the whole list
 * and rebinds every row, which is how new data or a changed read state reaches the screen.
 * getItemId returns the position, so ids follow order rather than message identity.
 */
package com.bratevex.jkrgyl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.MessageListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

/**
 * Binds messages into item_system_mes rows: title, intro, time, and an unread mark while IS_READ
 * is 0. Positions are indexes into the caller's list.
 */
public class SystemMesAdapter extends RecyclerView.Adapter<SystemMesAdapter.ViewHolder> {
    private List<MessageListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public SystemMesAdapter(Context context, List<MessageListBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_system_mes, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTitle = view.findViewById(R.id.tv_title);
        holder.tvContent = view.findViewById(R.id.tv_content);
        holder.tvTime = view.findViewById(R.id.tv_time);
        holder.tvUnread = view.findViewById(R.id.tv_unread);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MessageListBean bean = mData.get(position);
        holder.tvTitle.setText(bean.getTITLE());
        holder.tvContent.setText(bean.getINTRO());
        holder.tvTime.setText(bean.getCREATE_TIME());
        // An IS_READ of 0 shows the mark, and any other value, such as 1, hides it. GONE also
        // removes the mark's space from the row.
        holder.tvUnread.setVisibility(bean.getIS_READ() == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The index is read when tapped and points into mData as it is then. After
                    // updateList it refers to the new list.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids matter only if the caller turns on stable ids. Because each id equals its index,
        // inserting at the top shifts the id of every later row by one.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateList(List<MessageListBean> list) {
        // The new list replaces the old reference without being copied. notifyDataSetChanged
        // rebinds all rows because no finer change is known.
        mData = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvUnread;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
