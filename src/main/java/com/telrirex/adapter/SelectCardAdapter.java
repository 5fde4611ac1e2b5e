/*
 * Fills a list or grid with card images, one ImageView per row, each loaded through AQuery from an
 * integer in the supplied list. The row count is fixed rather than taken from the list, so the
 * list must hold at least that many entries.
 */
package com.telrirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.telrirex.R;

import java.util.ArrayList;

public class SelectCardAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Integer> list;
    private LayoutInflater inflater;
    private ViewHolder holder;

    private ImageOptions imageOptions;
    AQuery aQuery;



    public SelectCardAdapter(Activity activity, ArrayList<Integer> list) {

        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;

        this.imageOptions = new ImageOptions();
        // File and memory caching are both switched on for these options.
        imageOptions.fileCache = true;
        imageOptions.memCache = true;
    }

    @Override
    public int getCount() {
        // Always reports 42 rows regardless of list size; getView calls list.get(position), so a
        // list shorter than 42 throws IndexOutOfBoundsException once a row beyond its end is
        // bound.
        return 42;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the adapter offers no stable ids.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;
        if (vi == null) {
            vi = inflater.inflate(R.layout.select_card_item, parent, false);

            holder = new ViewHolder();
            holder.ivCard = vi.findViewById(R.id.ivSelectCard);
            vi.setTag(holder);
        } else {
            holder= (ViewHolder) vi.getTag();
        }

        // A new AQuery wrapping the row view is built on every bind, and image(int) loads the
        // integer from the list into the row's ImageView.
        aQuery=new AQuery(vi);
        aQuery.id(holder.ivCard).image(list.get(position));

        return vi;
    }

    private class ViewHolder {
        ImageView ivCard;
    }
}
