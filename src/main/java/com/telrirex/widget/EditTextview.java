/*
 * EditText that takes the Montserrat-Medium.otf asset font from every constructor, whether built
 * in code or inflated from XML. Setting it after super runs replaces any typeface from attributes,
 * and FontCache lets all fields share one loaded Typeface.
 */
package com.telrirex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextview extends EditText {
    public EditTextview(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public EditTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public EditTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("Montserrat-Medium.otf", context);
        setTypeface(customFont);
    }
}
