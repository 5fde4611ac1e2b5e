/*
 * Lists 16 font samples, each row's text drawn in a typeface loaded from the app's assets folder
 * according to its position. A single selected row, held in position_visible, gets a highlighted
 * background and white text. show() changes the selection and redraws the list. Every other row
 * gets the plain background and black text.
 */
package com.telrirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrirex.R;

public class SelectFontAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;

    private ViewHolder holder;
    /**
     * -1 matches no row, so until show is called every row is drawn unselected.
     */
    private int position_visible=-1;

    public SelectFontAdapter(Activity activity) {


        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Fixed at 16, which matches the switch cases 0 to 15 in getView, so every position gets
        // its own typeface.
        return 16;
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
        View v = view;
        // A null view means a new row is inflated and its TextView is cached in the tag; a
        // recycled row reuses the cached holder.
        if (v == null) {

            v = inflater.inflate(R.layout.select_font_items, parent, false);

            holder = new ViewHolder();
            holder.tvFont = v.findViewById( R.id.tvSelectFont );
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Both branches set the background and the text colour, because a recycled row still
        // carries the styling of the row it showed before. Example: after show(3), row 3 is drawn
        // with the selected background and white text, and a view recycled from row 3 into row 5
        // is reset to the plain background and black text.
        if(position_visible==position){
            holder.tvFont.setBackgroundResource(R.mipmap.font_selected_bg);
            holder.tvFont.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            holder.tvFont.setBackgroundResource(R.mipmap.font_not_selected_bg);
            holder.tvFont.setTextColor(activity.getResources().getColor(R.color.black));
        }

        Typeface myTypeface;

        // Each bind loads the typeface from assets again and does not cache it between rows. A
        // position with no case would keep the typeface of the recycled view, but getCount limits
        // positions to 0 to 15.
        switch (position) {
            case 0:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/0960eu_1.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 1:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/canon.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 2:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/caviardreams.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 3:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/droid_sans.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 4:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/droid_serif.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 5:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/HURTM___.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 6:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Magnificent.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 7:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/marlboro.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 8:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/montereyelf.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 9:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Oregon.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 10:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/prototype.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 11:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ratio___.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 12:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DemiBold.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 13:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/skiplegday.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 14:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ubuntu_title.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
            case 15:
                myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Vandiana_Platin_Lite.ttf" );
                holder.tvFont.setTypeface(myTypeface);
                break;
        }

        return v;
    }

    /**
     * Marks one row as selected and triggers a redraw so that getView restyles every visible row;
     * passing -1 clears the highlight.
     */
    public void show(int position) {
        position_visible = position;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tvFont;
    }
}
