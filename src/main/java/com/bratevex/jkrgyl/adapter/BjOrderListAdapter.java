/*
 * Renders BjOrderBean rows, each showing the goods name, shop name, price per unit and creation
 * time. The adapter reads the caller's list by reference and takes its item count from it. An
 * optional listener set through setOnItemClickListener receives row clicks with the row's
 * position.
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

import com.bratevex.jkrgyl.Bean.BjOrderBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class BjOrderListAdapter extends RecyclerView.Adapter<BjOrderListAdapter.GoodInfoViewHolder> {

    private Context context;
    private List<BjOrderBean> list;

    public BjOrderListAdapter(Context context, List<BjOrderBean> datas) {
        this.context = context;
        this.list = datas;
    }

    private BjOrderListAdapter.OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public BjOrderListAdapter.GoodInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bjorder_list, null);
        return new BjOrderListAdapter.GoodInfoViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(BjOrderListAdapter.GoodInfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Registered only when a listener exists at bind time, and it passes the position as it
        // was when bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Prefixing "" turns a null value into the text "null" instead of failing.
        holder.tv_title.setText(""+list.get(position).getGOODSNAME());
        holder.tv_company.setText(""+list.get(position).getSHOP_NAME());
        // Builds the price per unit, e.g. PRICE "12" and UNIT "kg" give "12元/kg".
        holder.tv_gg.setText(list.get(position).getPRICE()+"元/"+list.get(position).getUNIT());
        holder.tv_time.setText(list.get(position).getCREATE_TIME());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(BjOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class GoodInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_company, tv_gg,tv_time;
        ImageView iv_icon;

        /**
         * Finds the row views once per holder, so binding only sets text.
         */
        public GoodInfoViewHolder( View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            tv_gg = (TextView) view.findViewById(R.id.tv_gg);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


}
