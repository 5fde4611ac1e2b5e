/*
 * Checks the card database and the preferences against Robolectric's application storage. The
 * simple and logo card tables are each added to, read, updated and deleted, and each test checks
 * that the other table stays empty. A third test checks that clearData empties only the nine
 * contact fields.
 */
package com.telrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telrirex.utills.PreferenceHelper;
import com.telrirex.utills.SQLiteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void simpleCardsAreAddedReadUpdatedAndDeleted() {
        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(context);
        // A title with an apostrophe and an ampersand checks that text is stored and read back
        // verbatim.
        db.addSimpleCard("O'Neil & Co", "sub", "Ann", "Lee", "CEO", "1 Road", "555", "web", "a@b.c");
        ArrayList<HashMap<String, String>> rows = db.getSimpleCardsProfileFromDatabase();
        assertEquals(1, rows.size());
        assertEquals("O'Neil & Co", rows.get(0).get(SQLiteDatabaseHelper.TITLE));
        // Simple card rows carry no logo key at all, not an empty one.
        assertFalse(rows.get(0).containsKey(SQLiteDatabaseHelper.LOGO));
        // The row id comes back as a string and is the key for the update and delete below.
        String id = rows.get(0).get(SQLiteDatabaseHelper.COLUMN_ID);

        db.updateSimpleCardProfile(id, "T", "S", "Bo", "Ng", "P", "A", "N", "W", "E");
        assertEquals("Bo", db.getSimpleCardsProfileFromDatabase().get(0).get(SQLiteDatabaseHelper.FIRSTNAME));
        // Updating a simple card must leave the logo table untouched.
        assertTrue(db.getLogoCardsProfileFromDatabase().isEmpty());

        db.deleteSimpleCard(id);
        assertTrue(db.getSimpleCardsProfileFromDatabase().isEmpty());
    }

    @Test
    public void logoCardsKeepTheirLogo() {
        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(context);
        db.addLogoCard("T", "S", "F", "L", "P", "A", "N", "W", "E", "/logo.png");
        db.addLogoCard("T2", "S", "F", "L", "P", "A", "N", "W", "E", "/other.png");
        ArrayList<HashMap<String, String>> rows = db.getLogoCardsProfileFromDatabase();
        // Rows come back in insertion order: index 0 is the first card added.
        assertEquals("/logo.png", rows.get(0).get(SQLiteDatabaseHelper.LOGO));
        String id = rows.get(1).get(SQLiteDatabaseHelper.COLUMN_ID);

        db.updateLogoCardProfile(id, "T2", "S", "F", "L", "P", "A", "N", "W", "E", "/new.png");
        // The updated card stays at index 1, so an update neither reorders the rows nor adds one.
        assertEquals("/new.png", db.getLogoCardsProfileFromDatabase().get(1).get(SQLiteDatabaseHelper.LOGO));

        db.deleteLogoCard(id);
        rows = db.getLogoCardsProfileFromDatabase();
        // Deleting by id removes only the second card, so one row with title T remains.
        assertEquals(1, rows.size());
        assertEquals("T", rows.get(0).get(SQLiteDatabaseHelper.TITLE));
        assertTrue(db.getSimpleCardsProfileFromDatabase().isEmpty());
    }

    @Test
    public void clearDataEmptiesTheContactFieldsOnly() {
        PreferenceHelper prefs = new PreferenceHelper(context);
        prefs.putId("7");
        prefs.putLogo("/logo.png");
        prefs.putFont("fonts/canon.ttf");
        prefs.putTitle("T");
        prefs.putSubTitle("S");
        prefs.putFirstName("F");
        prefs.putLastName("L");
        prefs.putPost("P");
        prefs.putAddress("A");
        prefs.putNumber("N");
        prefs.putWebSite("W");
        prefs.putEmail("E");

        prefs.clearData();

        // The nine getters are joined, so "" means each is empty; a null value would add the text
        // null and fail.
        assertEquals("", prefs.getTitle() + prefs.getSubTitle() + prefs.getFirstName() + prefs.getLastName()
                + prefs.getPost() + prefs.getAddress() + prefs.getNumber() + prefs.getWebSite() + prefs.getEmail());
        // The id, the logo and the font are outside what clearData empties.
        assertEquals("7", prefs.getId());
        assertEquals("/logo.png", prefs.getLogo());
        assertEquals("fonts/canon.ttf", prefs.getFont());
    }
}
