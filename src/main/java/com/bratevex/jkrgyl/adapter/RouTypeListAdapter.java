/*
 * Lists goods types by name from the caller's GoodTypeBean list, using the item_routype_list2 row.
 * The icon view is shown for entries whose ischecked flag is set and removed otherwise. Taps are
 * reported through OnItemClickListener with the row position. The adapter never changes the flags
 * itself and has no method that refreshes the list.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class RouTypeListAdapter extends RecyclerView.Adapter<RouTypeListAdapter.GoodInfoViewHolder> {
    private OnItemClickListener onItemClickListener;//声明接口
    private Context context;
    private List<GoodTypeBean> list;
    public RouTypeListAdapter(Context context, List<GoodTypeBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public GoodInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_ attributes on the layout's root
        // are not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_routype_list2, null);
        return new GoodInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GoodInfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //给控件指定数据
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, position);//itemView是自带的
                }
            });
        }
        holder.tvName.setText(list.get(position).getName());
        // Both branches are needed because holders are recycled; GONE also removes the space the
        // icon takes.
        if(list.get(position).isIschecked()){
            holder.icon.setVisibility(View.VISIBLE);
        }else{
            holder.icon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null; changes to it show only after the caller notifies the
        // adapter.
        return list.size();
    }

    //创建ViewHolder
    public class GoodInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Here icon is a TextView, and only its visibility is ever set.
         */
        TextView tvName,icon;
        public GoodInfoViewHolder( View itemView) {
            super(itemView);
            //得到相应的控件
            tvName =  itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    //点击事件，如果不为空那么进行自定义的点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
