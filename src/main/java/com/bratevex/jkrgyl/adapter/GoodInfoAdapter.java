/*
 * Shows GoodBean goods as cells with a rounded image and a name, and opens GoodDetailActivity for
 * a good when its image is tapped. The ViewHolder finds its image and name views in its
 * constructor, and onBindViewHolder loads GOODS_IMG with Glide and sets the name. The detail
 * screen gets the good's id, its USER_ID and its name as extras. These are read from list when the
 * tap happens, at the position captured when the cell was bound.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.GoodBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;

import java.util.List;

public class GoodInfoAdapter extends RecyclerView.Adapter<GoodInfoAdapter.GoodInfoViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference; getItemCount and each bind read it, so it must not be
     * null.
     */
    private List<GoodBean> list;

    public GoodInfoAdapter(Context context, List<GoodBean> list) {
        this.context = context;
        this.list = list;
    }

    public class GoodInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_iv;
        TextView tv_name;

        public GoodInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_iv = (ImageView) itemView.findViewById(R.id.iv_iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public GoodInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no root, so the cell uses the layout params that RecyclerView generates
        // for it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_good, null);
        return new GoodInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodInfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The corner radius here is 10 pixels, and the same drawable serves as the placeholder and
        // as the error image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(list.get(position).getGOODS_IMG()).apply(requestOptions.placeholder(R.drawable.fl_tu03).error(R.drawable.fl_tu03)).into(holder.iv_iv);
        holder.tv_name.setText(list.get(position).getGOODS_NAME());

        // Only the image view is made clickable, so a tap elsewhere in the cell does nothing here.
        holder.iv_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list is read at tap time, so if the list is replaced without a rebind, the
                // position may point to a different good or fall outside the list.
                context.startActivity(new Intent(context,GoodDetailActivity.class)
                                .putExtra("GOODS_ID",list.get(position).getGOODS_ID())
                                .putExtra("USER_ID",list.get(position).getUSER_ID())
                                .putExtra("tv_name", list.get(position).getGOODS_NAME()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private GoodInfoAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GoodInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
