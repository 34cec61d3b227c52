/*
 * Lists goods in a RecyclerView, one GoodListBean per row, with image, title, sold count, a unit
 * price label, a favorites count and icon, the shop name and a meat-type tag. The OnTfCallBack
 * given to the constructor receives taps on the favorites icon by index, while a separate
 * OnItemClickListener, set later, handles taps on the whole row. Tapping the shop area opens
 * SupplierMainActivity for that item's USER_ID. updateList replaces the list and redraws all rows.
 */
package com.bratevex.jkrgyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;

import java.util.List;

public class HomeGoodListAdapter extends RecyclerView.Adapter<HomeGoodListAdapter.ViewHolder> {
    private List<GoodListBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Receives favorites-icon taps. It is called without a null check, so it must be non-null
     * whenever a row can be tapped.
     */
    private OnTfCallBack mOnTfCallBack;

    public interface OnTfCallBack{
        void onZan(int position);
    }

    public HomeGoodListAdapter(Context context, List<GoodListBean> data,OnTfCallBack onTfCallBack) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
        mOnTfCallBack = onTfCallBack;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvCount;
        TextView tv_newprice;
        TextView zancount_tv;
        ImageView zan_img;
        TextView qy_tv;
        TextView into_qy_tv;
        RelativeLayout company_layout;
        ImageView tag_img;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_homegoods_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
        holder.tv_newprice = (TextView) view.findViewById(R.id.tv_newprice);
        holder.zancount_tv = view.findViewById(R.id.zancount_tv);
        holder.zan_img = view.findViewById(R.id.zan_img);
        holder.qy_tv = view.findViewById(R.id.qy_tv);
        holder.into_qy_tv = view.findViewById(R.id.into_qy_tv);
        holder.tag_img = view.findViewById(R.id.tag_img);
        holder.company_layout = view.findViewById(R.id.company_layout);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all binding, so the recycled holder keeps its previous content and
        // listeners.
        GoodListBean bean = mData.get(position);
        if (null != bean) {
            // Only rows bound after setOnItemClickListener get a row click, and each reports the
            // index it was bound with.
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // IMG1 is loaded with 20-pixel rounded corners, and sp_tu covers both loading and
            // failure.
            Glide.with(mContext).load(bean.getIMG1())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                    .placeholder(R.drawable.sp_tu)
                    .error(R.drawable.sp_tu)).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getGOODS_NAME());
            // NUM is placed between two fixed text pieces, so NUM 12 gives "已售12件".
            holder.tvCount.setText("已售"+bean.getNUM()+"件");
            // An IS_NATURAL_WEIGHT of 1 prices by weight, so UNIT_PRICE 25.5 gives "25.5/Kg".
            // Otherwise the label is UNIT_PRICE, a slash and SKU_NAME. A null SKU_NAME becomes
            // empty text, so the label reads "25.5/" rather than "25.5/null". Both SKU_VALUE
            // branches set that same label.
            if(bean.getIS_NATURAL_WEIGHT() == 1){
                holder.tv_newprice.setText(bean.getUNIT_PRICE()+"/Kg");
            }else {
                String skuname = bean.getSKU_NAME();
                String skuvalue = bean.getSKU_VALUE();
                if(skuname == null){
                    skuname = "";
                }
                if(skuvalue == null){
                    skuvalue = "";
                    holder.tv_newprice.setText(bean.getUNIT_PRICE()+"/"+skuname);
                }else {
                    holder.tv_newprice.setText(bean.getUNIT_PRICE()+"/"+skuname);
                }
            }
            // Prefixing an empty string turns the numeric count into text for setText.
            holder.zancount_tv.setText(""+bean.getFavoritesCount());
            Log.e("HomeGoodListAdapter", "getIS_FAVORITES======" + bean.getIS_FAVORITES());
            // IS_FAVORITES 0 shows sy_shoucang and 1 shows sy_scclick. Any other value leaves the
            // icon the holder already showed.
            if (bean.getIS_FAVORITES()==0){
                holder.zan_img.setImageResource(R.drawable.sy_shoucang);
            }else if (bean.getIS_FAVORITES()==1){
                holder.zan_img.setImageResource(R.drawable.sy_scclick);
            }
            holder.qy_tv.setText(bean.getSHOP_NAME());
            // IS_HEALTHMEAT 1 selects the jiankangrou tag, and every other value selects
            // putongrou.
            if (bean.getIS_HEALTHMEAT() == 1){
                holder.tag_img.setImageResource(R.drawable.jiankangrou);
            }else {
                holder.tag_img.setImageResource(R.drawable.putongrou);
            }

            // Set on every non-null bind, so a rebound holder's icon reports the index from its
            // latest bind to the constructor's callback.
            holder.zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTfCallBack.onZan(position);
                }
            });
            holder.company_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads mData when tapped, not the bean captured at bind time, so after
                    // updateList it uses whatever item now sits at that index. That item's USER_ID
                    // travels as the APPUSER_ID extra.
                    mContext.startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID",mData.get(position).getUSER_ID()));
                }
            });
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
    public void updateList(List<GoodListBean> list) {
        // Keeps the new list reference and rebinds all visible rows. A null list would fail at the
        // next getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Callers must cast the result to GoodListBean.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The row index doubles as the id, so an id follows the position rather than the item.
     */
    public long getItemId(int position) {
        return position;
    }
}
