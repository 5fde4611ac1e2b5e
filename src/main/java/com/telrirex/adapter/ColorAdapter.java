/*
 * Supplies one swatch per entry of ConstantManager.arrColors. Each cell_color row holds an image
 * that is a filled oval in that entry's color. getItem and getItemId both return the position, so
 * a selection handler receives the index into arrColors.
 */
package com.telrirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telrirex.R;
import com.telrirex.utills.ConstantManager;

public class ColorAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private View view;

    public ColorAdapter(Context _context) {
        this.inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = _context;
    }

    @Override
    public int getCount() {
        return ConstantManager.arrColors.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent means cell_color's root layout params are not applied; a
        // new cell is built on every call.
        view = inflater.inflate(R.layout.cell_color, null, false);
        ImageView imgColor = (ImageView) view.findViewById(R.id.img);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        // A 50 by 50 intrinsic size gives the oval a measured size inside the ImageView.
        oval.setIntrinsicHeight(50);
        oval.setIntrinsicWidth(50);
        // Color.parseColor throws IllegalArgumentException if an entry is not a parsable color
        // string.
        oval.getPaint().setColor(Color.parseColor(ConstantManager.arrColors[position]));
        imgColor.setImageDrawable(oval);
        return view;
    }
}
