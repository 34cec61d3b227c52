/*
 * Renders one shop's goods as rows with a selection tick, health tag, rounded image, name, spec
 * line, price and a quantity stepper. OrderFragmentListAdapter builds one per shop row and passes
 * that row's position as parentPos, so every plus, minus and tick tap reports both the goods
 * position and the shop position to the shared OnTfCallBack. The adapter never changes quantities
 * or selection itself. That state lives in the beans, and the host has to update them and refresh
 * before the icons and numbers change.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class OrderFragmentGoodAdapter extends RecyclerView.Adapter<OrderFragmentGoodAdapter.ViewHolder> {
    private List<OrderGoodbean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnTfCallBack mOnTfCallBack;
    private Context mContext;
    /**
     * Index of the owning shop row in the outer list; it is fixed for this adapter's lifetime,
     * which is why the outer adapter creates a new one on each bind.
     */
    private int parentPos;

    /**
     * onTfCallBack is called without null checks from the stepper and tick taps, so it has to be
     * non-null.
     */
    public OrderFragmentGoodAdapter(Context context, List<OrderGoodbean> data, OnTfCallBack onTfCallBack, int parentPos) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mOnTfCallBack = onTfCallBack;
        this.mContext = context;
        this.parentPos = parentPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_orderfragment_good, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_selectgood = (ImageView) view.findViewById(R.id.iv_selectgood);
        holder.goodsim1 = (ImageView) view.findViewById(R.id.goodsim1);
        holder.tv_goodsname1 = (TextView) view.findViewById(R.id.tv_goodsname1);
        holder.tv_goodsgg = (TextView) view.findViewById(R.id.tv_goodsgg);
        holder.dj_tv = (TextView) view.findViewById(R.id.dj_tv);
        holder.iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
        holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
        holder.iv_jia = (ImageView) view.findViewById(R.id.iv_jia);
        holder.tag_img = (ImageView) view.findViewById(R.id.tag_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, @SuppressLint("RecyclerView") final int position) {
        OrderGoodbean goodbean = mData.get(position);
        if (goodbean != null) {
            // Whole-row taps need a listener registered before binding; OrderFragmentListAdapter
            // creates these adapters without registering one.
            if (mOnItemClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(mHolder.itemView, position);
                    }
                });
            }
            // 1 selects the jiankangrou tag, and any other value selects putongrou.
            if (goodbean.getIS_HEALTHMEAT() == 1) {
                mHolder.tag_img.setImageResource(R.drawable.jiankangrou);
            } else {
                mHolder.tag_img.setImageResource(R.drawable.putongrou);
            }
            // The tick mirrors isCHECK on the bean; tapping it only reports to the callback, so
            // the image changes once the host flips the flag and rebinds.
            if (goodbean.isCHECK())
                mHolder.iv_selectgood.setImageResource(R.drawable.jhd_xuanzhong);
            else
                mHolder.iv_selectgood.setImageResource(R.drawable.ic_minitick_no);
            // 10 px rounded corners, with sp_tu shown while loading and on failure.
            Glide.with(mContext).load(goodbean.getGOODS_IMG()).apply(new RequestOptions().bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu)).into(mHolder.goodsim1);
            mHolder.tv_goodsname1.setText(mData.get(position).getGOODS_NAME());
            // Plus and minus only report (position, parentPos); the adapter enforces no lower or
            // upper bound on the quantity.
            mHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.addNum(position, parentPos);
                }
            });
            mHolder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.loseNum(position, parentPos);
                }
            });
            mHolder.iv_selectgood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnTfCallBack.checked(position, parentPos);
                }
            });
            // For example, VALUE 500 and NAME g give /500g.
            mHolder.tv_goodsgg.setText("/" + goodbean.getVALUE() + goodbean.getNAME());
            // The empty-string concatenation makes the quantity text, so setText shows it rather
            // than looking up a resource id.
            mHolder.tv_num.setText(goodbean.getNUM() + "");
            // A value of 1 shows the fixed label 自然计重 in place of a price; any other value shows
            // PRICE, e.g. 30.
            if (goodbean.getIS_NATURAL_WEIGHT() == 1) {
                mHolder.dj_tv.setText("自然计重");
            } else {
                mHolder.dj_tv.setText(goodbean.getPRICE() + "");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_selectgood, goodsim1, iv_jia, iv_jian, tag_img;
        TextView tv_goodsname1, tv_goodsgg, dj_tv, tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnTfCallBack {
        void addNum(int position, int parentPos);

        void loseNum(int position, int parentPos);

        void checked(int position, int parentPos);
    }

    public void updateList(List<OrderGoodbean> list) {
        // Replaces the list by reference and rebinds all rows.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they change when goods are inserted or removed ahead of a row.
        return position;
    }
}
