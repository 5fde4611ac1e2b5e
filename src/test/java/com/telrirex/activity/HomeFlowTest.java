/*
 * Drives the app from the home screen in Robolectric, following each started activity with
 * Screens.follow and tapping list and grid entries with Screens.tapItem. setUp stores a profile
 * and an empty font in the shared preferences before each test. grantStorage grants both external
 * storage permissions when a test needs the font screen to move on. The tests check where each
 * home button leads and the static ActivityHome.sbValue it leaves behind, which card screen the
 * font screen's Next opens for a stored template, and that Next needs both a font and storage
 * access before it stores anything.
 */
package com.telrirex.activity;

import static com.telrirex.activity.Screens.follow;
import static com.telrirex.activity.Screens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrirex.R;
import com.telrirex.utills.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    PreferenceHelper prefs;

    @Before
    public void setUp() {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        CardScreensTest.storeProfile(prefs);
        // Clears the chosen font so each test starts without one; the permission test relies on
        // this when it checks that the font is still empty.
        prefs.putFont("");
    }

    /**
     * Robolectric denies runtime permissions until they are granted, so the card-building tests
     * call this first, while fontNextWantsAFontAndTheStoragePermission leaves it out.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeOpensEveryPartOfTheApp() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btnCardLogo).performClick();
        follow(home, ActivitySelectLogoCard.class);
        // The assertions pin sbValue: it is 0 after the logo buttons and 1 after the simple
        // profile list.
        assertEquals(0, ActivityHome.sbValue);
        home.findViewById(R.id.btnSimpleProfiles).performClick();
        follow(home, ActivityProfileSimpleCards.class);
        assertEquals(1, ActivityHome.sbValue);
        home.findViewById(R.id.btnLogoProfiles).performClick();
        follow(home, ActivityProfileLogoCards.class);
        assertEquals(0, ActivityHome.sbValue);
        home.findViewById(R.id.btnSettings).performClick();
        follow(home, ActivitySettings.class);
    }

    @Test
    public void aSimpleCardIsMadeFromATemplateAndAFont() {
        grantStorage();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btnCardSimple).performClick();
        ActivitySelectCard templates = follow(home, ActivitySelectCard.class);
        ListView list = templates.findViewById(R.id.lvSelectCard);
        // 42 simple templates are listed; position 40 leads to ActivityCardFourtyNine, the same
        // screen that stored card type 41 reaches in fontNextMapsEachTemplateToItsCardScreen.
        assertEquals(42, list.getAdapter().getCount());
        tapItem(list, 40);
        ActivitySelectFont fonts = follow(templates, ActivitySelectFont.class);
        GridView grid = fonts.findViewById(R.id.gridViewFont);
        assertEquals(16, grid.getAdapter().getCount());
        tapItem(grid, 1);
        fonts.findViewById(R.id.btnFontNext).performClick();
        ActivityCardFourtyNine card = follow(fonts, ActivityCardFourtyNine.class);
        // Font grid position 1 is stored as this path once Next succeeds with storage granted.
        assertEquals("fonts/canon.ttf", prefs.getFont());
        // The card must show the text "Ann Lee" at least once, and every such view must carry a
        // typeface other than the default, which shows that the chosen font was applied.
        boolean named = false;
        for (TextView text : CardScreensTest.texts(card.findViewById(android.R.id.content), new java.util.ArrayList<>())) {
            if (text.getText().toString().equals("Ann Lee")) {
                named = true;
                assertNotEquals(Typeface.DEFAULT, text.getTypeface());
            }
        }
        assertEquals(true, named);
    }

    @Test
    public void aLogoCardIsMadeFromATemplateAndAFont() {
        grantStorage();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btnCardLogo).performClick();
        ActivitySelectLogoCard templates = follow(home, ActivitySelectLogoCard.class);
        ListView list = templates.findViewById(R.id.lvSelectCard);
        // Logo list position 9 opens ActivityCardLogo11, the same screen that stored logo type 10
        // reaches in the mapping test below.
        assertEquals(17, list.getAdapter().getCount());
        tapItem(list, 9);
        ActivitySelectFont fonts = follow(templates, ActivitySelectFont.class);
        tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 0);
        fonts.findViewById(R.id.btnFontNext).performClick();
        follow(fonts, ActivityCardLogo11.class);
    }

    @Test
    public void fontNextMapsEachTemplateToItsCardScreen() {
        grantStorage();
        // Each pair is a stored card type and the screen Next must open for it; sbValue is set
        // before each font screen is built, 1 for the simple table and 0 for the logo table.
        Object[][] simple = {{1, ActivityCardOne.class}, {39, ActivityCardThirtyNine.class},
                {40, ActivityCardFourtyOne.class}, {41, ActivityCardFourtyNine.class}, {42, ActivityCardFourtyEight.class}};
        Object[][] logo = {{9, ActivityCardLogo9.class}, {10, ActivityCardLogo11.class}, {17, ActivityCardLogo18.class}};
        ActivityHome.sbValue = 1;
        ActivitySelectFont fonts = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
        tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 3);
        for (Object[] pair : simple) {
            prefs.putCardType((Integer) pair[0]);
            // The same screen is clicked repeatedly; getNextStartedActivity pops the intent it
            // returns, so each assertion sees only the one this click started.
            fonts.findViewById(R.id.btnFontNext).performClick();
            assertEquals(((Class<?>) pair[1]).getName(), shadowOf(fonts).getNextStartedActivity().getComponent().getClassName());
        }
        ActivityHome.sbValue = 0;
        fonts = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
        tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 3);
        for (Object[] pair : logo) {
            prefs.putCardTypeLogo((Integer) pair[0]);
            fonts.findViewById(R.id.btnFontNext).performClick();
            assertEquals(((Class<?>) pair[1]).getName(), shadowOf(fonts).getNextStartedActivity().getComponent().getClassName());
        }
        // Grid position 3 was tapped on both screens, so this is the path both rounds stored.
        assertEquals("fonts/droid_sans.ttf", prefs.getFont());
    }

    @Test
    public void fontNextWantsAFontAndTheStoragePermission() {
        ActivityHome.sbValue = 1;
        ActivitySelectFont fonts = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
        // With no font tapped, Next only shows the select-font toast.
        fonts.findViewById(R.id.btnFontNext).performClick();
        assertEquals(fonts.getString(R.string.text_select_font), ShadowToast.getTextOfLatestToast());

        tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 2);
        fonts.findViewById(R.id.btnFontNext).performClick();
        String[] asked = shadowOf(fonts).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The permission request is the only started activity: the next poll is null, so no card
        // screen opened and the font was not stored.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(fonts).getNextStartedActivity().getAction());
        assertNull(shadowOf(fonts).getNextStartedActivity());
        assertEquals("", prefs.getFont());

        // Granting exactly the permissions that were asked for lets the same click go through, and
        // with sbValue 1 it opens ActivityCardOne.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        fonts.findViewById(R.id.btnFontNext).performClick();
        assertEquals(ActivityCardOne.class.getName(), shadowOf(fonts).getNextStartedActivity().getComponent().getClassName());
    }
}
