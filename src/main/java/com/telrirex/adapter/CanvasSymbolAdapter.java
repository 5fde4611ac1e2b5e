/*
 * Renders a list of CanvasSymbol entries as panel_canvas_symbol rows. Each row pairs the symbol's
 * text with its drawable resource image. Every getView call inflates a new row and reads the entry
 * at that position, while getItem and getItemId carry no per-row data.
 */
package com.telrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirex.R;
import com.telrirex.utills.CanvasSymbol;

import java.util.ArrayList;

public class CanvasSymbolAdapter extends BaseAdapter {
    Context context;

    ArrayList<CanvasSymbol> canvasSymbols;

    public CanvasSymbolAdapter(Context _context, ArrayList<CanvasSymbol> _canvasSymbols) {
        this.context = _context;
        this.canvasSymbols = _canvasSymbols;
    }

    @Override
    public int getCount() {
        return canvasSymbols.size();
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
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.panel_canvas_symbol, viewGroup, false);
        TextView txtSymbol = (TextView) v.findViewById(R.id.txt);
        ImageView imgSymbol = (ImageView) v.findViewById(R.id.img);
        txtSymbol.setText(canvasSymbols.get(position).getText());
        // Text and image are both set for every entry; no type switch chooses between them as the
        // canvas item rows do.
        imgSymbol.setImageResource(canvasSymbols.get(position).getImgID());
        return v;
    }
}
