/*
 * Shows the finished card bitmap held in ConstantManager.saveB and lets the user save it to a
 * fixed folder on external storage or send it through a share intent, either to one installed app
 * or to any app. Every save and share handler first checks storage permission. Then, when the
 * bitmap is exactly 1586x1000, it offers three sizes in a dialog; any other bitmap is used as is.
 * Sharing writes the chosen bitmap with ConstantManager.shareImage and then reads
 * ConstantManager.sharePath to build the stream URI, so those two steps must stay in that order.
 * Tapping the card toggles the action and ad panels with slide animations, and non-pro users also
 * get a banner ad.
 */
package com.telrirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.utills.ConstantManager;
import com.telrirex.utills.PermissionClass;
import com.telrirex.utills.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Uses preferenceHelper, isPro and displayInterstitial from BaseActivity. All wiring happens in
 * onCreate, and saveImage is the only other method.
 */
public class ActivitySaveCards extends BaseActivity {
    /**
     * All views are looked up once in onCreate. btnWA, btnFB, btnTwitter and btnGmail are removed
     * when their package is missing, while img, btnSave and btnShare always get click handlers.
     */
    ImageView img, btnWA, btnFB, btnTwitter, btnGmail, btnSave, btnShare;
    /**
     * These hold the results of ConstantManager.appInstalledOrNot, taken once in onCreate. They
     * are not refreshed if an app is installed or removed while this activity is alive.
     */
    boolean flagFB, flagWA, flagTwitter, flagGmail;
    /**
     * slideHide is loaded once and carries the listener that hides the panels when it ends.
     * slideShow is loaded fresh on every show tap.
     */
    Animation slideHide, slideShow;
    /**
     * llSaveShare holds the action buttons and llAd holds the ad area. The tap on img shows and
     * hides the two together.
     */
    LinearLayout llSaveShare, llAd;
    /**
     * Looked up only for non-pro users, so it stays null otherwise.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_save);

        // Assigned to the inherited field before displayInterstitial and isPro are called just
        // below.
        preferenceHelper = new PreferenceHelper(this);

        // Requested for every user, before the pro check. Only the banner below depends on isPro.
        displayInterstitial(ActivitySaveCards.this);
        if (!isPro()) {
            // Found only in this branch, so pro users never touch the banner view and it keeps
            // whatever visibility the layout gives it.
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // The ad loads asynchronously, and the rest of the screen works whether or not an ad
            // ever arrives.
            adView.loadAd(adRequest);
        }
        img = findViewById(R.id.img);
        llSaveShare = findViewById(R.id.ll_save_share);
        llAd = findViewById(R.id.ll_ad);
        btnWA = findViewById(R.id.btn_wa);
        btnFB = findViewById(R.id.btn_fb);
        btnTwitter = findViewById(R.id.btn_twitter);
        btnGmail = findViewById(R.id.btn_gmail);
        // Each of these four flags decides below whether its button shows that app's own icon or
        // is removed from the layout.
        flagWA = ConstantManager.appInstalledOrNot(ActivitySaveCards.this, ConstantManager.PACKAGE_WA);
        flagFB = ConstantManager.appInstalledOrNot(ActivitySaveCards.this, ConstantManager.PACKAGE_FB);
        flagTwitter = ConstantManager.appInstalledOrNot(ActivitySaveCards.this, ConstantManager.PACKAGE_TWITTER);
        flagGmail = ConstantManager.appInstalledOrNot(ActivitySaveCards.this, ConstantManager.PACKAGE_GMAIL);
        // btnSave and btnShare do not depend on any installed app and are never hidden here.
        btnSave = findViewById(R.id.btn_save);
        btnShare = findViewById(R.id.btn_share);
        // ConstantManager.saveB is a static bitmap. Every handler below reads it again at tap
        // time, so a later change to it is what gets saved or shared.
        img.setImageBitmap(ConstantManager.saveB);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, this tap only asks for it and does no saving. The dialog or
                // save happens on a tap made once the check passes.
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    // Full-size cards let the user pick the output resolution
                    if (ConstantManager.saveB != null && ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586) {
                        // Only a bitmap exactly 1586 wide and 1000 high reaches this dialog. A
                        // 1000x1586 bitmap or any other size goes to the else branch and is saved
                        // unscaled.
                        final String[] items = new String[]{"Low Quality", "Medium Quality", "High Quality"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                        // The -1 checked index leaves no row preselected. The first row tapped
                        // triggers the save at once, and closing the dialog without a tap saves
                        // nothing and shows no toast.
                        new AlertDialog.Builder(ActivitySaveCards.this)
                                .setTitle(getString(R.string.select_resolution))
                                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // "which" is the position in items, so 0 is low, 1 is medium
                                        // and 2 is high. High keeps the original 1586x1000 bitmap.
                                        // Reordering items changes which size each label produces.
                                        boolean saved = false;
                                        if (which == 0) {
                                            // Low scales both sides by 60%: 1586*0.6 = 951.6,
                                            // which rounds to 952, and 1000*0.6 = 600. Passing
                                            // false means no bilinear filtering is applied, so the
                                            // nearest source pixels are used.
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                            saved = saveImage(resizedBitmap);
                                        }
                                        if (which == 1) {
                                            // Medium scales both sides by 80%: 1586*0.8 = 1268.8,
                                            // which rounds to 1269, and 1000*0.8 = 800, so the
                                            // aspect ratio stays about 1.586.
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                            saved = saveImage(resizedBitmap);
                                        }
                                        if (which == 2) {
                                            // High passes the shared bitmap itself, so no scaled
                                            // copy is made.
                                            saved = saveImage(ConstantManager.saveB);
                                        }
                                        // This toast is shown for every row, after saveImage has
                                        // returned, and tells whether the file was written.
                                        Toast.makeText(ActivitySaveCards.this, getString(saved ? R.string.card_save_message : R.string.card_save_failed), Toast.LENGTH_LONG).show();
                                        // Closing right after the tap means each dialog writes at
                                        // most one file.
                                        dialog.cancel();
                                    }
                                }).create().show();
                    } else {
                        // This direct path also requests an interstitial, which the dialog path
                        // does not do.
                        displayInterstitial(ActivitySaveCards.this);
                        // A null saveB also lands here. In that case compress throws inside
                        // saveImage's try block, saveImage returns false, and the failure toast
                        // appears.
                        boolean saved = saveImage(ConstantManager.saveB);
                        Toast.makeText(ActivitySaveCards.this, getString(saved ? R.string.card_save_message : R.string.card_save_failed), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // The button image is replaced with the installed app's icon. If the lookup throws, the
        // stack trace is printed and the button keeps its layout image but is not hidden.
        if (flagWA) {
            Drawable icon = null;
            try {
                icon = getPackageManager().getApplicationIcon(ConstantManager.PACKAGE_WA);
                btnWA.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            // GONE also removes the button's space from its parent, unlike INVISIBLE.
            btnWA.setVisibility(View.GONE);
        }

        // Same icon-or-remove rule as above, for ConstantManager.PACKAGE_FB.
        if (flagFB) {
            Drawable icon = null;
            try {
                icon = getPackageManager().getApplicationIcon(ConstantManager.PACKAGE_FB);
                btnFB.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            btnFB.setVisibility(View.GONE);
        }

        // Same rule again, for ConstantManager.PACKAGE_TWITTER.
        if (flagTwitter) {
            Drawable icon = null;
            try {
                icon = getPackageManager().getApplicationIcon(ConstantManager.PACKAGE_TWITTER);
                btnTwitter.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            btnTwitter.setVisibility(View.GONE);
        }

        // Same rule again, for ConstantManager.PACKAGE_GMAIL.
        if (flagGmail) {
            Drawable icon = null;
            try {
                icon = getPackageManager().getApplicationIcon(ConstantManager.PACKAGE_GMAIL);
                btnGmail.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            btnGmail.setVisibility(View.GONE);
        }
        // Follows the same permission check and 1586x1000 size test as Save. Instead of saving, it
        // writes the chosen bitmap through ConstantManager.shareImage and sends it with
        // ACTION_SEND limited to ConstantManager.PACKAGE_WA.
        btnWA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    if (ConstantManager.saveB != null && ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586) {
                        final String[] items = new String[]{"Low Quality", "Medium Quality", "High Quality"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                        new AlertDialog.Builder(ActivitySaveCards.this)
                                .setTitle(getString(R.string.select_resolution))
                                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The sizes match the Save dialog: index 0 gives 952x600,
                                        // index 1 gives 1269x800, and index 2 keeps the unscaled
                                        // bitmap.
                                        if (which == 0) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                            // shareImage runs before the intent is built because
                                            // the intent attaches whatever file
                                            // ConstantManager.sharePath names at that moment.
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 1) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 2) {
                                            ConstantManager.shareImage(ConstantManager.saveB);
                                        }
                                        // One ACTION_SEND intent carries the image stream, a text
                                        // line and the package restriction.
                                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                        Uri imageUri = null;

                                        i.setType("image/jpeg");
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                                        } else {
                                            // The authority must equal the package name plus
                                            // ".GenericFileProvider", as declared for the
                                            // provider. It must also cover the folder holding
                                            // sharePath. Otherwise getUriForFile throws
                                            // IllegalArgumentException.
                                            imageUri = FileProvider.getUriForFile(
                                                    ActivitySaveCards.this,
                                                    getApplicationContext()
                                                            .getPackageName()
                                                            + ".GenericFileProvider",
                                                    new File(ConstantManager.sharePath));
                                        }
                                        // The text extra is the share_text string followed by a
                                        // store listing link built from this app's package name,
                                        // so the link follows the package name.
                                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                        // EXTRA_STREAM is how ACTION_SEND receivers find the
                                        // attached image.
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        // setPackage limits matching to activities of that one
                                        // package. If that package has been removed since
                                        // onCreate, no activity matches.
                                        i.setPackage(ConstantManager.PACKAGE_WA);
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // Wrapped in a chooser, so the system shows a picker
                                        // instead of a remembered default.
                                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                                        dialog.cancel();
                                    }
                                }).create().show();
                    } else {
                        // Any size other than exactly 1586x1000 is shared without the dialog, in
                        // the same order: shareImage first, then the URI from sharePath.
                        ConstantManager.shareImage(ConstantManager.saveB);
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        Uri imageUri = null;

                        i.setType("image/jpeg");
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                        } else {
                            // The same authority rule as in the dialog branch applies here.
                            imageUri = FileProvider.getUriForFile(
                                    ActivitySaveCards.this,
                                    getApplicationContext()
                                            .getPackageName()
                                            + ".GenericFileProvider",
                                    new File(ConstantManager.sharePath));
                        }
                        // This text line is the same as in the dialog branch.
                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                        i.setPackage(ConstantManager.PACKAGE_WA);
                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                    }
                }
            }
        });
        // Same flow as the PACKAGE_WA button, with both branches limited to
        // ConstantManager.PACKAGE_FB.
        btnFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    if (ConstantManager.saveB != null && ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586) {
                        final String[] items = new String[]{"Low Quality", "Medium Quality", "High Quality"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                        new AlertDialog.Builder(ActivitySaveCards.this)
                                .setTitle(getString(R.string.select_resolution))
                                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Index-to-size mapping is identical to the other dialogs:
                                        // 952x600, 1269x800, then unscaled.
                                        if (which == 0) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 1) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 2) {
                                            ConstantManager.shareImage(ConstantManager.saveB);
                                        }
                                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                        Uri imageUri = null;
                                        i.setType("image/jpeg");
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                                        } else {
                                            imageUri = FileProvider.getUriForFile(
                                                    ActivitySaveCards.this,
                                                    getApplicationContext()
                                                            .getPackageName()
                                                            + ".GenericFileProvider",
                                                    new File(ConstantManager.sharePath));
                                        }
                                        // Same text line and store link as the other targeted
                                        // shares.
                                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        i.setPackage(ConstantManager.PACKAGE_FB);
                                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                                        dialog.cancel();
                                    }
                                }).create().show();
                    } else {
                        // Other sizes skip the dialog and share at full size.
                        ConstantManager.shareImage(ConstantManager.saveB);
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        Uri imageUri = null;
                        i.setType("image/jpeg");
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                        } else {
                            imageUri = FileProvider.getUriForFile(
                                    ActivitySaveCards.this,
                                    getApplicationContext()
                                            .getPackageName()
                                            + ".GenericFileProvider",
                                    new File(ConstantManager.sharePath));
                        }
                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                        i.setPackage(ConstantManager.PACKAGE_FB);
                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                    }
                }
            }
        });

        // Same flow again, aimed at ConstantManager.PACKAGE_TWITTER.
        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    if (ConstantManager.saveB != null && ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586) {
                        final String[] items = new String[]{"Low Quality", "Medium Quality", "High Quality"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                        new AlertDialog.Builder(ActivitySaveCards.this)
                                .setTitle(getString(R.string.select_resolution))
                                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        if (which == 0) {
                                            // The 60% copy, 952x600, is written by shareImage
                                            // before the URI is read.
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 1) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 2) {
                                            ConstantManager.shareImage(ConstantManager.saveB);
                                        }

                                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                        Uri imageUri = null;

                                        i.setType("image/jpeg");
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                                        } else {
                                            imageUri = FileProvider.getUriForFile(
                                                    ActivitySaveCards.this,
                                                    getApplicationContext()
                                                            .getPackageName()
                                                            + ".GenericFileProvider",
                                                    new File(ConstantManager.sharePath));
                                        }
                                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        // Limits the chooser to ConstantManager.PACKAGE_TWITTER.
                                        i.setPackage(ConstantManager.PACKAGE_TWITTER);
                                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                                        dialog.cancel();
                                    }
                                }).create().show();
                    } else {
                        // Other sizes are shared unscaled.
                        ConstantManager.shareImage(ConstantManager.saveB);
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        Uri imageUri = null;
                        i.setType("image/jpeg");
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                        } else {
                            imageUri = FileProvider.getUriForFile(
                                    ActivitySaveCards.this,
                                    getApplicationContext()
                                            .getPackageName()
                                            + ".GenericFileProvider",
                                    new File(ConstantManager.sharePath));
                        }
                        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                        i.setPackage(ConstantManager.PACKAGE_TWITTER);
                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                    }
                }
            }
        });

        // For ConstantManager.PACKAGE_GMAIL the flow differs slightly: only the image stream is
        // attached, with no EXTRA_TEXT, and sharePath is written to the debug log.
        btnGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    if (ConstantManager.saveB != null && ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586) {
                        final String[] items = new String[]{"Low Quality", "Medium Quality", "High Quality"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                        new AlertDialog.Builder(ActivitySaveCards.this)
                                .setTitle(getString(R.string.select_resolution))
                                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Same three sizes as every other dialog in this class.
                                        if (which == 0) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 1) {
                                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                            ConstantManager.shareImage(resizedBitmap);
                                        }
                                        if (which == 2) {
                                            ConstantManager.shareImage(ConstantManager.saveB);
                                        }
                                        // Logged after shareImage has run, so it shows the path
                                        // the intent is about to attach.
                                        Log.d("TAG", "onClick: Path1->" + ConstantManager.sharePath);
                                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                        Uri imageUri = null;
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                                        } else {
                                            imageUri = FileProvider.getUriForFile(
                                                    ActivitySaveCards.this,
                                                    getApplicationContext()
                                                            .getPackageName()
                                                            + ".GenericFileProvider",
                                                    new File(ConstantManager.sharePath));
                                        }
                                        // Here the type is set after the URI. The order does not
                                        // matter as long as both are set before startActivity.
                                        i.setType("image/jpeg");
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        // Restricts the send to ConstantManager.PACKAGE_GMAIL.
                                        i.setPackage(ConstantManager.PACKAGE_GMAIL);
                                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                                        dialog.cancel();
                                    }
                                }).create().show();
                    } else {
                        Log.d("TAG", "onClick: Path2->" + ConstantManager.sharePath);
                        // Shares the unscaled bitmap when it is not exactly 1586x1000.
                        ConstantManager.shareImage(ConstantManager.saveB);
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                        } else {
                            imageUri = FileProvider.getUriForFile(
                                    ActivitySaveCards.this,
                                    getApplicationContext()
                                            .getPackageName()
                                            + ".GenericFileProvider",
                                    new File(ConstantManager.sharePath));
                        }
                        i.setType("image/jpeg");
                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Same package restriction as the dialog branch above.
                        i.setPackage(ConstantManager.PACKAGE_GMAIL);
                        startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                    }
                }
            }
        });
        // Loaded once here. Its listener is attached further down in onCreate, before any tap on
        // img can start it.
        slideHide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_hide);

        // Tapping the card toggles the panels. Visible panels slide out and are hidden when
        // slideHide ends, while hidden panels are made visible first and then slide in.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While slideHide is still running the panel is still VISIBLE, so a quick second
                // tap restarts the hide instead of showing the panel.
                if(llSaveShare.getVisibility() == View.VISIBLE){
                    llSaveShare.startAnimation(slideHide);
                }
                else{
                    // Visibility is set before the animation starts, because a GONE view is not
                    // drawn and the slide would not be seen.
                    llSaveShare.setVisibility(View.VISIBLE);
                    // llAd is shown again together with the buttons but is not animated.
                    llAd.setVisibility(View.VISIBLE);
                    // A new Animation instance on each show, so no state is carried over between
                    // shows.
                    slideShow = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_show);
                    llSaveShare.startAnimation(slideShow);
                }
            }
        });
        // Hiding is done at the end of the slide so the panels stay visible while they animate out
        // and are gone afterwards.
        slideHide.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                // llAd is hidden together with llSaveShare, even though only llSaveShare was
                // animated.
                llSaveShare.setVisibility(View.GONE);
                llAd.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        // Generic share with no setPackage, so the chooser lists every app that accepts an
        // image/jpeg send.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionClass.checkIfAlreadyhavePermission(ActivitySaveCards.this)) {
                    PermissionClass.askForPermission(ActivitySaveCards.this);
                } else {
                    // Unlike the other buttons, a null bitmap does nothing here and never reaches
                    // shareImage.
                    if(ConstantManager.saveB != null){
                        // Same exact 1586x1000 test as the other handlers. Any other size goes to
                        // the else branch below.
                        if(ConstantManager.saveB.getHeight() == 1000 && ConstantManager.saveB.getWidth() == 1586){

                            final String[] items = new String[]{ "Low Quality", "Medium Quality", "High Quality" };
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivitySaveCards.this, android.R.layout.simple_spinner_dropdown_item, items);
                            new AlertDialog.Builder(ActivitySaveCards.this)
                                    .setTitle(getString(R.string.select_resolution))
                                    .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Index 0 gives 952x600, index 1 gives 1269x800, and
                                            // index 2 shares the bitmap as is.
                                            if(which == 0){
                                                Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 952, 600, false);
                                                ConstantManager.shareImage(resizedBitmap);
                                            }
                                            if(which == 1){
                                                Bitmap resizedBitmap = Bitmap.createScaledBitmap(ConstantManager.saveB, 1269, 800, false);
                                                ConstantManager.shareImage(resizedBitmap);
                                            }
                                            if(which == 2){
                                                ConstantManager.shareImage(ConstantManager.saveB);
                                            }
                                            // The intent is built only after shareImage has run
                                            // for the selected size, since it points at
                                            // ConstantManager.sharePath.
                                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                            Uri imageUri = null;

                                            i.setType("image/jpeg");
                                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                                imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                                            } else {
                                                imageUri = FileProvider.getUriForFile(
                                                        ActivitySaveCards.this,
                                                        getApplicationContext()
                                                                .getPackageName()
                                                                + ".GenericFileProvider",
                                                        new File(ConstantManager.sharePath));
                                            }
                                            // Same text line and store link as the targeted
                                            // shares.
                                            i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                            i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                            // No package is set, so any app that can receive the
                                            // send may appear in the chooser.
                                            startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                                            dialog.cancel();
                                        }
                                    }).create().show();
                        }
                        else{
                            // Shares the bitmap unscaled, with the same shareImage-then-sharePath
                            // order.
                            ConstantManager.shareImage(ConstantManager.saveB);

                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            Uri imageUri = null;

                            i.setType("image/jpeg");
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                imageUri = Uri.parse("file:///" + ConstantManager.sharePath);
                            } else {
                                imageUri = FileProvider.getUriForFile(
                                        ActivitySaveCards.this,
                                        getApplicationContext()
                                                .getPackageName()
                                                + ".GenericFileProvider",
                                        new File(ConstantManager.sharePath));
                            }
                            i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " -  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                            i.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(Intent.createChooser(i, getString(R.string.share_image)));
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into a fixed folder on external storage, then asks the media
     * scanner to index it. Returns false when the file could not be written.
     */
    public boolean saveImage(Bitmap finalBitmap){
        // A fixed absolute path. mkdirs creates the folder and any missing parents only when it is
        // not already a directory.
        File file = new File("/sdcard/myBusinessCards/");
        if( !file.isDirectory() ) {
            file.mkdirs();
        }

        // yyyyMMddHHmmss gives a 14-digit stamp to the second, so each name is businesscard_ plus
        // 14 digits plus .jpg. Two saves in the same second get the same name, and the later write
        // replaces the earlier file.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
        // Calendar.getInstance uses the device's default time zone, so the stamp is local time.
        String format = s.format(Calendar.getInstance().getTime());

        File imageFile = new File(file, "businesscard_" + format + ".jpg");

        FileOutputStream fos = null;
        try {
            // Creates or truncates the file. It throws if the folder is missing or not writable,
            // and the catch below turns that into false.
            fos = new FileOutputStream(imageFile);

            // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
            // transparency in the bitmap is lost.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Closed before scanning so the scanner reads a complete file.
            fos.close();
            // Make the saved card visible in the gallery
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Called later, after saveImage has already returned. It only logs the
                        // path and the content URI, which is null if the scan failed.
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // True means the JPEG was written; it does not wait for the media scan to finish.
            return true;
        } catch (Exception e) {
            // Any exception, including the null pointer from a null bitmap, is reported only as
            // false and nothing is logged.
            return false;
        }

    }
}
