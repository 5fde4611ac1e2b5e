/*
 * Binds a list of CanvasText entries to panel_canvas_item rows. Each row shows either text or an
 * image, plus a delete button. The constructor casts the owning activity to onDeleteListener, and
 * a tap on a row's delete button reports that row's position through onDelete. Entries flagged
 * hidden still count in getCount but render as a GONE view.
 */
package com.telrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirex.R;
import com.telrirex.utills.CanvasText;

import java.util.ArrayList;

public class CanvasItemAdapter extends BaseAdapter {
    /**
     * Callback contract the hosting activity must implement; getView here calls only onDelete.
     */
    public interface onDeleteListener {
        void onDelete(int i);
        void onCanvasText(int i);

        void onCanvasImage(int position);

        void onImage(int i);
    }

    Context context;
    onDeleteListener listener;
    int type;

    ArrayList<CanvasText> canvasItems;

    public CanvasItemAdapter(Context _context, ArrayList<CanvasText> _canvasItems, Activity activity, int _type) {
        this.context = _context;
        this.canvasItems = _canvasItems;
        // Throws ClassCastException at construction if the activity does not implement
        // onDeleteListener.
        this.listener = (onDeleteListener) activity;
        this.type = _type;
    }

    @Override
    public int getCount() {
        return canvasItems.size();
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
        // A fresh row is inflated on every call and the passed-in view is not reused, so nothing
        // from an earlier binding carries over.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.panel_canvas_item, viewGroup, false);
        if (canvasItems.get(position).isHidden()) {
            v.setVisibility(View.GONE);
        } else {
            final TextView txtSymbol = (TextView) v.findViewById(R.id.txt);
            ImageView imgSymbol = (ImageView) v.findViewById(R.id.img);
            ImageView imgDelete = (ImageView) v.findViewById(R.id.btn);
            // Type 0 shows the text, type 1 loads a drawable resource by ID, and any other type
            // (for example 2) shows the stored bitmap.
            if (canvasItems.get(position).getType() == 0) {
                txtSymbol.setVisibility(View.VISIBLE);
                imgSymbol.setVisibility(View.GONE);
                txtSymbol.setText(canvasItems.get(position).getText());
            } else {
                txtSymbol.setVisibility(View.GONE);
                imgSymbol.setVisibility(View.VISIBLE);
                if (canvasItems.get(position).getType() == 1) {
                    imgSymbol.setImageResource(canvasItems.get(position).getImgID());
                } else {
                    imgSymbol.setImageBitmap(canvasItems.get(position).getImg());
                }
            }
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the callback receives that
                    // entry's index in canvasItems.
                    listener.onDelete(position);
                }
            });
        }
        return v;
    }
}
