/*
 * Builds the order-confirmation screen as one card per shop, each showing the shop name, the
 * chosen payment mode and a nested list of that shop's goods drawn by OrderSureGoodAdapter.
 * Tapping the payment row opens a single-choice dialog built from the shop's PAYMENT_METHOD codes.
 * The choice is written both to the card's text and to the bean through setChoosePaymode, so the
 * caller reads the selections from the same list it passed in. payModeName turns codes into labels
 * for the dialog and for rebinding. updateList replaces the list and redraws every card.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderSureListAdapter extends RecyclerView.Adapter<OrderSureListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;//声明接口

    private LayoutInflater mInflater;//获得LayoutInflater对象
    private List<OrderFragmentBean> mData;//声明一个集合用于存数据
    private Context mContext;

    /**
     * @param data 给类赋值
     */
    public OrderSureListAdapter(Context context, List<OrderFragmentBean> data) {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    /**
     * 这个加载布局，可以在这里设置点击事件，长按事件等..
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_sure, parent, false);

        ViewHolder holder = new ViewHolder(view);

        holder.tvzj =  view.findViewById(R.id.tv_zongjia);
        holder.tvTitle =  view.findViewById(R.id.tv_shopname);
        holder.recycle =  view.findViewById(R.id.recycle);
        holder.ll_zffs =  view.findViewById(R.id.ll_zffs);
        holder.tv_zffs =  view.findViewById(R.id.tv_zffs);

        return holder;
    }

    /**
     * 这里直接操作控件，进行复用，利用holder.itemView拿到上边返回的view
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Null entries are skipped instead of being bound.
        final OrderFragmentBean item = mData.get(position);
        if (item != null) {
            List<OrderGoodbean> mDatas = mData.get(position).getGoodsList();

            // A new LinearLayoutManager is set on every bind, which gives the nested goods list a
            // vertical layout.
            holder.recycle.setLayoutManager(new LinearLayoutManager(mContext));
            holder.tvTitle.setText(item.getSHOP_NAME());
            // A recycled holder shows this shop's own choice, or none.
            holder.tv_zffs.setText(StringUtil.isEmpty(item.getChoosePaymode()) ? "" : payModeName(item.getChoosePaymode()));
            // The listener is replaced on every bind, so it always works on this bind's item,
            // holder and position.
            holder.ll_zffs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("AlertDialog","i========");
                    // A shop with no codes skips the dialog and is set straight to code "0".
                    if(!StringUtil.isEmpty(item.getPAYMENT_METHOD())){
                        Log.e("AlertDialog","m========");
                        // PAYMENT_METHOD is a comma-separated list of codes. Codes 0, 1 and 2 get
                        // display labels and any other code is shown as it is, e.g. "0,2" offers
                        // 立即支付 and 账期. payModeNames[i] always pairs with all[i], so the shown label and
                        // the stored code stay in step.
                        String[] all = item.getPAYMENT_METHOD().split(",");
                        String[] payModeNames = new String[all.length];
                        // 支付方式代码转为显示文字
                        for(int i=0;i<all.length;i++){

                            payModeNames[i]=payModeName(all[i]);
                            Log.e("AlertDialog","i==="+i);
                            Log.e("AlertDialog","payModeNames==="+payModeNames[i]);
                            Log.e("AlertDialog","all==="+all[i]);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("请选择支付方式：");

                        // Index 0 is shown as preselected, but nothing is stored until a row is
                        // tapped. Each tap then shows its label and stores the code at the same
                        // index right away.
                        builder.setSingleChoiceItems(payModeNames, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.tv_zffs.setText(payModeNames[which]);
                                mData.get(position).setChoosePaymode(""+all[which]);
                            }
                        });

                        // If no row was tapped, this button stores the first code and its label,
                        // so confirming without a choice picks the first offered mode.
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(StringUtil.isEmpty(holder.tv_zffs.getText().toString())){
                                    holder.tv_zffs.setText(payModeNames[0]);
                                    mData.get(position).setChoosePaymode(""+all[0]);
                                }
                                dialog.dismiss();
                            }
                        });

                        // This button clears both the shown label and the stored choice.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.tv_zffs.setText("");
                                mData.get(position).setChoosePaymode("");
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }else{
                        // The view and the bean are updated together, so a rebind shows the same
                        // mode.
                        mData.get(position).setChoosePaymode("0");
                        holder.tv_zffs.setText("立即支付");
                    }

                }
            });

            // A shop with no goods empties the nested list.
            if (!ToolUtil.isEmpty(mDatas)) {
                // A new goods adapter is made on every bind; it holds the shop's own goods list
                // rather than a copy.
                OrderSureGoodAdapter adapter = new OrderSureGoodAdapter(mContext, mDatas);
                holder.recycle.setAdapter(adapter);
            } else {
                holder.recycle.setAdapter(null);
            }
        }
    }

    /**
     * Codes other than "0", "1" and "2" come back unchanged, e.g. "3" shows as "3"; a null code
     * returns null.
     */
    private static String payModeName(String code) {
        if("0".equals(code)){
            return "立即支付";
        }else if("1".equals(code)){
            return "货到付款";
        }else if("2".equals(code)){
            return "账期";
        }
        return code;
    }

    @Override
    public int getItemCount() {
        // mData must not be null; the count follows the list as it is now.
        return mData.size();
    }


    /**
     * 这个ViewHolder用于放控件,简单来说，就是省略掉了ListView setTag的步骤
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        //声明所有的控件
        TextView tvTitle,tvzj;
        /**
         * Shows the shop's goods and gets a new adapter, or none, on every bind.
         */
        RecyclerView recycle;
        LinearLayout ll_zffs;
        TextView tv_zffs;

    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void checkedAll(int checkedO);

    }

    //点击事件，如果不为空那么进行自定义的点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Choices live on the beans, so they carry over only if the new list holds the same objects.
     */
    public void updateList(List<OrderFragmentBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is just the position, so it changes whenever cards move.
     */
    public long getItemId(int position) {
        return position;
    }
}
