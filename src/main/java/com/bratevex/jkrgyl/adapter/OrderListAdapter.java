/*
 * Lists orders with a nested goods list per row, like OrderList2Adapter, but with its own actions:
 * cancel, set payment, ship, phone, contact and confirm receipt of payment, each forwarded with
 * the row position to OnTfCallBack. onBindViewHolder first wires every listener, then hides every
 * action container and clears the label, and finally the STATUS code shows again the containers
 * that apply. Visibility is switched on the ll containers, not on the text views inside them.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.utils.ToolUtil;
import com.bratevex.jkrgyl.Bean.OrderDetailsGoodBean;
import com.bratevex.jkrgyl.Bean.OrderListBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<OrderListBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Required: every action listener calls into it without a null check.
     */
    private OnTfCallBack mOnTfCallBack;

    /**
     * Keeps the caller's list and callback by reference; the same Context is handed on to the
     * inner goods adapters for image loading.
     */
    public OrderListAdapter(Context mContext, List<OrderListBean> mData, OnTfCallBack mOnTfCallBack) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mOnTfCallBack = mOnTfCallBack;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvShopname = view.findViewById(R.id.tv_shopname);
        holder.tvZhuangtai = view.findViewById(R.id.tv_zhuangtai);
        holder.tvAllmeny = view.findViewById(R.id.tv_allmeny);
        holder.tvShezhifukuan = view.findViewById(R.id.tv_shezhifukuan);
        holder.tvFahuo = view.findViewById(R.id.tv_fahuo);
        holder.tvDianhuacuidian = view.findViewById(R.id.tv_dianhuacuidian);
        holder.tvQvxiaodingdan = view.findViewById(R.id.tv_qvxiaodingdan);
        holder.tvLianxikehu = view.findViewById(R.id.tv_lianxikehu);
        holder.llYiqvxiao = view.findViewById(R.id.ll_yiqvxiao);
        holder.recycle = view.findViewById(R.id.recycle);
        holder.tv_allnum = view.findViewById(R.id.tv_allnum);

        holder.llShezhifukuan = view.findViewById(R.id.ll_shezhifukuan);
        holder.llFahuo = view.findViewById(R.id.ll_fahuo);
        holder.llDianhuacuidian = view.findViewById(R.id.ll_dianhuacuidian);
        holder.llQvxiaodingdan = view.findViewById(R.id.ll_qvxiaodingdan);
        holder.llLianxikehu = view.findViewById(R.id.ll_lianxikehu);
        holder.llQrsk = view.findViewById(R.id.ll_qrsk);//确认收款
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder mHolder, @SuppressLint("RecyclerView") int position) {
        // A null order skips binding, leaving the recycled row unchanged.
        OrderListBean orderListBean = mData.get(position);
        if (orderListBean != null) {
            if (mOnItemClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);
                    }
                });
            }
            mHolder.tvShopname.setText(mData.get(position).getSALES_SHOP_NAME());
            // The inner text view is forced visible; whether contact actually shows depends on
            // llLianxikehu below.
            mHolder.tvLianxikehu.setVisibility(View.VISIBLE);
            mHolder.tvQvxiaodingdan.setOnClickListener(new View.OnClickListener() {//取消订单
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.cancelOrder(position);
                }
            });

            mHolder.tvFahuo.setOnClickListener(new View.OnClickListener() { //   发货
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.deliverGoods(position);
                }
            });

            mHolder.tvShezhifukuan.setOnClickListener(new View.OnClickListener() { //   设置付款
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.setfk(position);
                }
            });

            // The container llDianhuacuidian is never toggled in this method, so its visibility
            // stays as the layout sets it.
            mHolder.tvDianhuacuidian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.dianhuacuidan(position);
                }
            });
            // This listener sits on the llQrsk container itself rather than on a text view inside
            // it.
            mHolder.llQrsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.QRSK(position);
                }
            });

            // A new layout manager is set on every bind. A new inner adapter is set when
            // ToolUtil.isEmpty is false for DETAILS, and none otherwise.
            mHolder.recycle.setLayoutManager(new LinearLayoutManager(mContext));


            List<OrderDetailsGoodBean> list = mData.get(position).getDETAILS();
            if (!ToolUtil.isEmpty(list)) {
                OrderGoodListAdapter adapter = new OrderGoodListAdapter(mContext, list);
                mHolder.recycle.setAdapter(adapter);
            } else {
                mHolder.recycle.setAdapter(null);
            }


            // A null ORDER_PRICE shows 待计重; otherwise the value becomes text through
            // concatenation, e.g. 18.5 shows "18.5".
            if (mData.get(position).getORDER_PRICE() ==null){
                mHolder.tvAllmeny.setText("待计重");
            }else {
                mHolder.tvAllmeny.setText(mData.get(position).getORDER_PRICE()+"");
            }

            mHolder.tvLianxikehu.setOnClickListener(new View.OnClickListener() {//联系客服
                @Override
                public void onClick(View v) {
                    // Reachable only for statuses 1 and 3, where llLianxikehu is made visible.
                    mOnTfCallBack.callkfPhone(position);
                }
            });


            // Everything that depends on STATUS is reset here, so a recycled holder never keeps
            // actions from the previous order. The label is cleared so an unknown status shows no
            // text.
            mHolder.llQvxiaodingdan.setVisibility(View.GONE);//取消订单
            mHolder.llShezhifukuan.setVisibility(View.GONE);//设置付款
            mHolder.llLianxikehu.setVisibility(View.GONE);//联系客服
            mHolder.llFahuo.setVisibility(View.GONE);
            mHolder.llYiqvxiao.setVisibility(View.GONE);
            mHolder.llQrsk.setVisibility(View.GONE);
            mHolder.tvZhuangtai.setText("");


            // Status map: 0 待付款 shows cancel and set payment, 1 待收货 and 3 待结账 show contact, and 2
            // 待发货 shows ship. Codes 0 to 3 show llYiqvxiao, while 4, 5 and any other code leave it
            // hidden.
            if (mData.get(position).getSTATUS() == 0) {
                mHolder.tvZhuangtai.setText("待付款");
                mHolder.llQvxiaodingdan.setVisibility(View.VISIBLE);
                mHolder.llShezhifukuan.setVisibility(View.VISIBLE);
                String payment_method = mData.get(position).getPAYMENT_METHOD();
                // Confirm receipt appears only for the string "1"; comparing from the literal side
                // means a null PAYMENT_METHOD hides it instead of throwing.
                if ("1".equals(payment_method)) {
                    mHolder.llQrsk.setVisibility(View.VISIBLE);
                } else {
                    mHolder.llQrsk.setVisibility(View.GONE);
                }
                mHolder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 1) {
                mHolder.tvZhuangtai.setText("待收货");
                mHolder.llLianxikehu.setVisibility(View.VISIBLE);
                mHolder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 2) {
                mHolder.tvZhuangtai.setText("待发货");
                mHolder.llFahuo.setVisibility(View.VISIBLE);
                mHolder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 3) {
                mHolder.tvZhuangtai.setText("待结账");
                mHolder.llLianxikehu.setVisibility(View.VISIBLE);
                mHolder.llYiqvxiao.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getSTATUS() == 4) {
                mHolder.tvZhuangtai.setText("已取消");
                mHolder.llYiqvxiao.setVisibility(View.GONE);
            } else if (mData.get(position).getSTATUS() == 5) {
                mHolder.tvZhuangtai.setText("已完成");
                mHolder.llYiqvxiao.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // mData must be non-null whenever the RecyclerView asks for the count.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopname, tvZhuangtai, tvAllmeny, tvShezhifukuan, tvFahuo, tvDianhuacuidian, tvQvxiaodingdan, tvLianxikehu,tv_allnum;
        RecyclerView recycle;
        LinearLayout llYiqvxiao, llShezhifukuan, llFahuo, llDianhuacuidian, llQvxiaodingdan, llLianxikehu, llQrsk;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Swaps the list reference and redraws every row; no finer-grained change events are sent.
     */
    public void updateList(List<OrderListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return mData.get(i);
    }

    public long getItemId(int i) {
        // The position is used as the id, so ids move with slots, not with orders.
        return i;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Each method receives the position captured at the row's last bind.
     */
    public interface OnTfCallBack {
        void setfk(int position);

        void deliverGoods(int position); //发货

        void dianhuacuidan(int position);

        void cancelOrder(int position);

        void callkfPhone(int position);

        void QRSK(int position);//确认收款


    }
}
