/*
 * Lists orders in a RecyclerView where each row nests a second RecyclerView of that order's goods,
 * backed by OrderGoodListAdapter. onBindViewHolder fills shop name, item count and total, then
 * uses the STATUS code to pick the status label and which action buttons show. Button taps are
 * forwarded with the row's position to the OnTfCallBack given to the constructor, while the
 * whole-row listener is optional.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.utils.ToolUtil;
import com.bratevex.jkrgyl.Bean.OrderDetailsGoodBean;
import com.bratevex.jkrgyl.Bean.OrderListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderList2Adapter extends RecyclerView.Adapter<OrderList2Adapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<OrderListBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives every button action; if it is null, any action tap throws a NullPointerException.
     */
    private OnTfCallBack mOnTfCallBack;


    public OrderList2Adapter(Context mContext, List<OrderListBean> mData, OnTfCallBack mOnTfCallBack) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mOnTfCallBack = mOnTfCallBack;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_list2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvShopname = view.findViewById(R.id.tv_shopname);
        holder.tvZhuangtai = view.findViewById(R.id.tv_zhuangtai);
        holder.tvAllmeny = view.findViewById(R.id.tv_allmeny);
        holder.tvDianhuacuidian = view.findViewById(R.id.tv_dianhuacuidian);
        holder.tvQvxiaodingdan = view.findViewById(R.id.tv_qvxiaodingdan);
        holder.tvQuedingshouhuo = view.findViewById(R.id.tv_quedingshouhuo);
        holder.tvQujiezhang = view.findViewById(R.id.tv_qujiezhang);
        holder.tvFukuan = view.findViewById(R.id.tv_fukuan);
        holder.llYiqvxiao = view.findViewById(R.id.ll_yiqvxiao);
        holder.recycle = view.findViewById(R.id.recycle);

        holder.tv_allnum = view.findViewById(R.id.tv_allnum);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder mHolder, @SuppressLint("RecyclerView") int position) {
        // A null order skips binding and leaves the recycled row's previous content in place.
        OrderListBean orderListBean = mData.get(position);
        if (orderListBean != null) {
            if (mOnItemClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time; it is not re-read from
                        // the holder when clicked.
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);
                    }
                });
            }
            mHolder.tvShopname.setText(mData.get(position).getSALES_SHOP_NAME());
            // These two listeners are assigned again further down; setOnClickListener keeps only
            // the latest, which calls the same callback.
            mHolder.tvQvxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.cancelOrder(position);
                }
            });

            mHolder.tvDianhuacuidian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.dianhuacuidan(position);
                }
            });

            // A new layout manager is set on every bind. A new inner adapter is set when
            // ToolUtil.isEmpty is false for DETAILS, and none otherwise.
            mHolder.recycle.setLayoutManager(new LinearLayoutManager(mContext));


            List<OrderDetailsGoodBean> list = mData.get(position).getDETAILS();
            if (!ToolUtil.isEmpty(list)) {
                // One new inner adapter per bind, holding a reference to this order's own DETAILS
                // list.
                OrderGoodListAdapter adapter = new OrderGoodListAdapter(mContext, list);
                mHolder.recycle.setAdapter(adapter);
            } else {
                mHolder.recycle.setAdapter(null);
            }

            // Runs without the isEmpty guard above, so DETAILS must be non-null here; e.g. three
            // goods give "共3件商品".
            mHolder.tv_allnum.setText("共" + mData.get(position).getDETAILS().size() + "件商品");

           // A null ORDER_PRICE shows 待计重 in place of a total; otherwise the price becomes text
           // through string concatenation.
           if (mData.get(position).getORDER_PRICE() ==null){
                mHolder.tvAllmeny.setText("待计重");
            }else {
                mHolder.tvAllmeny.setText(mData.get(position).getORDER_PRICE()+"");
            }


            // Resets every action to its default before the STATUS checks, because a recycled
            // holder still carries the visibility set for the previous order.
            mHolder.llYiqvxiao.setVisibility(View.VISIBLE);
            mHolder.tvFukuan.setVisibility(View.GONE);
            mHolder.tvQvxiaodingdan.setVisibility(View.GONE);
            mHolder.tvQuedingshouhuo.setVisibility(View.GONE);
            mHolder.tvDianhuacuidian.setVisibility(View.GONE);
            mHolder.tvQujiezhang.setVisibility(View.GONE);

            mHolder.tvFukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay button and the checkout button wired after the status checks both
                    // route to toPayment.
                    mOnTfCallBack.toPayment(position);
                }
            });
            mHolder.tvQvxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.cancelOrder(position);
                }
            });
            mHolder.tvQuedingshouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.receiveGoods(position);
                }
            });
            mHolder.tvDianhuacuidian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.dianhuacuidan(position);
                }
            });

            // Status map: 0 待付款 shows cancel and pay, 1 待收货 shows confirm receipt, 2 待发货 shows the
            // phone button, 3 待结账 shows checkout, and 4 or 5 hide llYiqvxiao. A code outside 0–5
            // leaves the label as the recycled row had it, keeps llYiqvxiao visible and hides all
            // buttons.
            if (mData.get(position).getSTATUS() == 0) {
                mHolder.tvZhuangtai.setText("待付款");
                mHolder.tvQvxiaodingdan.setVisibility(View.VISIBLE);
                mHolder.tvFukuan.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 1) {
                mHolder.tvQuedingshouhuo.setVisibility(View.VISIBLE);
                mHolder.tvZhuangtai.setText("待收货");
            } else if (mData.get(position).getSTATUS() == 2) {
                mHolder.tvZhuangtai.setText("待发货");
                mHolder.tvDianhuacuidian.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 3) {
                mHolder.tvZhuangtai.setText("待结账");
                mHolder.tvQujiezhang.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 4) {
                mHolder.tvZhuangtai.setText("已取消");
                mHolder.llYiqvxiao.setVisibility(View.GONE);
            } else if (mData.get(position).getSTATUS() == 5) {
                mHolder.tvZhuangtai.setText("已完成");
                mHolder.llYiqvxiao.setVisibility(View.GONE);
            }

            // Wired for every status, but a GONE view takes no taps, so it only responds when
            // status 3 made it visible.
            mHolder.tvQujiezhang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.toPayment(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopname, tvZhuangtai, tvAllmeny, tvDianhuacuidian, tvQvxiaodingdan, tvQuedingshouhuo, tvQujiezhang, tvFukuan,tv_allnum;
        RecyclerView recycle;
        RelativeLayout llYiqvxiao;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; each row builds a fresh inner goods
     * adapter as it rebinds.
     */
    public void updateList(List<OrderListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return mData.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an order when the list changes.
        return i;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnTfCallBack {
        void dianhuacuidan(int position);

        void cancelOrder(int position);

        void toPayment(int position);

        void receiveGoods(int position);

    }
}
