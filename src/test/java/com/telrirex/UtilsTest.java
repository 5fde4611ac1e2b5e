/*
 * Checks the shared helpers under Robolectric: the card capture into the default or a chosen
 * folder, the shared image and its FileProvider URI, the installed app check, the font list's
 * first row and the storage permission helpers. isJpeg reads only the first two bytes of a file to
 * tell that it was written as a JPEG.
 */
package com.telrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telrirex.activity.CardScreensTest;
import com.telrirex.adapter.FontAdapter;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.ConstantManager;
import com.telrirex.utills.PermissionClass;
import com.telrirex.utills.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every JPEG starts with the start-of-image marker 0xFF 0xD8; the && stops after the first
     * byte when it differs.
     */
    static boolean isJpeg(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    @Test
    public void takeScreenShotWritesTheViewIntoTheStorageFolder() throws IOException {
        TextView view = new TextView(app);
        view.setText("Card");
        // Laying out by hand gives the view a 300 by 120 size without attaching it to a window,
        // and takeScreenShot sizes its bitmap from it.
        view.layout(0, 0, 300, 120);
        PreferenceHelper prefs = new PreferenceHelper(app);

        CommonUtils.takeScreenShot(view, app);
        String defaultPath = prefs.getCardPath();
        // With no storage path stored, the capture goes into the default folder under external
        // storage.
        assertTrue(defaultPath.startsWith(Environment.getExternalStorageDirectory() + "/myBusinessCards/"));
        assertTrue(isJpeg(defaultPath));
        assertEquals(300, ConstantManager.saveB.getWidth());
        assertEquals(120, ConstantManager.saveB.getHeight());

        File folder = new File(app.getFilesDir(), "chosen");
        // The trailing slash matches the form of the default folder; the file's parent must then
        // be this folder.
        prefs.putStoragePath(folder + "/");
        CommonUtils.takeScreenShot(view, app);
        assertEquals(folder, new File(prefs.getCardPath()).getParentFile());
        assertTrue(isJpeg(prefs.getCardPath()));
    }

    @Test
    public void shareImageWritesAFileTheProviderServes() throws Exception {
        // Clears the FileProvider's cached roots so they are read again for this test's storage
        // folder.
        CardScreensTest.forgetFileProviderRoots();
        ConstantManager.shareImage(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        assertTrue(isJpeg(ConstantManager.sharePath));
        // getUriForFile throws when no configured root covers the file, so a non-null URI shows
        // the file is under a provider path.
        assertNotNull(FileProvider.getUriForFile(app, "com.telrirex.GenericFileProvider", new File(ConstantManager.sharePath)));
    }

    @Test
    public void appInstalledOrNotAsksThePackageManager() {
        PackageInfo info = new PackageInfo();
        info.packageName = ConstantManager.PACKAGE_WA;
        // Only WhatsApp is installed in the shadow package manager, so Gmail must count as not
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(ConstantManager.appInstalledOrNot(app, ConstantManager.PACKAGE_WA));
        assertFalse(ConstantManager.appInstalledOrNot(app, ConstantManager.PACKAGE_GMAIL));
    }

    @Test
    public void fontAdapterGivesRowZeroTheDefaultFont() {
        FontAdapter adapter = new FontAdapter(app);
        // Row 0 must show the default typeface, and row 1 an asset font.
        assertEquals(Typeface.DEFAULT, ((TextView) adapter.getView(0, null, null).findViewById(R.id.txt_font)).getTypeface());
        assertNotEquals(Typeface.DEFAULT, ((TextView) adapter.getView(1, null, null).findViewById(R.id.txt_font)).getTypeface());
    }

    @Test
    public void permissionClassTellsGrantedFromNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is granted yet, so the check must first be false.
        assertFalse(PermissionClass.checkIfAlreadyStoragePermission(activity));
        PermissionClass.askForPermission(activity);
        // The user grants what is asked for.
        shadowOf(app).grantPermissions(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(PermissionClass.checkIfAlreadyStoragePermission(activity));
        // Once the requested permissions are granted, both checks must report them granted.
        assertTrue(PermissionClass.checkIfAlreadyhavePermission(activity));
    }
}
