/*
 * Exercises the simple and logo profile lists: adding profiles through the "+" button and the
 * details form, editing them from the row or its popup menu, deleting with a confirm dialog, and
 * starting a card from a profile. Helpers fill the nine form fields, build rows straight from a
 * list's adapter, fire popup menu items by reflection and tap a dialog's positive button. Results
 * are checked on screen, in the rows SQLiteDatabaseHelper reads back, and for logo profiles also
 * in the static ActivityGetDetailsLogo.imageVideoPath and the stored preference id. Each test
 * starts at ActivityHome and follows every screen it opens in turn.
 */
package com.telrirex.activity;

import static com.telrirex.activity.Screens.follow;
import static com.telrirex.activity.Screens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.telrirex.R;
import com.telrirex.utills.PreferenceHelper;
import com.telrirex.utills.SQLiteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * The nine editable fields of both details forms, in the order fill writes them; add expects
     * each of them to be empty on a new form.
     */
    static final int[] FIELDS = {R.id.edtBusinessTitle, R.id.edtBusinessSubTitle, R.id.edtFirstName, R.id.edtLastName,
            R.id.edtPostDesg, R.id.edtAddress, R.id.edtNumber, R.id.edtWebsite, R.id.edtEmail};

    /**
     * Puts the given title in the business title and "x" followed by the field's id everywhere
     * else, so every field is non-empty and the tests can tell profiles apart by title alone.
     */
    static void fill(Activity form, String title) {
        for (int id : FIELDS) {
            ((EditText) form.findViewById(id)).setText(id == R.id.edtBusinessTitle ? title : "x" + id);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the chosen list from home; any class other than the simple list takes the logo
     * profiles button.
     */
    static <T extends Activity> T openList(Class<T> list) {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(list == ActivityProfileSimpleCards.class ? R.id.btnSimpleProfiles : R.id.btnLogoProfiles).performClick();
        return follow(home, list);
    }

    /** Adds a profile through the list's "+" and the form's Next; returns the list that Next opens. */
    static <T extends Activity> T add(Activity list, Class<? extends Activity> form, Class<T> listClass, String title) {
        list.findViewById(R.id.imageButton).performClick();
        // A new profile's form must start blank, not prefilled from an earlier profile.
        Activity details = follow(list, form);
        for (int id : FIELDS) {
            assertEquals("", text(details, id));
        }
        fill(details, title);
        details.findViewById(R.id.btnDetailsNext).performClick();
        return follow(details, listClass);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so the
     * position need not be visible; the tests click views inside these rows.
     */
    static View row(Activity list, int listId, int position) {
        ListView listView = list.findViewById(listId);
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * Opens a row's option menu, then fires the menu item with the given id directly rather than
     * tapping the shown PopupMenu.
     */
    static void popup(Activity list, int listId, int position, int item) throws Exception {
        ListView listView = list.findViewById(listId);
        BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
        adapter.getView(position, null, listView).findViewById(R.id.imgOptionList).performClick();
        // The listener is the adapter's nested MyMenuItemClickListener; its constructor that takes
        // the adapter is the form a non-static inner class gets, so the adapter is passed as the
        // outer instance.
        Class<?> menuListener = Class.forName(adapter.getClass().getName() + "$MyMenuItemClickListener");
        java.lang.reflect.Constructor<?> constructor = menuListener.getDeclaredConstructor(adapter.getClass());
        constructor.setAccessible(true);
        // A throwaway PopupMenu only supplies a Menu in which to build an item carrying the wanted
        // id; the item's title is left empty.
        Menu menu = new PopupMenu(list, listView).getMenu();
        ((PopupMenu.OnMenuItemClickListener) constructor.newInstance(adapter)).onMenuItemClick(menu.add(0, item, 0, ""));
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirm() {
        // Handles both the AppCompat and the framework AlertDialog, whichever the screen showed
        // last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs the work the button posted to the main looper, so callers can assert straight
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void simpleProfilesAreAddedAndEditedFromTheList() throws Exception {
        ActivityProfileSimpleCards list = openList(ActivityProfileSimpleCards.class);
        // The empty-list hint shows before any profile exists and is gone once two profiles have
        // been added.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvAddProfileSimpleCard).getVisibility());
        list = add(list, ActivityGetDetails.class, ActivityProfileSimpleCards.class, "Acme");
        list = add(list, ActivityGetDetails.class, ActivityProfileSimpleCards.class, "Bolt");
        assertEquals(View.GONE, list.findViewById(R.id.tvAddProfileSimpleCard).getVisibility());
        // Rows keep insertion order: position 1 is the second profile added.
        assertEquals("Bolt", ((TextView) row(list, R.id.lvProfileSimpleCards, 1).findViewById(R.id.tvProfileNameList)).getText().toString());

        // Editing from the row's edit area and from the popup's edit item both reopen the form
        // filled with that row's values.
        row(list, R.id.lvProfileSimpleCards, 0).findViewById(R.id.layoutEditCard).performClick();
        ActivityGetDetails form = follow(list, ActivityGetDetails.class);
        assertEquals("Acme", text(form, R.id.edtBusinessTitle));
        ((EditText) form.findViewById(R.id.edtBusinessTitle)).setText("Acme Two");
        form.findViewById(R.id.btnDetailsNext).performClick();
        list = follow(form, ActivityProfileSimpleCards.class);

        popup(list, R.id.lvProfileSimpleCards, 1, R.id.edit);
        form = follow(list, ActivityGetDetails.class);
        assertEquals("Bolt", text(form, R.id.edtBusinessTitle));
        ((EditText) form.findViewById(R.id.edtBusinessTitle)).setText("Bolt Two");
        form.findViewById(R.id.btnDetailsNext).performClick();

        // Both edits updated the existing rows instead of adding new ones, so there are still two
        // rows, in their original order.
        List<HashMap<String, String>> rows = new SQLiteDatabaseHelper(form).getSimpleCardsProfileFromDatabase();
        assertEquals(2, rows.size());
        assertEquals("Acme Two", rows.get(0).get(SQLiteDatabaseHelper.TITLE));
        assertEquals("Bolt Two", rows.get(1).get(SQLiteDatabaseHelper.TITLE));
    }

    @Test
    public void aSimpleProfileIsDeletedOrMadeIntoACard() throws Exception {
        ActivityProfileSimpleCards list = openList(ActivityProfileSimpleCards.class);
        list = add(list, ActivityGetDetails.class, ActivityProfileSimpleCards.class, "Acme");
        list = add(list, ActivityGetDetails.class, ActivityProfileSimpleCards.class, "Bolt");

        // Deleting position 0 takes effect only after the confirm dialog, and removes the row from
        // both the adapter and the database.
        popup(list, R.id.lvProfileSimpleCards, 0, R.id.delete);
        confirm();
        ListView listView = list.findViewById(R.id.lvProfileSimpleCards);
        assertEquals(1, listView.getAdapter().getCount());
        List<HashMap<String, String>> rows = new SQLiteDatabaseHelper(list).getSimpleCardsProfileFromDatabase();
        assertEquals(1, rows.size());
        assertEquals("Bolt", rows.get(0).get(SQLiteDatabaseHelper.TITLE));

        // Creating a card copies the profile's title into preferences before opening the template
        // list.
        row(list, R.id.lvProfileSimpleCards, 0).findViewById(R.id.layoutCreateCard).performClick();
        follow(list, ActivitySelectCard.class);
        assertEquals("Bolt", new PreferenceHelper(list).getTitle());

        // Back from the list restarts home with FLAG_ACTIVITY_CLEAR_TASK; the mask checks that
        // flag alone, whatever other flags are set.
        list.onBackPressed();
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void theFormClearsAllOrKeepsEditsOnBackInPreferencesOnly() {
        // Preferences built from a plain activity hold the same values the form reads, so
        // storeProfile here prefills the form opened next, as the "Acme Ltd" assertion shows.
        PreferenceHelper prefs = new PreferenceHelper(Robolectric.buildActivity(Activity.class).get());
        CardScreensTest.storeProfile(prefs);
        ActivityGetDetails form = Robolectric.buildActivity(ActivityGetDetails.class).setup().get();
        assertEquals("Acme Ltd", text(form, R.id.edtBusinessTitle));
        ((EditText) form.findViewById(R.id.edtFirstName)).setText("Zed");
        // Back keeps the edited first name in preferences only; no database row is written.
        form.onBackPressed();
        assertEquals("Zed", prefs.getFirstName());
        assertTrue(new SQLiteDatabaseHelper(form).getSimpleCardsProfileFromDatabase().isEmpty());

        form = Robolectric.buildActivity(ActivityGetDetails.class).setup().get();
        // Clear all, once confirmed, empties every field as well as the stored title, first name
        // and email; concatenating the three checks them all at once.
        form.findViewById(R.id.btnDetailsClearAll).performClick();
        confirm();
        for (int id : FIELDS) {
            assertEquals("", text(form, id));
        }
        assertEquals("", prefs.getTitle() + prefs.getFirstName() + prefs.getEmail());
    }

    /**
     * Writes a 20 by 20 PNG filled with a single colour and returns a file Uri to it; different
     * colours give two logos different bytes.
     */
    static Uri imageFile(File dir, String name, int color) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Checks that Choose Logo asks for any image through ACTION_GET_CONTENT, then hands the same
     * request back with RESULT_OK and the image Uri, as if the user had picked it.
     */
    static void pickLogo(Activity form, Uri image) {
        form.findViewById(R.id.btnChooseLogo).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void logoProfilesKeepTheirOwnLogoUpToTheCard() throws Exception {
        HomeFlowTest.grantStorage();
        ActivityProfileLogoCards list = openList(ActivityProfileLogoCards.class);
        File pictures = list.getCacheDir();
        for (String title : new String[]{"Acme", "Bolt"}) {
            list.findViewById(R.id.imageButton).performClick();
            ActivityGetDetailsLogo form = follow(list, ActivityGetDetailsLogo.class);
            assertEquals(View.VISIBLE, form.findViewById(R.id.llLogo).getVisibility());
            // Acme gets an opaque red image and Bolt an opaque blue one, so their stored logos can
            // be told apart.
            Uri image = imageFile(pictures, title + ".png", title.equals("Acme") ? 0xFFFF0000 : 0xFF0000FF);
            pickLogo(form, image);
            // The file at imageVideoPath must hold the same bytes as the picked image.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(image.getPath()).toPath()),
                    Files.readAllBytes(new File(ActivityGetDetailsLogo.imageVideoPath).toPath())));
            fill(form, title);
            form.findViewById(R.id.btnDetailsNext).performClick();
            list = follow(form, ActivityProfileLogoCards.class);
        }
        // Without a logo: kept with an empty one, listed, and edited.
        list = add(list, ActivityGetDetailsLogo.class, ActivityProfileLogoCards.class, "Cove");
        assertEquals("Cove", ((TextView) row(list, R.id.lvProfileLogoCards, 2).findViewById(R.id.tvProfileNameList)).getText().toString());
        popup(list, R.id.lvProfileLogoCards, 2, R.id.edit);
        ActivityGetDetailsLogo coveForm = follow(list, ActivityGetDetailsLogo.class);
        ((EditText) coveForm.findViewById(R.id.edtBusinessTitle)).setText("Cove Two");
        coveForm.findViewById(R.id.btnDetailsNext).performClick();
        list = follow(coveForm, ActivityProfileLogoCards.class);
        List<HashMap<String, String>> rows = new SQLiteDatabaseHelper(list).getLogoCardsProfileFromDatabase();
        // There are three rows: editing Cove kept it at position 2 with an empty logo, and Acme
        // and Bolt hold different logo paths.
        assertEquals(3, rows.size());
        assertEquals("Cove Two", rows.get(2).get(SQLiteDatabaseHelper.TITLE));
        assertEquals("", rows.get(2).get(SQLiteDatabaseHelper.LOGO));
        String acmeLogo = rows.get(0).get(SQLiteDatabaseHelper.LOGO);
        assertTrue(!acmeLogo.equals(rows.get(1).get(SQLiteDatabaseHelper.LOGO)));

        // Opening Bolt for editing puts its stored logo back into imageVideoPath and its row id
        // into preferences.
        popup(list, R.id.lvProfileLogoCards, 1, R.id.edit);
        ActivityGetDetailsLogo form = follow(list, ActivityGetDetailsLogo.class);
        assertEquals(rows.get(1).get(SQLiteDatabaseHelper.LOGO), ActivityGetDetailsLogo.imageVideoPath);
        assertEquals(rows.get(1).get(SQLiteDatabaseHelper.COLUMN_ID), new PreferenceHelper(form).getId());

        // A fresh start: only the profile's stored logo can reach the card.
        ActivityGetDetailsLogo.imageVideoPath = null;
        // Creating a card from Acme must restore Acme's logo path from the database, because
        // imageVideoPath was just cleared.
        row(list, R.id.lvProfileLogoCards, 0).findViewById(R.id.layoutCreateCard).performClick();
        ActivitySelectLogoCard templates = follow(list, ActivitySelectLogoCard.class);
        tapItem((ListView) templates.findViewById(R.id.lvSelectCard), 0);
        ActivitySelectFont fonts = follow(templates, ActivitySelectFont.class);
        tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 0);
        fonts.findViewById(R.id.btnFontNext).performClick();
        ActivityCardLogo1 card = follow(fonts, ActivityCardLogo1.class);
        assertEquals(acmeLogo, ActivityGetDetailsLogo.imageVideoPath);
        // The card shows the profile's title as the company name.
        assertEquals("Acme", text(card, R.id.tvCardLogoOneCompany));
        ImageView logo = card.findViewById(R.id.imgnext);
        // The logo drawable arrives asynchronously; this polls up to 50 times, 100 ms apart (about
        // 5 seconds), idling the main looper each round so posted results are applied.
        for (int i = 0; i < 50 && logo.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(logo.getDrawable());
    }
}
