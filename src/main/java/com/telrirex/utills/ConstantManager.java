package com.telrirex.utills;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;

import com.telrirex.widget.FontCache;

import java.io.File;

/**
 * Values shared between screens: the share targets, the card image last taken, and the fonts and
 * colours the editors offer.
 */
public class ConstantManager {

    public static final String PACKAGE_WA = "com.whatsapp";
    public static final String PACKAGE_FB = "com.facebook.katana";
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static final String PACKAGE_GMAIL = "com.google.android.gm";

    /**
     * The card image that CommonUtils.takeScreenShot took last; ActivitySaveCards shows it.
     */
    public static Bitmap saveB;
    /**
     * The file that shareImage wrote last.
     */
    public static String sharePath;

    public static String[] arrColors = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#009688", "#4CAF50", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};

    /**
     * The asset fonts, in the order ActivitySelectFont lists them.
     */
    private static final String[] FONTS = {"fonts/0960eu_1.ttf", "fonts/canon.ttf", "fonts/caviardreams.ttf",
            "fonts/droid_sans.ttf", "fonts/droid_serif.ttf", "fonts/HURTM___.ttf", "fonts/Magnificent.ttf",
            "fonts/marlboro.ttf", "fonts/montereyelf.ttf", "fonts/Oregon.ttf", "fonts/prototype.ttf",
            "fonts/ratio___.ttf", "fonts/DemiBold.ttf", "fonts/skiplegday.ttf", "fonts/ubuntu_title.ttf",
            "fonts/Vandiana_Platin_Lite.ttf"};

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG under external storage, where the app's FileProvider serves it,
     * and sets sharePath to that file.
     */
    public static void shareImage(Bitmap bitmap) {
        File file = CommonUtils.writeJpeg(bitmap, new File(Environment.getExternalStorageDirectory(), "myBusinessCards"),
                "share_card.jpg");
        if (file != null) {
            sharePath = file.getAbsolutePath();
        }
    }

    /**
     * The font for an index into FONTS; any other index gives the default typeface.
     */
    public static Typeface setFont(Context context, int index) {
        if (index < 0 || index >= FONTS.length) {
            return Typeface.DEFAULT;
        }
        return FontCache.getTypeface(FONTS[index], context);
    }
}
