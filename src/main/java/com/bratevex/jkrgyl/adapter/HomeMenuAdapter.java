/*
 * Fills item_home_menu cells from the caller's list, which the adapter keeps by reference. Each
 * holder looks up its two views once, when it is created, so binding only sets content. Clicks go
 * to at most one listener, registered through setOnItemClickListener.
 */
package com.bratevex.jkrgyl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.Menubean;
import com.bratevex.jkrgyl.R;

import java.util.List;

/**
 * Binds the home menu entries into item_home_menu cells: icon above name.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    private List<Menubean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public HomeMenuAdapter(Context context, List<Menubean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_menu, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Looking the views up here rather than in onBindViewHolder means a recycled cell pays for
        // the lookup once.
        holder.ivIcon = view.findViewById(R.id.iv_icon);
        holder.tvName = view.findViewById(R.id.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Menubean bean = mData.get(position);
        // getIcon has to be a drawable resource id, since setImageResource takes an int resource.
        holder.ivIcon.setImageResource(bean.getIcon());
        holder.tvName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so a cell moved since binding still
                    // reports its current index. getAdapterPosition gives NO_POSITION (-1) while a
                    // layout update is pending.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so a change by the caller shows only after a notify
        // call on this adapter.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
