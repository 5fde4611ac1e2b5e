// Stand-in for the ad service's full-screen ad: a plain "Ad" placeholder dialog that loads nothing.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Shows a placeholder dialog on every call, with no loaded ad needed.
     */
    public void show() {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setMinHeight(400);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
