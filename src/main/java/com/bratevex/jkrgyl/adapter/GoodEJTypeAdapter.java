/*
 * Shows NodeBean entries as cells that each hold an image and a name, with an optional click
 * listener. The ViewHolder finds its two views in its constructor, and onBindViewHolder loads
 * IMG_URL with Glide and sets the text from getName. A tap on a cell reports the view and its
 * bound position to the OnItemClickListener, as long as the listener was set before the cell
 * bound.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GoodEJTypeAdapter extends RecyclerView.Adapter<GoodEJTypeAdapter.GoodEJTypeViewHolder> {
    private Context context;
    private List<NodeBean> list;

    public GoodEJTypeAdapter(Context context, List<NodeBean> list) {
        this.context = context;
        this.list = list;
    }

    public class GoodEJTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_iv;
        TextView tv_name;

        public GoodEJTypeViewHolder(View itemView) {
            super(itemView);
            iv_iv = (ImageView) itemView.findViewById(R.id.iv_iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public GoodEJTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a root, so the item uses the layout params that RecyclerView generates
        // and not ones resolved from the layout's root attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_good, null);
        return new GoodEJTypeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GoodEJTypeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // No rounding is applied here; the same drawable stands in while loading and when loading
        // fails.
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.fl_tu03).error(R.drawable.fl_tu03);
        Glide.with(context).load(list.get(position).getIMG_URL()).apply(requestOptions).into(holder.iv_iv);
        holder.tv_name.setText(list.get(position).getName());
        // The listener is attached only if it is set when the cell binds; cells bound earlier pick
        // it up only when they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private GoodEJTypeAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GoodEJTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
