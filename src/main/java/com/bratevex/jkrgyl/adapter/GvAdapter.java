/*
 * Shows a list of image files in a BaseAdapter-backed view, loading each File through Glide into a
 * recycled row that holds two image views. The second image view is hidden on each bind, and its
 * click handler removes the file at the row's position from the shared list and redraws.
 */
package com.bratevex.jkrgyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bratevex.jkrgyl.R;

import java.io.File;
import java.util.List;

public class GvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so a removal made here also changes the caller's list.
     */
    private List<File> list;

    public GvAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gd, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.demimg = (ImageView) convertView.findViewById(R.id.delimg);
            // Kept as the tag so reused rows skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on each bind, so a recycled row never carries over a visible state.
        holder.demimg.setVisibility(View.GONE);
        // Glide loads the local File directly, so no path string is built here.
        Glide.with(context).load(list.get(position)).into(holder.img);
        holder.demimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later files down one place, and notifyDataSetChanged rebinds
                // them so each row's listener captures its new position.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView img;
        public ImageView demimg;
    }
}
