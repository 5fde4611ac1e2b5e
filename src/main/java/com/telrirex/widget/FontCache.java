/*
 * Keeps a static map from asset font name to Typeface so each font file is loaded once. A failed
 * load returns null and is not cached, so the next call for that name tries again.
 */
package com.telrirex.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontName, Context context) {

        Typeface typeface = fontCache.get(fontName);

        if (typeface == null) {

            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            }catch (Exception e) {
                return null;
            }
            fontCache.put(fontName, typeface);
        }

        return typeface;
    }
}
