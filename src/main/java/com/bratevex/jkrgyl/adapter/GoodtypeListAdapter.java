/*
 * Feeds a ListView-style widget with ClassificationBean types, one text row each showing
 * TYPE_NAME. A checked bean gets a visible indicator and a white background; an unchecked one a
 * hidden indicator and a gray background. Rows are recycled through a ViewHolder kept as the
 * view's tag, and a tap on a title sends its position to the construction-time callback via
 * onValueBack. The highlight follows each bean's isIscheched flag, read again whenever getView
 * runs.
 */
package com.bratevex.jkrgyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.R;

import java.util.List;

public class GoodtypeListAdapter extends BaseAdapter {

    private Context context;

    private List<ClassificationBean> listBeans;

    /**
     * Must be non-null, because title clicks call it directly.
     */
    private OnTfCallBack mOnTfCallBack;

    public GoodtypeListAdapter(Context context, List<ClassificationBean> listBeans,OnTfCallBack mOnTfCallBack) {
        super();
        this.context = context;
        this.listBeans = listBeans;
        this.mOnTfCallBack= mOnTfCallBack;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification, null);
            holder.title = ((TextView) convertView.findViewById(R.id.title));
            holder.linearLayout = ((LinearLayout) convertView.findViewById(R.id.title_layout));
            holder.choicelin_tv = ((TextView) convertView.findViewById(R.id.choicelin_tv));
            // Kept as the tag so a recycled row reuses its three views without new lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(listBeans.get(position).getTYPE_NAME());
        // Every branch resets both visibility and background, so a reused row drops any highlight
        // from its earlier bean.
        if (listBeans.get(position).isIscheched()) {
            holder.choicelin_tv.setVisibility(View.VISIBLE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_white0);
        } else {
            holder.choicelin_tv.setVisibility(View.GONE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_gray0);
        }
        // Replaced on each call so a recycled title reports the position it now shows.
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
     * Only onValueBack is called from this adapter; onValueCB is never called here.
     */
    public interface OnTfCallBack{
        void onValueCB(int position);
        void onValueBack(int position);
    }

}
