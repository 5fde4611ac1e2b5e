/*
 * Shows a list of strings as panel_profile_item rows, one string per row, with the row's delete
 * button hidden. getView reads strItems by position each time. getItem and getItemId return no
 * per-row data, so row data comes only from strItems.
 */
package com.telrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrirex.R;

import java.util.ArrayList;

public class CanvasProfileAdapter extends BaseAdapter {

    Context context;

    ArrayList<String> strItems;

    public CanvasProfileAdapter(Context _context, ArrayList<String> _canvasItems, Activity activity) {
        this.context = _context;
        this.strItems = _canvasItems;
    }

    @Override
    public int getCount() {
        return strItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call rather than recycling the supplied view.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.panel_profile_item, viewGroup, false);
        final TextView txtSymbol = (TextView) v.findViewById(R.id.txt);
        ImageView imgDelete = (ImageView) v.findViewById(R.id.btn);
        RelativeLayout lnMain = (RelativeLayout) v.findViewById(R.id.lt_main);
        txtSymbol.setText(strItems.get(position));
        // Hiding the button leaves these rows as plain labels with no delete tap.
        imgDelete.setVisibility(View.GONE);
        return v;
    }
}
