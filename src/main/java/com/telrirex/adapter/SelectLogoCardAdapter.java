/*
 * Fills a list or grid with a fixed count of 17 images, each taken from the integer list by
 * position and loaded through AQuery into the row's ImageView. It uses the same select_card_item
 * row layout as the card selection adapter. The supplied list must hold at least 17 entries.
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
import com.telrirex.R;

import java.util.ArrayList;

public class SelectLogoCardAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Integer> list;
    private LayoutInflater inflater;
    private ViewHolder holder;

    /**
     * Assigned only on the inflate branch of getView, then reused for all later binds, including
     * binds of recycled rows.
     */
    AQuery aQuery;


    public SelectLogoCardAdapter(Activity activity, ArrayList<Integer> list) {

        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;


    }

    @Override
    public int getCount() {
        // Always 17 rows regardless of list size; list.get(position) in getView needs at least 17
        // entries.
        return 17;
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
            aQuery = new AQuery(vi);
            vi = inflater.inflate(R.layout.select_card_item, parent, false);

            holder = new ViewHolder();
            holder.ivCard = vi.findViewById(R.id.ivSelectCard);
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // id(holder.ivCard) targets the row's ImageView directly, so the image lands in the row
        // being bound even though aQuery is shared across rows.
        aQuery.id(holder.ivCard).image(list.get(position));

        return vi;
    }

    private class ViewHolder {
        ImageView ivCard;
    }
}
