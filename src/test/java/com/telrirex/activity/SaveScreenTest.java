/*
 * Tests the screen that saves and shares a finished card, which takes its bitmap from the static
 * ConstantManager.saveB. setUp records what the card folder already holds, so written() reports
 * only the files a test created and removeWhatWasWritten deletes just those. The tests cover the
 * three save sizes, the per-app share buttons and the share intent, the storage permission gate,
 * and the ad shown to users who are not pro.
 */
package com.telrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrirex.R;
import com.telrirex.utills.ConstantManager;
import com.telrirex.utills.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    /** The fixed folder that ActivitySaveCards writes into. */
    static final File FOLDER = new File("/sdcard/myBusinessCards/");
    /**
     * Names present in FOLDER before the test, used to tell new files from old ones.
     */
    Set<String> before;

    @Before
    public void setUp() throws Exception {
        CardScreensTest.forgetFileProviderRoots();
        String[] names = FOLDER.list();
        // File.list returns null for a missing folder, which counts as no names.
        before = new HashSet<>(names == null ? Set.of() : Set.of(names));
    }

    @After
    public void removeWhatWasWritten() {
        for (File file : written()) {
            file.delete();
        }
    }

    /**
     * Files added to FOLDER since setUp; the result is never null, so callers can index or count
     * it directly.
     */
    File[] written() {
        File[] files = FOLDER.listFiles((dir, name) -> !before.contains(name));
        return files == null ? new File[0] : files;
    }

    /**
     * The bitmap is set before the activity is built, so the started screen shows it.
     */
    static ActivitySaveCards openAfterSave(int width, int height) {
        ConstantManager.saveB = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(ActivitySaveCards.class).setup().get();
    }

    /**
     * Clicks the given row of the quality dialog's list, then idles so the save or share that
     * follows finishes before the asserts.
     */
    static void choose(int quality) {
        ListView qualities = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        qualities.performItemClick(qualities.getAdapter().getView(quality, null, qualities), quality, quality);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSaveScreenShowsTheCardAndSavesItInTheChosenSize() {
        HomeFlowTest.grantStorage();
        ActivitySaveCards screen = openAfterSave(1586, 1000);
        ImageView card = screen.findViewById(R.id.img);
        assertEquals(ConstantManager.saveB, ((BitmapDrawable) card.getDrawable()).getBitmap());
        // One tap hides the save and share bar once a second has passed; a second tap shows it
        // again.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_save_share).getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_save_share).getVisibility());

        // Expected widths for qualities 0, 1 and 2 of a 1586 pixel card are 0.6, 0.8 and 1.0 of
        // it, rounded (951.6 becomes 952, 1268.8 becomes 1269).
        int[] widths = {952, 1269, 1586};
        for (int quality = 0; quality < 3; quality++) {
            screen.findViewById(R.id.btn_save).performClick();
            choose(quality);
            assertEquals(screen.getString(R.string.card_save_message), ShadowToast.getTextOfLatestToast());
            File[] files = written();
            assertEquals(1, files.length);
            assertEquals(widths[quality], BitmapFactory.decodeFile(files[0].getPath()).getWidth());
            // Deleting each file keeps written() at a single entry for the next quality.
            files[0].delete();
        }

        // A 300 pixel card is saved at full width straight away; no choose call is needed, as no
        // quality dialog is involved.
        screen = openAfterSave(300, 200);
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(300, BitmapFactory.decodeFile(written()[0].getPath()).getWidth());

        // With no bitmap the save fails with a toast and writes nothing; the one file still
        // counted is the 300 pixel save.
        ConstantManager.saveB = null;
        screen = Robolectric.buildActivity(ActivitySaveCards.class).setup().get();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(screen.getString(R.string.card_save_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, written().length);
    }

    @Test
    public void eachShareButtonShowsForItsInstalledAppAndSendsToItAlone() {
        HomeFlowTest.grantStorage();
        // Registers a package named ConstantManager.PACKAGE_WA, so only that app's share button is
        // shown.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = ConstantManager.PACKAGE_WA;
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = ConstantManager.PACKAGE_WA;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ActivitySaveCards screen = openAfterSave(1586, 1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_wa).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_fb).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_twitter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_gmail).getVisibility());

        screen.findViewById(R.id.btn_wa).performClick();
        choose(0);
        // The started intent carries the actual send intent as its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ConstantManager.PACKAGE_WA, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is the file at sharePath, written at quality 0's width.
        assertTrue(stream.getPath().endsWith(new File(ConstantManager.sharePath).getName()));
        assertEquals(952, BitmapFactory.decodeFile(ConstantManager.sharePath).getWidth());

        screen = openAfterSave(300, 200);
        // The generic share targets no package, and for a small card it skips the quality dialog
        // and keeps 300 pixels.
        screen.findViewById(R.id.btn_share).performClick();
        send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(300, BitmapFactory.decodeFile(ConstantManager.sharePath).getWidth());
    }

    @Test
    public void withoutThePermissionSaveAndShareOnlyAskForIt() {
        ActivitySaveCards screen = openAfterSave(300, 200);
        // Discards one started intent left over from setup, so the checks below see only what the
        // clicks start.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.btn_save).performClick();
        screen.findViewById(R.id.btn_share).performClick();
        assertEquals(0, written().length);
        // Together the two clicks start a single permission request and write nothing.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theSaveScreenShowsAdsOnlyForUsersWhoAreNotPro() {
        // Resets the recorded dialogs so getLatestDialog reflects only the screen opened next.
        ShadowDialog.reset();
        TextView ad = openAfterSave(300, 200).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ad.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once putIsHero stores "Yes", the ad view is gone and no dialog is shown.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putIsHero("Yes");
        ShadowDialog.reset();
        assertEquals(View.GONE, openAfterSave(300, 200).findViewById(R.id.adView).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
