/*
 * Lets the user pick a typeface from a grid and then opens the matching card editor. Tapping a
 * grid cell only records its position and passes it to the adapter. The Next button does the rest:
 * it requires a selection and the permission PermissionClass checks, then saves the chosen font
 * path through preferenceHelper. It then uses cardFlow, copied from ActivityHome.sbValue in
 * onCreate, to decide whether the stored simple-card type or the stored logo-card type picks the
 * editor, and shows an interstitial before either launch. A banner ad follows the activity
 * lifecycle only for non-pro users.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.adapter.SelectFontAdapter;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.PermissionClass;

public class ActivitySelectFont extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Button btnNext;
    /**
     * Flow selector captured once in onCreate from ActivityHome.sbValue: 1 routes by getCardType
     * and 0 by getCardTypeLogo. Changes to sbValue made after this screen is created are not seen
     * here.
     */
    int cardFlow;
    private GridView gridViewFont;
    /**
     * Kept as a field so onItemClick can hand each new selection to it.
     */
    private SelectFontAdapter adapter;
    /**
     * Assigned only when isPro() is false, so every lifecycle method checks it for null.
     */
    private AdView adView = null;
    /**
     * Zero-based grid position of the last tapped font. -1 means nothing has been tapped yet and
     * blocks the Next button; once set, this class never resets it to -1.
     */
    private int posionClicked = -1;

    /**
     * The checks run in a fixed order: selection first, then permission, and only then is the font
     * saved and an editor launched. A missing selection or a permission not yet held leaves the
     * stored font untouched.
     */
    @Override
    public void onClick(View v) {
        // btnNext is the only view registered with this listener, so the id test guards against
        // other ids rather than dispatching between several views.
        if (v.getId() == R.id.btnFontNext) {
            if(posionClicked==-1){
                // No font has been chosen yet, so the method shows a toast and stops without
                // touching preferences.
                CommonUtils.showToast(getResources().getString(R.string.text_select_font),this);
            }else {
                // Without the permission this tap only asks for it and ends. The font is saved and
                // an editor opened only on a tap made while the permission is already held.
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySelectFont.this)) {
                    PermissionClass.askForPermission(ActivitySelectFont.this);
                } else {


                    // Maps the grid position to a relative font path beginning with fonts/. Only
                    // positions 0 to 15 have entries. Any other position falls through, keeps
                    // whatever font was stored before, and still continues to the launch step.
                    // Example: tapping the fourth cell gives position 3 and stores
                    // fonts/droid_sans.ttf.
                    switch (posionClicked) {
                        case 0:
                            preferenceHelper.putFont("fonts/0960eu_1.ttf");
                            break;
                        case 1:
                            preferenceHelper.putFont("fonts/canon.ttf");
                            break;
                        case 2:
                            preferenceHelper.putFont("fonts/caviardreams.ttf");
                            break;
                        case 3:
                            preferenceHelper.putFont("fonts/droid_sans.ttf");
                            break;
                        case 4:
                            preferenceHelper.putFont("fonts/droid_serif.ttf");
                            break;
                        case 5:
                            preferenceHelper.putFont("fonts/HURTM___.ttf");
                            break;
                        case 6:
                            preferenceHelper.putFont("fonts/Magnificent.ttf");
                            break;
                        case 7:
                            preferenceHelper.putFont("fonts/marlboro.ttf");
                            break;
                        case 8:
                            preferenceHelper.putFont("fonts/montereyelf.ttf");
                            break;
                        case 9:
                            preferenceHelper.putFont("fonts/Oregon.ttf");
                            break;
                        case 10:
                            preferenceHelper.putFont("fonts/prototype.ttf");
                            break;
                        case 11:
                            preferenceHelper.putFont("fonts/ratio___.ttf");
                            break;
                        case 12:
                            preferenceHelper.putFont("fonts/DemiBold.ttf");
                            break;
                        case 13:
                            preferenceHelper.putFont("fonts/skiplegday.ttf");
                            break;
                        case 14:
                            preferenceHelper.putFont("fonts/ubuntu_title.ttf");
                            break;
                        case 15:
                            preferenceHelper.putFont("fonts/Vandiana_Platin_Lite.ttf");
                            break;
                    }
                    // Simple-card flow: it shows the interstitial first, then starts the editor
                    // chosen by the stored card type. ActivitySelectCard stores that type as its
                    // row position plus one, so values run from 1 to 42 and each maps to one
                    // editor class.
                    if (cardFlow == 1) {
                        displayInterstitial(this);

                        // Example: picking the third design stores 3, and this switch opens
                        // ActivityCardThree. A stored type outside 1 to 42 matches no case, so
                        // only the interstitial is shown and this screen stays open.
                        switch (preferenceHelper.getCardType()) {
                            case 1:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardOne.class));
                                break;

                            case 2:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwo.class));
                                break;
                            case 3:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThree.class));
                                break;
                            case 4:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFour.class));
                                break;
                            case 5:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFive.class));
                                break;
                            case 6:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardSix.class));
                                break;
                            case 7:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardSeven.class));
                                break;
                            case 8:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardEight.class));
                                break;
                            case 9:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardNine.class));
                                break;
                            case 10:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTen.class));
                                break;
                            case 11:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardEleven.class));
                                break;
                            case 12:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwelve.class));
                                break;
                            case 13:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirteen.class));
                                break;
                            case 14:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFourteen.class));
                                break;
                            case 15:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFifteen.class));
                                break;
                            case 16:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardSixteen.class));
                                break;
                            case 17:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardSeventeen.class));
                                break;
                            case 18:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardEighteen.class));
                                break;
                            case 19:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardNinteen.class));
                                break;
                            case 20:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwenty.class));
                                break;
                            case 21:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyOne.class));
                                break;
                            case 22:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyTwo.class));
                                break;
                            case 23:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyThree.class));
                                break;
                            case 24:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyFour.class));
                                break;
                            case 25:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyFive.class));
                                break;
                            case 26:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentySix.class));
                                break;
                            case 27:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentySeven.class));
                                break;
                            case 28:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyEight.class));
                                break;
                            case 29:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardTwentyNine.class));
                                break;
                            case 30:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirty.class));
                                break;
                            case 31:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyOne.class));
                                break;
                            case 32:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyTwo.class));
                                break;
                            case 33:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyThree.class));
                                break;
                            case 34:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyFour.class));
                                break;
                            case 35:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyFive.class));
                                break;
                            case 36:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtySix.class));
                                break;
                            case 37:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtySeven.class));
                                break;
                            case 38:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyEight.class));
                                break;
                            case 39:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardThirtyNine.class));
                                break;
                            case 40:
                                // Type 40 opens ActivityCardFourtyOne and type 41 opens
                                // ActivityCardFourtyNine. The class names here do not follow the
                                // type numbers, so use this table, not the names, when adding or
                                // moving a design.
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFourtyOne.class));
                                break;
                            case 41:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFourtyNine.class));
                                break;
                            case 42:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardFourtyEight.class));
                                break;
                        }
                    }
                    // Logo-card flow. cardFlow holds a single value, so at most one of the two
                    // branches runs. Values other than 0 and 1 save the font and open nothing.
                    if (cardFlow == 0) {
                        displayInterstitial(this);
                        // Cases 1 to 17 are handled: a stored 1 opens ActivityCardLogo1. Any other
                        // value opens no editor after the interstitial.
                        switch (preferenceHelper.getCardTypeLogo()) {


                            case 1:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo1.class));
                                break;

                            case 2:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo2.class));
                                break;

                            case 3:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo3.class));
                                break;

                            case 4:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo4.class));
                                break;

                            case 5:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo5.class));
                                break;

                            case 6:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo6.class));
                                break;

                            case 7:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo7.class));
                                break;

                            case 8:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo8.class));
                                break;

                            case 9:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo9.class));
                                break;

                            case 10:
                                // From type 10 on, the logo class suffix is one higher than the
                                // type: 10 opens ActivityCardLogo11 and 17 opens
                                // ActivityCardLogo18.
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo11.class));
                                break;
                            case 11:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo12.class));
                                break;

                            case 12:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo13.class));
                                break;

                            case 13:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo14.class));
                                break;

                            case 14:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo15.class));
                                break;

                            case 15:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo16.class));
                                break;

                            case 16:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo17.class));
                                break;

                            case 17:
                                startActivity(new Intent(ActivitySelectFont.this, ActivityCardLogo18.class));
                                break;
                        }
                    }


                }

            }
        }
    }

    /**
     * Builds the screen: the grid gets a SelectFontAdapter and the item listener, and Next is
     * wired to onClick. cardFlow is copied here whether or not the user is pro, so both flows work
     * without the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_font);
        // The toolbar arrow only finishes this screen, returning to the previous activity in the
        // stack.
        findViewById(R.id.ibActionBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.select_font));

        // The adapter is built from the context alone, so the fonts it shows come from the adapter
        // itself, while the paths saved on Next come from the switch in onClick. The two must list
        // fonts in the same order for a tapped cell to save its own font.
        gridViewFont = (GridView) findViewById(R.id.gridViewFont);
        adapter = new SelectFontAdapter(this);
        gridViewFont.setAdapter(adapter);
        btnNext = (Button) findViewById(R.id.btnFontNext);

        btnNext.setOnClickListener(this);
        gridViewFont.setOnItemClickListener(this);

        cardFlow = ActivityHome.sbValue;

        // Only non-pro users see the banner; the view is made visible before the ad request is
        // loaded.
        if (!isPro()) {
            adView = (AdView) findViewById(R.id.adViewSelectFont);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Releases the banner, when one was created, before the activity's own teardown in super.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Records the tapped position for the Next button and passes it to adapter.show. A later tap
     * simply replaces the earlier choice, and nothing is saved to preferences until Next is
     * pressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        posionClicked = position;
        adapter.show(position);
    }

    /**
     * Pauses the banner before super.onPause, while onResume resumes it after super.onResume, so
     * the ad's state changes sit inside the activity's own transitions. Both skip the call for pro
     * users.
     */
    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
