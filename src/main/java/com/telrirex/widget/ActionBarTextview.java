/*
 * TextView that draws with the Montserrat-Medium.otf asset font whichever constructor builds it,
 * whether from code or through layout inflation. The font is set after super applies the XML
 * attributes, so it overrides any typeface given there; FontCache supplies one shared Typeface.
 */
package com.telrirex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActionBarTextview extends TextView {
    public ActionBarTextview(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ActionBarTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ActionBarTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("Montserrat-Medium.otf", context);
        setTypeface(customFont);
    }
}
