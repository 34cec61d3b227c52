/*
 * Shows saved addresses in a RecyclerView, one row per AddressBean, with the recipient, phone,
 * region line, street address and a default-address marker. The caller's list is held by
 * reference, so changes to it appear once the adapter is notified. Row clicks go to an optional
 * listener. The edit icon opens EditAddressActivity with every field of that address passed as
 * extras.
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

import com.bratevex.jkrgyl.Bean.AddressBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.EditAddressActivity;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.GoodInfoViewHolder> {

    private Context context;
    /**
     * Held by reference; the item count and row contents come straight from the caller's list.
     */
    private List<AddressBean> list;

    public AddressListAdapter(Context context, List<AddressBean> datas) {
        this.context = context;
        this.list = datas;
    }

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public GoodInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the width and height on the item's root view apply.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        return new GoodInfoViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GoodInfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The click handler is attached only if a listener was set before this row was bound. It
        // reports the position captured at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        holder.tvName.setText(list.get(position).getRECIPIENT());
        holder.tvPhone.setText(list.get(position).getPHONE());
        // Province, city and area are joined with no separator, e.g. "A", "B" and "C" show as
        // "ABC".
        holder.tvAddress0.setText(list.get(position).getPROVINCE() + list.get(position).getCITY() + list.get(position).getAREA());
        holder.tvAddress.setText(list.get(position).getADDRESS());
        //是否默认地址 0否 1是
        if (list.get(position).getIS_DEFAULT().equals("0")) {
            holder.tvMrdz.setVisibility(View.GONE);
        } else if (list.get(position).getIS_DEFAULT().equals("1")) {
            holder.tvMrdz.setVisibility(View.VISIBLE);
        }



        holder.ivBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes every displayed field plus USERADDRESS_ID so the edit screen can prefill
                // the form and identify the address.
                context.startActivity(new Intent(context, EditAddressActivity.class)
                        .putExtra("RECIPIENT", list.get(position).getRECIPIENT())
                        .putExtra("PHONE", list.get(position).getPHONE())
                        .putExtra("PROVINCE", list.get(position).getPROVINCE())
                        .putExtra("CITY", list.get(position).getCITY())
                        .putExtra("AREA", list.get(position).getAREA())
                        .putExtra("IS_DEFAULT", list.get(position).getIS_DEFAULT())
                        .putExtra("ADDRESS", list.get(position).getADDRESS())
                        .putExtra("USERADDRESS_ID", list.get(position).getUSERADDRESS_ID())
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets text and
     * visibility.
     */
    public class GoodInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvPhone  , tvAddress,tvAddress0;
        ImageView ivBianji;
        TextView tvMrdz;




        public GoodInfoViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress0 = (TextView) itemView.findViewById(R.id.tv_address0);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            ivBianji = (ImageView) itemView.findViewById(R.id.iv_bianji);
            tvMrdz = (TextView) itemView.findViewById(R.id.tv_mrdz);
        }
    }


}
