package com.telrirex.utills;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers the screens share: network state, the one progress dialog, toasts and the card capture.
 */
public class CommonUtils {

    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Replaces any dialog still showing.
     */
    public static void showSimpleProgressDialog(Context context, String title, String message, boolean isCancelable) {
        removeSimpleProgressDialog();
        progressDialog = ProgressDialog.show(context, title, message);
        progressDialog.setCancelable(isCancelable);
    }

    public static void removeSimpleProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view into a bitmap, keeps it as ConstantManager.saveB and writes it as a JPEG into
     * the storage folder; the file's path is stored with putCardPath.
     */
    public static void takeScreenShot(View view, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ConstantManager.saveB = bitmap;

        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        String folder = preferenceHelper.getStoragePath();
        if (TextUtils.isEmpty(folder)) {
            folder = Environment.getExternalStorageDirectory() + "/myBusinessCards/";
        }
        File file = writeJpeg(bitmap, new File(folder), "businesscard_" + System.currentTimeMillis() + ".jpg");
        if (file != null) {
            preferenceHelper.putCardPath(file.getAbsolutePath());
        }
    }

    /**
     * Writes the bitmap as a JPEG of the given name into dir, made if missing. Returns the file, or
     * null when it could not be written.
     */
    static File writeJpeg(Bitmap bitmap, File dir, String name) {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
