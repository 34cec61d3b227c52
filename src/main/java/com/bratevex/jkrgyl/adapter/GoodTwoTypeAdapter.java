/*
 * Shows NodeBean entries in a RecyclerView as an image and a name, loading each image from its URL
 * through Glide with rounded corners and a fallback drawable. Only a tap on the image, not on the
 * whole row, is forwarded to the optional OnItemClickListener with the row's position. Child views
 * are looked up once in the GoodInfoViewHolder constructor and refilled on each bind.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GoodTwoTypeAdapter  extends RecyclerView.Adapter<GoodTwoTypeAdapter.GoodInfoViewHolder>{

    private Context context;

    private List<NodeBean> list;

    //点击事件
    private GoodTwoTypeAdapter.OnItemClickListener onItemClickListener;

    public GoodTwoTypeAdapter(Context context, List<NodeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public GoodTwoTypeAdapter.GoodInfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good, null);
        return new GoodInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodTwoTypeAdapter.GoodInfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).
                load(list.get(position).getIMG_URL());
        // Radius of 15 pixels; the second apply call adds the placeholder and error drawable and
        // is merged with the rounding options rather than replacing them.
        RequestOptions options = RequestOptions.bitmapTransform((new RoundedCorners(15)));
        requestBuilder.apply(options).apply(RequestOptions.placeholderOf(R.drawable.fl_tu03).error(R.drawable.fl_tu03))
                .into(holder.iv_iv);
        // The name is set on every bind, so a recycled row always shows its current entry's name.
        holder.tv_name.setText(list.get(position).getName());
        // The listener field is checked at click time, so setOnItemClickListener works whether it
        // is called before or after rows are bound.
        holder.iv_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in at construction; there is no method here to replace
        // it.
        return list.size();
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(GoodTwoTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Finds the image and name views once when the row is created, so binding only sets their
     * content.
     */
    public class GoodInfoViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_iv;

        TextView tv_name;

        public GoodInfoViewHolder(View itemView) {
            super(itemView);
            iv_iv = itemView.findViewById(R.id.iv_iv);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }
}
