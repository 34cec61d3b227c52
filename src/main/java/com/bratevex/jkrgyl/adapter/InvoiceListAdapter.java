/*
 * Lists invoice headers in a RecyclerView, putting the INVOICE_TITLE and DUTY_PARAGRAPH of each
 * InvoiceBean into item_invoice_list rows. Child views are cached in onCreateViewHolder and filled
 * by index in onBindViewHolder. A registered OnItemClickListener makes the whole row clickable,
 * and updateList swaps the list and redraws. The constructor also stores an OnTfCallBack with
 * three position-based hooks.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.InvoiceBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {
    private List<InvoiceBean> mData;
    private OnTfCallBack mOnTfCallBack;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;


    public InvoiceListAdapter(Context context, List<InvoiceBean> data,OnTfCallBack onTfCallBack) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mOnTfCallBack = onTfCallBack;
        mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_img;
        TextView tv_title;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_invoice_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.icon_img = (ImageView) view.findViewById(R.id.icon_img);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_content = view.findViewById(R.id.tv_content);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {
        InvoiceBean bean = mData.get(position);
        // A null entry skips binding, so the recycled row keeps its earlier text.
        if (null != bean) {
            // Only rows bound after setOnItemClickListener receive the row click, which reports
            // the bound index.
            if (null != mOnItemClickListener) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);
                    }
                });
            }
            mHolder.tv_title.setText(mData.get(position).getINVOICE_TITLE());
            // Concatenating with an empty string turns the value into text, so a null
            // DUTY_PARAGRAPH shows as the word null.
            mHolder.tv_content.setText(""+bean.getDUTY_PARAGRAPH());

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 对外提供更新数据的方法
    public void updateList(List<InvoiceBean> list) {
        // Keeps the new reference and rebinds every visible row; a null list fails at the next
        // getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Callers cast the result to InvoiceBean; an out-of-range index throws from List.get.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The row index is the id, so ids move with positions.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Three hooks keyed by row index; addNum and loseNum also carry a number.
     */
    public interface OnTfCallBack{
        void addNum(int position,int number);
        void loseNum(int position,int number);
        void checked(int position);
    }
}
