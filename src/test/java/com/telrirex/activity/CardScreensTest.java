/*
 * Opens the card screens under Robolectric with a stored profile and checks what they show, save
 * and share. Before each test the profile and font are written to the preferences and
 * FileProvider's cached roots are cleared. Two tests trace saving and sharing: a card is written
 * once as a JPEG, and its file is reused by later saves and shares. Two more open every simple
 * card and all eighteen logo cards, and check that each shows only stored profile text in a
 * non-default typeface. The helpers walk the view tree, wait for a card's delayed work and unwrap
 * the share chooser.
 */
package com.telrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telrirex.R;
import com.telrirex.utills.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    /**
     * Each shown text must contain one of these values; the full name "Ann Lee" sits beside its
     * two parts, so any of the three forms matches.
     */
    static final List<String> STORED = Arrays.asList("Acme Ltd", "Since 1999", "Ann Lee", "Ann", "Lee", "Director",
            "1 High St", "555 0101", "acme.example", "ann@acme.example");
    /**
     * Cards allowed to show no text containing the first name.
     */
    static final List<Class<?>> NAMELESS = Arrays.asList(ActivityCardTwentyThree.class, ActivityCardThirtyFour.class,
            ActivityCardLogo3.class, ActivityCardLogo9.class, ActivityCardLogo11.class);

    @Before
    public void setUp() throws Exception {
        // Every test starts with the same profile and font in the preferences.
        storeProfile(new PreferenceHelper(RuntimeEnvironment.getApplication()));
        forgetFileProviderRoots();
    }

    /** FileProvider keeps its roots in a static map, but each test has its own storage folder. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is reached by reflection and cleared on the
        // class itself.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static void storeProfile(PreferenceHelper prefs) {
        prefs.putTitle("Acme Ltd");
        prefs.putSubTitle("Since 1999");
        prefs.putFirstName("Ann");
        prefs.putLastName("Lee");
        prefs.putPost("Director");
        prefs.putAddress("1 High St");
        prefs.putNumber("555 0101");
        prefs.putWebSite("acme.example");
        prefs.putEmail("ann@acme.example");
        prefs.putFont("fonts/canon.ttf");
    }

    /**
     * Collects TextViews in depth-first order into found and returns it; a TextView's own children
     * are not searched.
     */
    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Sleeps 3.3 seconds and then runs the main looper's pending tasks before taking the next
     * started activity, which is null when none was started.
     */
    static Intent waitForCardAndTakeChooser(Activity activity) throws InterruptedException {
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the intent is a chooser wrapping an ACTION_SEND and returns that intent's stream
     * URI.
     */
    static Uri sharedUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void aCardIsSavedAsJpegThenSharedBySaveAndShare() throws Exception {
        ActivityCardOne activity = Robolectric.buildActivity(ActivityCardOne.class).setup().get();
        View bar = activity.findViewById(R.id.llIncludeBottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A tap on the card hides the bottom bar; the second tap brings it back before Save is
        // pressed.
        activity.findViewById(R.id.llCardOneMain).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        activity.findViewById(R.id.llCardOneMain).performClick();

        activity.findViewById(R.id.imgBtnSave).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The file is read right after the click, so the JPEG is already written before any
        // waiting.
        String path = new PreferenceHelper(activity).getCardPath();
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // Saving starts no activity; once the wait is over the progress dialog is dismissed and
        // the saved toast is shown.
        assertEquals(null, waitForCardAndTakeChooser(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.saved_in_gallery), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imgBtnSave).performClick();
        // A second save writes nothing new and only shows the already saved toast.
        assertEquals(activity.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imgBtnShare).performClick();
        Uri uri = sharedUri(shadowOf(activity).getNextStartedActivity());
        assertEquals("com.telrirex.GenericFileProvider", uri.getAuthority());
        // Sharing after a save sends the saved file through the app's provider, matched by its
        // file name.
        assertTrue(uri.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void shareBeforeSaveTakesTheCardOnceAndReusesIt() throws Exception {
        ActivityCardTwentySeven activity = Robolectric.buildActivity(ActivityCardTwentySeven.class).setup().get();
        // Share is the first action here, so the card is captured by the share itself.
        activity.findViewById(R.id.imgBtnShare).performClick();
        String path = new PreferenceHelper(activity).getCardPath();
        Uri first = sharedUri(waitForCardAndTakeChooser(activity));
        assertTrue(first.getPath().endsWith(new File(path).getName()));

        activity.findViewById(R.id.imgBtnShare).performClick();
        // The second share starts its chooser at once with the same URI, and the stored path does
        // not change, so no new capture is taken.
        assertEquals(first, sharedUri(shadowOf(activity).getNextStartedActivity()));
        assertEquals(path, new PreferenceHelper(activity).getCardPath());
    }

    @Test
    public void everySimpleCardShowsTheStoredProfileInTheStoredFont() {
        List<Class<? extends Activity>> cards = Arrays.asList(ActivityCardEight.class, ActivityCardEighteen.class, ActivityCardEleven.class,
                ActivityCardFifteen.class, ActivityCardFive.class, ActivityCardFour.class,
                ActivityCardFourteen.class, ActivityCardFourtyEight.class, ActivityCardFourtyFour.class,
                ActivityCardFourtyNine.class, ActivityCardFourtyOne.class, ActivityCardNine.class,
                ActivityCardNinteen.class, ActivityCardOne.class, ActivityCardSeven.class,
                ActivityCardSeventeen.class, ActivityCardSix.class, ActivityCardSixteen.class,
                ActivityCardTen.class, ActivityCardThirteen.class, ActivityCardThirty.class,
                ActivityCardThirtyEight.class, ActivityCardThirtyFive.class,
                ActivityCardThirtyFour.class, ActivityCardThirtyNine.class, ActivityCardThirtyOne.class,
                ActivityCardThirtySeven.class, ActivityCardThirtySix.class,
                ActivityCardThirtyThree.class, ActivityCardThirtyTwo.class, ActivityCardThree.class,
                ActivityCardTwelve.class, ActivityCardTwenty.class, ActivityCardTwentyEight.class,
                ActivityCardTwentyFive.class, ActivityCardTwentyFour.class, ActivityCardTwentyNine.class,
                ActivityCardTwentyOne.class, ActivityCardTwentySeven.class, ActivityCardTwentySix.class,
                ActivityCardTwentyThree.class, ActivityCardTwentyTwo.class, ActivityCardTwo.class);
        for (Class<? extends Activity> card : cards) {
            showsTheStoredProfileInTheStoredFont(card);
        }
    }

    @Test
    public void everyLogoCardShowsTheStoredProfileAlsoWithoutALogo() throws Exception {
        // Cleared first, so the logo cards are shown with no logo chosen.
        ActivityGetDetailsLogo.imageVideoPath = null;
        // The logo cards are found by name, ActivityCardLogo1 to ActivityCardLogo18, and a missing
        // class fails the test.
        for (int i = 1; i <= 18; i++) {
            Activity activity = showsTheStoredProfileInTheStoredFont(
                    Class.forName("com.telrirex.activity.ActivityCardLogo" + i).asSubclass(Activity.class));
            // The class name is the message, so a failure tells which logo card has no Save or
            // Share listener.
            assertTrue(activity.getLocalClassName(), activity.findViewById(R.id.imgBtnSave).hasOnClickListeners());
            assertTrue(activity.getLocalClassName(), activity.findViewById(R.id.imgBtnShare).hasOnClickListeners());
        }
    }

    /**
     * Opens the card, gathers every TextView under the content's first child and checks each field
     * that is not a bar word. It returns the activity for further checks.
     */
    static Activity showsTheStoredProfileInTheStoredFont(Class<? extends Activity> card) {
        Activity activity = Robolectric.buildActivity(card).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<TextView> shown = texts(content.getChildAt(0), new ArrayList<>());
        int fields = 0;
        boolean name = false;
        for (TextView text : shown) {
            // The bar words are TextViews whose direct parent has no id and itself sits inside a
            // view.
            if (text.getParent().getParent() instanceof View && ((View) text.getParent()).getId() == View.NO_ID) {
                continue; // the Save and Share words of the bar
            }
            assertTrue(card.getSimpleName() + " shows " + text.getText(), STORED.stream().anyMatch(text.getText().toString()::contains));
            // The stored font is an asset font, so a default typeface means a field ignored it.
            assertNotEquals(card.getSimpleName(), Typeface.DEFAULT, text.getTypeface());
            name |= text.getText().toString().contains("Ann");
            fields++;
        }
        // At least three fields must be shown, so a card that shows almost nothing fails.
        assertTrue(card.getSimpleName(), fields >= 3);
        // The first name must appear somewhere unless the card is one of NAMELESS.
        assertTrue(card.getSimpleName() + " shows the name", name || NAMELESS.contains(card));
        return activity;
    }
}
