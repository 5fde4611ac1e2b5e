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

/**
 * Lets the user pick a font from a grid and saves its asset path. It then opens the editor for the
 * card type chosen on an earlier screen. Next only shows a toast until a font has been tapped.
 */
public class ActivitySelectFont extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Button btnNext;
    /**
     * 1 means the simple-card flow and 0 the logo flow. It is copied from ActivityHome.sbValue
     * once in onCreate, so this instance does not see later changes to that field.
     */
    int noOfEqtn;
    private GridView gridViewFont;
    private SelectFontAdapter adapter;
    private AdView adView = null;
    /**
     * Grid position of the chosen font; it stays -1 until the first tap.
     */
    private int posionClicked = -1;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFontNext) {
            // No font chosen yet: a toast is shown and nothing is saved or opened.
            if(posionClicked==-1){
                CommonUtils.showToast(getResources().getString(R.string.text_select_font),this);
            }else {
                // Without the permission, this only asks for it. The font is not saved and no
                // screen opens, so the user must tap Next again after granting it.
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySelectFont.this)) {
                    PermissionClass.askForPermission(ActivitySelectFont.this);
                } else {


                    // Maps a grid position to a font asset path. These indices are grid positions,
                    // so each one picks the right file only while the cases follow the order in
                    // which the grid lists the fonts. Positions 0 to 15 are covered; any other
                    // position saves nothing and leaves the previously stored font in place.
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
                    // Simple-card flow. The card type is position + 1 as stored by
                    // ActivitySelectCard, giving a range of 1 to 42.
                    if (noOfEqtn == 1) {
                        // This is called before the switch, so it also runs when the stored type
                        // matches no case and nothing opens.
                        displayInterstitial(this);

                        // Types 1 to 39 open the activity with the same number. Type 40 opens
                        // ActivityCardFourtyOne, 41 opens ActivityCardFourtyNine and 42 opens
                        // ActivityCardFourtyEight. A new template needs both an entry in
                        // ActivitySelectCard's list and a case here. Any other value starts
                        // nothing.
                        switch (preferenceHelper.getCardType()) {
                            case 1:
                                Intent intent = new Intent(ActivitySelectFont.this, ActivityCardOne.class);
                                startActivity(intent);
                                break;

                            case 2:
                                Intent intent1 = new Intent(ActivitySelectFont.this, ActivityCardTwo.class);
                                startActivity(intent1);
                                break;
                            case 3:
                                Intent intent2 = new Intent(ActivitySelectFont.this, ActivityCardThree.class);
                                startActivity(intent2);
                                break;
                            case 4:
                                Intent intent3 = new Intent(ActivitySelectFont.this, ActivityCardFour.class);
                                startActivity(intent3);
                                break;
                            case 5:
                                Intent intent4 = new Intent(ActivitySelectFont.this, ActivityCardFive.class);
                                startActivity(intent4);
                                break;
                            case 6:
                                Intent intent5 = new Intent(ActivitySelectFont.this, ActivityCardSix.class);
                                startActivity(intent5);
                                break;
                            case 7:
                                Intent intent8 = new Intent(ActivitySelectFont.this, ActivityCardSeven.class);
                                startActivity(intent8);
                                break;
                            case 8:
                                Intent intent7 = new Intent(ActivitySelectFont.this, ActivityCardEight.class);
                                startActivity(intent7);
                                break;
                            case 9:
                                Intent intent6 = new Intent(ActivitySelectFont.this, ActivityCardNine.class);
                                startActivity(intent6);
                                break;
                            case 10:
                                Intent intentten = new Intent(ActivitySelectFont.this, ActivityCardTen.class);
                                startActivity(intentten);
                                break;
                            case 11:
                                Intent intent11 = new Intent(ActivitySelectFont.this, ActivityCardEleven.class);
                                startActivity(intent11);
                                break;
                            case 12:
                                Intent intent12 = new Intent(ActivitySelectFont.this, ActivityCardTwelve.class);
                                startActivity(intent12);
                                break;
                            case 13:
                                Intent intent13 = new Intent(ActivitySelectFont.this, ActivityCardThirteen.class);
                                startActivity(intent13);
                                break;
                            case 14:
                                Intent intent14 = new Intent(ActivitySelectFont.this, ActivityCardFourteen.class);
                                startActivity(intent14);
                                break;
                            case 15:
                                Intent intent15 = new Intent(ActivitySelectFont.this, ActivityCardFifteen.class);
                                startActivity(intent15);
                                break;
                            case 16:
                                Intent intent16 = new Intent(ActivitySelectFont.this, ActivityCardSixteen.class);
                                startActivity(intent16);
                                break;
                            case 17:
                                Intent intent17 = new Intent(ActivitySelectFont.this, ActivityCardSeventeen.class);
                                startActivity(intent17);
                                break;
                            case 18:
                                Intent intent18 = new Intent(ActivitySelectFont.this, ActivityCardEighteen.class);
                                startActivity(intent18);
                                break;
                            case 19:
                                Intent intent19 = new Intent(ActivitySelectFont.this, ActivityCardNinteen.class);
                                startActivity(intent19);
                                break;
                            case 20:
                                Intent intent20 = new Intent(ActivitySelectFont.this, ActivityCardTwenty.class);
                                startActivity(intent20);
                                break;
                            case 21:
                                Intent intent21 = new Intent(ActivitySelectFont.this, ActivityCardTwentyOne.class);
                                startActivity(intent21);
                                break;
                            case 22:
                                Intent intent22 = new Intent(ActivitySelectFont.this, ActivityCardTwentyTwo.class);
                                startActivity(intent22);
                                break;
                            case 23:
                                Intent intent23 = new Intent(ActivitySelectFont.this, ActivityCardTwentyThree.class);
                                startActivity(intent23);
                                break;
                            case 24:
                                Intent intent24 = new Intent(ActivitySelectFont.this, ActivityCardTwentyFour.class);
                                startActivity(intent24);
                                break;
                            case 25:
                                Intent intent25 = new Intent(ActivitySelectFont.this, ActivityCardTwentyFive.class);
                                startActivity(intent25);
                                break;
                            case 26:
                                Intent intent26 = new Intent(ActivitySelectFont.this, ActivityCardTwentySix.class);
                                startActivity(intent26);
                                break;
                            case 27:
                                Intent intent27 = new Intent(ActivitySelectFont.this, ActivityCardTwentySeven.class);
                                startActivity(intent27);
                                break;
                            case 28:
                                Intent intent28 = new Intent(ActivitySelectFont.this, ActivityCardTwentyEight.class);
                                startActivity(intent28);
                                break;
                            case 29:
                                Intent intent29 = new Intent(ActivitySelectFont.this, ActivityCardTwentyNine.class);
                                startActivity(intent29);
                                break;
                            case 30:
                                Intent intent30 = new Intent(ActivitySelectFont.this, ActivityCardThirty.class);
                                startActivity(intent30);
                                break;
                            case 31:
                                Intent intent31 = new Intent(ActivitySelectFont.this, ActivityCardThirtyOne.class);
                                startActivity(intent31);
                                break;
                            case 32:
                                Intent intent32 = new Intent(ActivitySelectFont.this, ActivityCardThirtyTwo.class);
                                startActivity(intent32);
                                break;
                            case 33:
                                Intent intent33 = new Intent(ActivitySelectFont.this, ActivityCardThirtyThree.class);
                                startActivity(intent33);
                                break;
                            case 34:
                                Intent intent34 = new Intent(ActivitySelectFont.this, ActivityCardThirtyFour.class);
                                startActivity(intent34);
                                break;
                            case 35:
                                Intent intent35 = new Intent(ActivitySelectFont.this, ActivityCardThirtyFive.class);
                                startActivity(intent35);
                                break;
                            case 36:
                                Intent intent36 = new Intent(ActivitySelectFont.this, ActivityCardThirtySix.class);
                                startActivity(intent36);
                                break;
                            case 37:
                                Intent intent37 = new Intent(ActivitySelectFont.this, ActivityCardThirtySeven.class);
                                startActivity(intent37);
                                break;
                            case 38:
                                Intent intent38 = new Intent(ActivitySelectFont.this, ActivityCardThirtyEight.class);
                                startActivity(intent38);
                                break;
                            case 39:
                                Intent intent39 = new Intent(ActivitySelectFont.this, ActivityCardThirtyNine.class);
                                startActivity(intent39);
                                break;
                            case 40:
                                Intent intent40 = new Intent(ActivitySelectFont.this, ActivityCardFourtyOne.class);
                                startActivity(intent40);
                                break;
                            case 41:
                                Intent intent49 = new Intent(ActivitySelectFont.this, ActivityCardFourtyNine.class);
                                startActivity(intent49);
                                break;
                            case 42:
                                Intent intent48 = new Intent(ActivitySelectFont.this, ActivityCardFourtyEight.class);
                                startActivity(intent48);
                                break;
                        }
                    }
                    // Logo-card flow. noOfEqtn holds a single value, so at most one of the two
                    // branches runs. Values other than 0 and 1 save the font and open nothing.
                    if (noOfEqtn == 0) {
                        // This is called before the switch, so it also runs when the stored logo
                        // type matches no case.
                        displayInterstitial(this);
                        // Types 1 to 9 open the logo activity with the same number. From 10 on,
                        // each type opens the next number up: type 10 opens ActivityCardLogo11 and
                        // type 17 opens ActivityCardLogo18. Types outside 1 to 17 start nothing.
                        switch (preferenceHelper.getCardTypeLogo()) {


                            case 1:
                                Intent intent = new Intent(ActivitySelectFont.this, ActivityCardLogo1.class);
                                startActivity(intent);
                                break;

                            case 2:
                                Intent intent1 = new Intent(ActivitySelectFont.this, ActivityCardLogo2.class);
                                startActivity(intent1);
                                break;

                            case 3:
                                Intent intent2 = new Intent(ActivitySelectFont.this, ActivityCardLogo3.class);
                                startActivity(intent2);
                                break;

                            case 4:
                                Intent intent3 = new Intent(ActivitySelectFont.this, ActivityCardLogo4.class);
                                startActivity(intent3);
                                break;

                            case 5:
                                Intent intent4 = new Intent(ActivitySelectFont.this, ActivityCardLogo5.class);
                                startActivity(intent4);
                                break;

                            case 6:
                                Intent intent5 = new Intent(ActivitySelectFont.this, ActivityCardLogo6.class);
                                startActivity(intent5);
                                break;

                            case 7:
                                Intent intent6 = new Intent(ActivitySelectFont.this, ActivityCardLogo7.class);
                                startActivity(intent6);
                                break;

                            case 8:
                                Intent intent7 = new Intent(ActivitySelectFont.this, ActivityCardLogo8.class);
                                startActivity(intent7);
                                break;

                            case 9:
                                Intent intent8 = new Intent(ActivitySelectFont.this, ActivityCardLogo9.class);
                                startActivity(intent8);
                                break;

                            case 10:
                                Intent intent10 = new Intent(ActivitySelectFont.this, ActivityCardLogo11.class);
                                startActivity(intent10);
                                break;
                            case 11:
                                Intent intentten = new Intent(ActivitySelectFont.this, ActivityCardLogo12.class);
                                startActivity(intentten);
                                break;

                            case 12:
                                Intent intent11 = new Intent(ActivitySelectFont.this, ActivityCardLogo13.class);
                                startActivity(intent11);
                                break;

                            case 13:
                                Intent intent12 = new Intent(ActivitySelectFont.this, ActivityCardLogo14.class);
                                startActivity(intent12);
                                break;

                            case 14:
                                Intent intent13 = new Intent(ActivitySelectFont.this, ActivityCardLogo15.class);
                                startActivity(intent13);
                                break;

                            case 15:
                                Intent intent14 = new Intent(ActivitySelectFont.this, ActivityCardLogo16.class);
                                startActivity(intent14);
                                break;

                            case 16:
                                Intent intent15 = new Intent(ActivitySelectFont.this, ActivityCardLogo17.class);
                                startActivity(intent15);
                                break;

                            case 17:
                                Intent intent16 = new Intent(ActivitySelectFont.this, ActivityCardLogo18.class);
                                startActivity(intent16);
                                break;
                        }
                    }


                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_font);
        findViewById(R.id.ibActionBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.select_font));

        gridViewFont = (GridView) findViewById(R.id.gridViewFont);
        adapter = new SelectFontAdapter(this);
        gridViewFont.setAdapter(adapter);
        btnNext = (Button) findViewById(R.id.btnFontNext);

        btnNext.setOnClickListener(this);
        gridViewFont.setOnItemClickListener(this);

        // Read once here; onClick uses this copy rather than the static field.
        noOfEqtn = ActivityHome.sbValue;

        // For pro users adView stays null, which is why every lifecycle method checks it before
        // use.
        if (!isPro()) {
            adView = (AdView) findViewById(R.id.adViewSelectFont);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The ad view is released before super.onDestroy().
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Records the tapped position and tells the adapter which cell to mark. The font itself is
     * saved only when Next is pressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        posionClicked = position;
        adapter.show(position);
    }

    /**
     * Ads are paused before super.onPause().
     */
    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    /**
     * Ads are resumed after super.onResume().
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
