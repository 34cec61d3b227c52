/*
 * Feeds a ListView-style widget with GoodTypeBean categories, one text row each, marking checked
 * entries with a visible indicator and a white background and leaving the rest gray with the
 * indicator gone. Row views are recycled through a ViewHolder stored as the view's tag. Tapping a
 * title passes its position to the callback given at construction through onValueBack. The checked
 * state is read from the beans on every getView, so the highlight moves only when a bean's flag
 * changes and the list is redrawn.
 */
package com.bratevex.jkrgyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GoodOneTypeListAdapter extends BaseAdapter {

    private Context context;

    private List<GoodTypeBean> listBeans;

    /**
     * Must be non-null, since title clicks call it without a check.
     */
    private GoodOneTypeListAdapter.OnTfCallBack mOnTfCallBack;


    public GoodOneTypeListAdapter(Context context, List<GoodTypeBean> listBeans, GoodOneTypeListAdapter.OnTfCallBack mOnTfCallBack) {
        super();
        this.context = context;
        this.listBeans = listBeans;
        this.mOnTfCallBack = mOnTfCallBack;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodOneTypeListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new GoodOneTypeListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification, null);
            holder.title = ((TextView) convertView.findViewById(R.id.title));
            holder.linearLayout = ((LinearLayout) convertView.findViewById(R.id.title_layout));
            holder.choicelin_tv = ((TextView) convertView.findViewById(R.id.choicelin_tv));
            // Storing the holder as the tag lets a recycled convertView skip the three
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (GoodOneTypeListAdapter.ViewHolder) convertView.getTag();
        }
        holder.title.setText(listBeans.get(position).getName());
        // Both branches set visibility and background, so a recycled row never keeps the highlight
        // of the bean it showed before.
        if (listBeans.get(position).isIschecked()) {
            holder.choicelin_tv.setVisibility(View.VISIBLE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_white0);
        } else {
            holder.choicelin_tv.setVisibility(View.GONE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_gray0);
        }
        // A new listener is set on each call, replacing the one left from the row's previous
        // position.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTfCallBack.onValueBack(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        LinearLayout linearLayout;
        TextView choicelin_tv;
    }

    /**
     * This adapter only calls onValueBack; onValueCB is part of the contract but is not called
     * here.
     */
    public interface OnTfCallBack {
        void onValueCB(int position);

        void onValueBack(int position);
    }

}
