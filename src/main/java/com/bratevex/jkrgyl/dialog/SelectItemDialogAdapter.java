/*
 * Adapts the dialog's string list to ListView rows, reusing recycled row views through a ViewHold
 * tag. Each row is styled by its place in the list: the first and last rows get corner
 * backgrounds, and the last row has no divider.
 */
package com.bratevex.jkrgyl.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.framework.utils.StringUtil;
import com.bratevex.jkrgyl.R;

import java.util.List;

/***
 * 条目选择弹出框的列表适配器
 **/
public class SelectItemDialogAdapter extends BaseAdapter {

    private List<String> mDataList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public SelectItemDialogAdapter(Context context, List<String> lists) {
        this.mDataList = lists;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        // Inflated without a parent; the holder is stored as the tag so that recycled views skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_select_item_dialog,
                    null);
            holder = new ViewHold(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // Every branch below sets the text, background and divider visibility, because a recycled
        // view still carries the previous row's values.
        if (!StringUtil.isEmpty(mDataList.get(position))) {
            holder.tv_value.setText(mDataList.get(position));
        } else {
            holder.tv_value.setText("");
        }

        // A single row counts as both first and last and takes the all-corners background. For
        // three rows, row 0 gets the top-corner background, row 1 the plain one and row 2 the
        // bottom-corner one.
        if(position == mDataList.size() - 1 && position == 0){
            holder.tv_value.setBackgroundResource(R.drawable.selector_btn_white_corner);
        }else if(position == mDataList.size() - 1){
            holder.tv_value.setBackgroundResource(R.drawable.selector_btn_white_bottom_corner);
        }else if(position == 0){
            holder.tv_value.setBackgroundResource(R.drawable.selector_btn_white_top_corner);
        }else{
            holder.tv_value.setBackgroundResource(R.drawable.selector_btn_white);
        }

        // The divider separates a row from the next one, so only the last row hides it.
        if (position == mDataList.size() - 1) {
            holder.view_split.setVisibility(View.GONE);
        } else {
            holder.view_split.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHold {

        public TextView tv_value;

        public View view_split;

        public ViewHold(View view) {

            tv_value = view.findViewById(R.id.tv_value);
            view_split = view.findViewById(R.id.view_split);
        }
    }

}
