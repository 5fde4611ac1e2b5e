/*
 * Robolectric tests that open the settings screen from the home screen, tap its rows and the
 * upgrade screen's buttons, and check the text shown, the stored storage folder, the intents
 * started and whether banners and the interstitial appear. Screens are walked with follow and
 * tapItem from Screens, and views without ids are located with the recursive find. The static
 * BillingClient.store is shared by every test: one test swaps in PaidStore, and unpay puts the
 * unpaid store back after each test. Preferences are read and set through prefs, so a test can see
 * what a screen stored and can preset the pro flag.
 */
package com.telrirex.activity;

import static com.telrirex.activity.Screens.follow;
import static com.telrirex.activity.Screens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.PreferenceHelper;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit 4 builds a fresh instance for each test, so this captures the store as it is when the
     * test starts, which unpay keeps unpaid.
     */
    final BillingClient.Store unpaid = BillingClient.store;
    final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    /** A store where the purchase goes through and a past purchase is on record: test code only. */
    static class PaidStore implements BillingClient.Store {
        public Purchase buy(SkuDetails skuDetails) {
            return new Purchase(skuDetails.getSku());
        }

        public List<Purchase> purchaseHistory() {
            return Collections.singletonList(new Purchase("removeads"));
        }
    }

    /**
     * Runs after every test, including a failing one, so a PaidStore set by one test cannot reach
     * the next one through the static field.
     */
    @After
    public void unpay() {
        BillingClient.store = unpaid;
    }

    /**
     * Goes through the home screen's settings button rather than building the settings screen
     * directly, so follow also asserts that this button starts ActivitySettings.
     */
    static ActivitySettings openSettings() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btnSettings).performClick();
        return follow(home, ActivitySettings.class);
    }

    /** The first view in the tree under view that matches. */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheVersionAndTheStorageFolderThatCardsGoTo() {
        ActivitySettings settings = openSettings();
        assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.tvAppVersion)).getText().toString());
        // The default folder is the external storage root plus myBusinessCards and a trailing
        // slash, and it must be both stored and shown.
        String folder = Environment.getExternalStorageDirectory() + "/myBusinessCards/";
        assertEquals(folder, prefs.getStoragePath());
        assertEquals(folder, ((TextView) settings.findViewById(R.id.tvStoragePath)).getText().toString());

        // Granting storage first lets the folder row open the chooser directly instead of asking
        // for permission, as the next test shows.
        HomeFlowTest.grantStorage();
        // The chooser lists only existing subfolders, so Cards must exist before it opens.
        new File(Environment.getExternalStorageDirectory(), "Cards").mkdirs();
        settings.findViewById(R.id.llStoragePath).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        DirectoryChooserActivity chooser = Robolectric.buildActivity(DirectoryChooserActivity.class, open).setup().get();
        ListView folders = (ListView) find(chooser.findViewById(android.R.id.content), v -> v instanceof ListView);
        tapItem(folders, folders.getAdapter().getCount() - 1);
        find(chooser.findViewById(android.R.id.content), v -> v instanceof Button && ((Button) v).getText().equals("Choose")).performClick();
        // The chooser's result is handed to settings by hand, paired with the intent that started
        // it, so settings handles the returned folder.
        shadowOf(settings).receiveResult(open, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        String chosen = Environment.getExternalStorageDirectory() + "/Cards/";
        assertEquals(chosen, prefs.getStoragePath());
        assertEquals(chosen, ((TextView) settings.findViewById(R.id.tvStoragePath)).getText().toString());

        // A view given a 100 by 60 size is captured, and the card file's parent folder plus a
        // slash must equal the chosen folder.
        TextView card = new TextView(settings);
        card.layout(0, 0, 100, 60);
        CommonUtils.takeScreenShot(card, settings);
        assertEquals(chosen, new File(prefs.getCardPath()).getParent() + "/");
    }

    @Test
    public void withoutThePermissionTheFolderRowAsksFirst() {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.llStoragePath).performClick();
        ProfilesTest.confirm();
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(settings).getNextStartedActivity().getAction());
        // Null shows that the chooser was not started along with the permission request.
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.llStoragePath).performClick();
        // The second tap is followed by a grant before confirm, and this time the chooser is what
        // gets started.
        HomeFlowTest.grantStorage();
        ProfilesTest.confirm();
        assertEquals(DirectoryChooserActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOtherRowsRateSendShareAndShowAbout() {
        ActivitySettings settings = openSettings();
        // Nothing is asserted for this row; the tap only has to complete.
        settings.findViewById(R.id.llRateUs).performClick();

        settings.findViewById(R.id.llFeedback).performClick();
        // No installed app handles the mail intent yet, so the feedback row starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Mail";
        // Registers a mail handler for SENDTO mailto:, so the next tap starts a chooser whose
        // EXTRA_INTENT holds the mail.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        settings.findViewById(R.id.llFeedback).performClick();
        Intent sent = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("support@cardmaker.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.llShareApp).performClick();
        Intent shared = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telrirex"));

        settings.findViewById(R.id.llAbout).performClick();
        WebViewActivity about = follow(settings, WebViewActivity.class);
        ShadowWebView page = shadowOf((android.webkit.WebView) about.findViewById(R.id.webView));
        // ShadowWebView records the last URL it was asked to load, which is enough to check that
        // the bundled about page was requested.
        assertEquals("file:///android_asset/about.html", page.getLastLoadedUrl());
    }

    @Test
    public void anUnpaidUpgradeKeepsTheAds() {
        ActivitySettings settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llInAppPurchase).getVisibility());
        settings.findViewById(R.id.llInAppPurchase).performClick();
        ActivityUpgrade upgrade = follow(settings, ActivityUpgrade.class);
        assertEquals("Go Pro", ((TextView) upgrade.findViewById(R.id.tvABTitle)).getText().toString());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tvABRestore).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.imageButton).getVisibility());

        // With the default store, buy returns null, so the stub reports USER_CANCELED, and restore
        // gets an empty history; neither starts a screen or makes the user pro.
        upgrade.findViewById(R.id.tvUpgradeNow).performClick();
        upgrade.findViewById(R.id.tvABRestore).performClick();
        assertNull(shadowOf(upgrade).getNextStartedActivity());
        assertFalse(upgrade.isPro());
        // A freshly built card screen still shows its banner, so no pro status was stored.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(ActivitySelectCard.class).setup().get()
                .findViewById(R.id.adViewSelectCard).getVisibility());
    }

    @Test
    public void aPaidUpgradeOrRestoreMakesTheUserProAndTheAdsGo() {
        BillingClient.store = new PaidStore();
        for (int button : new int[]{R.id.tvUpgradeNow, R.id.tvABRestore}) {
            // The pro flag is cleared before each button, so restore cannot pass because of the
            // purchase made in the upgrade pass.
            prefs.putIsHero(null);
            ActivityUpgrade upgrade = Robolectric.buildActivity(ActivityUpgrade.class).setup().get();
            upgrade.findViewById(button).performClick();
            assertTrue(upgrade.isPro());
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
            // After the purchase, the upgrade screen must lead to the home screen.
            follow(upgrade, ActivityHome.class);
        }
        assertEquals(View.GONE, openSettings().findViewById(R.id.llInAppPurchase).getVisibility());
    }

    @Test
    public void adsAndTheInterstitialShowOnlyForUsersWhoAreNotPro() {
        HomeFlowTest.grantStorage();
        // Each pair is an index into classes followed by the id of that screen's banner.
        int[][] screens = {{0, R.id.adViewSelectCard}, {1, R.id.adViewSelectLogoCard}, {2, R.id.adViewSelectFont},
                {3, R.id.adViewGetDetails}, {4, R.id.adViewSimpleProfile}, {5, R.id.adViewLogoProfile}};
        List<Class<? extends Activity>> classes = java.util.Arrays.asList(ActivitySelectCard.class, ActivitySelectLogoCard.class,
                ActivitySelectFont.class, ActivityGetDetails.class, ActivityProfileSimpleCards.class, ActivityProfileLogoCards.class);
        for (String hero : new String[]{null, "Yes"}) {
            prefs.putIsHero(hero);
            // With a null flag, banners are visible and carry the stub's "Ad" text; with "Yes"
            // they are hidden and empty, meaning loadAd was never called.
            int shown = hero == null ? View.VISIBLE : View.GONE;
            for (int[] screen : screens) {
                TextView ad = Robolectric.buildActivity(classes.get(screen[0])).setup().get().findViewById(screen[1]);
                assertEquals(shown, ad.getVisibility());
                assertEquals(hero == null ? "Ad" : "", ad.getText().toString());
            }
            // Clears dialogs left over from the previous pass, so getLatestDialog only sees this
            // pass.
            ShadowDialog.reset();
            ActivityHome.sbValue = 1;
            ActivitySelectFont fonts = Robolectric.buildActivity(ActivitySelectFont.class).setup().get();
            tapItem((GridView) fonts.findViewById(R.id.gridViewFont), 0);
            fonts.findViewById(R.id.btnFontNext).performClick();
            // The interstitial stub shows a dialog, so a dialog after Next means the interstitial
            // appeared, and it must appear only when the user is not pro.
            assertEquals(hero == null, ShadowDialog.getLatestDialog() != null);
        }
    }
}
