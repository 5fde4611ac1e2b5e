/*
 * Lists a fixed count of 39 font samples as panel_font rows, applying a typeface from
 * ConstantManager.setFont to each row's text view.
 */
package com.telrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrirex.R;
import com.telrirex.utills.ConstantManager;

public class FontAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private View view;

    public FontAdapter(Context _context) {

        inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = _context;
    }

    @Override
    public int getCount() {
        return 39;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        view = inflater.inflate(R.layout.panel_font, null);
        TextView txtFont = (TextView) view.findViewById(R.id.txt_font);
        // Stores the position on the row so code holding only the view can read the index back.
        view.setTag(position);
        // The font index is one less than the row, so row 5 requests font 4 and row 0 passes -1.
        txtFont.setTypeface(ConstantManager.setFont(context,position - 1));
        return view;
    }
}
