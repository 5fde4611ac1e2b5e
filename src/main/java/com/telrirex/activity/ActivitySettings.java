/*
 * Shows the settings screen: the card storage folder, app version, rating, feedback mail, about
 * page, upgrade and app sharing. onCreate seeds a default storage path into preferences if none is
 * saved, shows the version name, and hides the upgrade row for pro users. Choosing a folder goes
 * through a storage permission check, then DirectoryChooserActivity, whose result onActivityResult
 * saves with a trailing slash. The in-app review flow is requested asynchronously and launched
 * only if that request succeeds. All row clicks go through one onClick switch on the view id.
 */
package com.telrirex.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.telrirex.R;
import com.telrirex.utills.PermissionClass;

import java.util.List;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

public class ActivitySettings extends BaseActivity implements View.OnClickListener {

    /**
     * Read once when the class is loaded; compared with LOLLIPOP_MR1 (API 22) to decide whether
     * runtime permission requests are made.
     */
    private static int MyVersion = Build.VERSION.SDK_INT;
    private LinearLayout llStoragePath, llRateUs, llFeedback, llAbout, llMoreApps;
    private View llInAppPurchase;
    private TextView tvAppVersion, tvStoragePath;
    /**
     * Request code for the directory chooser; onActivityResult checks only the result code, not
     * this value.
     */
    private final static int PICK_REQUEST_CODE = 0;

    private ReviewManager reviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        reviewManager = ReviewManagerFactory.create(this);
        llStoragePath = findViewById(R.id.llStoragePath);
        llRateUs = findViewById(R.id.llRateUs);
        llFeedback = findViewById(R.id.llFeedback);
        llAbout = findViewById(R.id.llAbout);
        llInAppPurchase = findViewById(R.id.llInAppPurchase);
        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvStoragePath = findViewById(R.id.tvStoragePath);

        // First run: the default path "<external storage>/myBusinessCards/" is saved right away,
        // so later reads of getStoragePath return it.
        if (TextUtils.isEmpty(preferenceHelper.getStoragePath())) {
            String initPath = Environment.getExternalStorageDirectory() + "/myBusinessCards/";
            preferenceHelper.putStoragePath(initPath);
            tvStoragePath.setText(initPath);
        } else {
            tvStoragePath.setText(preferenceHelper.getStoragePath());
        }


        llStoragePath.setOnClickListener(this);
        llRateUs.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llInAppPurchase.setOnClickListener(this);
        findViewById(R.id.ibActionBack).setOnClickListener(this);
        findViewById(R.id.llShareApp).setOnClickListener(this);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        // Shows the manifest versionName with a prefix, for example "V 1.4".
        tvAppVersion.setText("V " + version);
        if (isPro())
            llInAppPurchase.setVisibility(View.GONE);
        else
            llInAppPurchase.setVisibility(View.VISIBLE);

    }


    private void openStorageDirectory() {
        final Intent chooserIntent = new Intent(this, DirectoryChooserActivity.class);

        // Lets the user pick read-only folders and rename the suggested new folder, which defaults
        // to "DirChooserSample".
        final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                .newDirectoryName("DirChooserSample")
                .allowReadOnlyDirectory(true)
                .allowNewDirectoryNameModification(true)
                .build();

        chooserIntent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);

        startActivityForResult(chooserIntent, PICK_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results, such as a cancelled chooser, leave the saved path and label unchanged.
        if (resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {

            // A slash is appended so the saved path ends with a separator like the default;
            // picking "/storage/emulated/0/Cards" saves "/storage/emulated/0/Cards/".
            preferenceHelper.putStoragePath(data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR) + "/");
            tvStoragePath.setText(preferenceHelper.getStoragePath());

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llStoragePath:
                // With permission already granted the chooser opens at once; otherwise the user is
                // asked first in an explanatory dialog.
                if (PermissionClass.checkIfAlreadyStoragePermission(this)) {
                    openStorageDirectory();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Storage Permission")
                            .setMessage("Please allow storage permission in order to choose directory")
                            .setIcon(null)
                            .setCancelable(false)
                            .setPositiveButton("Allow", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // Runtime permission requests exist only above API 22, so
                                    // there TedPermission asks for read and write storage access;
                                    // on API 22 and lower, Allow only dismisses the dialog.
                                    if (MyVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                        PermissionListener permissionlistener = new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                openStorageDirectory();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {

                                            }
                                        };
                                        TedPermission.with(ActivitySettings.this)
                                                .setPermissionListener(permissionlistener)
                                                .setDeniedMessage("Please allow storage permission in order to choose directory")
                                                .setGotoSettingButtonText("Allow")
                                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .setDeniedCloseButtonText(R.string.cancel)
                                                .check();
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                break;

            case R.id.llRateUs:
                openRateUsDialog();
                break;

            case R.id.llFeedback:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@cardmaker.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Business Card feedback");
                // Opens the chooser only when an app can handle the mail intent; with none
                // installed the tap does nothing instead of failing to start an activity.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                }
                break;

            case R.id.llAbout:
                startActivity(new Intent(ActivitySettings.this, WebViewActivity.class));
                break;
            case R.id.ibActionBack:
                onBackPressed();
                break;
            case R.id.llInAppPurchase:
                startActivity(new Intent(ActivitySettings.this, ActivityUpgrade.class));
                break;
            case R.id.llShareApp:
                shareApp();
                break;
        }

    }

    private void openRateUsDialog() {
        // The review flow takes two async steps: request a ReviewInfo, then launch the flow with
        // it, and a failed request is dropped silently.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                // The completion result is ignored, since the flow's outcome does not change
                // anything in this screen.
                flow.addOnCompleteListener(task1 -> {});
            }
        });

    }
}
