/*
 * Shows the shared details form with its logo row made visible, and lets the user pick an image as
 * the card's logo. The picked bytes are copied into a new file in the app's files directory and
 * kept as Base64. The file's path goes into the static imageVideoPath, into the preferences and
 * into the preview. Saving or updating a profile reads the logo back from the preferences, so a
 * pick has to finish before the save for the new logo to be stored with the card.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.telrirex.R;
import com.telrirex.utills.SQLiteDatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The details form of ActivityGetDetails for a logo card, with the logo: picked as an image, kept
 * as a file that the logo cards load.
 */
public class ActivityGetDetailsLogo extends ActivityGetDetails {

	/**
	 * Request code that ties the result in onActivityResult to the picker started by the choose
	 * button.
	 */
	private static final int PICK_LOGO = 1;

	/**
	 * The logo's file path, which the logo cards load; null when none is chosen.
	 */
	public static String imageVideoPath;
	/**
	 * The chosen logo's bytes in Base64.
	 */
	public static String encodedImageData;

	private ImageView ivLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so any use of profileList during that call already sees
		// the logo cards' class.
		profileList = ActivityProfileLogoCards.class;
		super.onCreate(savedInstanceState);
		findViewById(R.id.llLogo).setVisibility(View.VISIBLE);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);
		// An empty stored logo counts as none, so the preview loads only when a real path was
		// stored earlier.
		imageVideoPath = TextUtils.isEmpty(preferenceHelper.getLogo()) ? null : preferenceHelper.getLogo();
		if (imageVideoPath != null) {
			aQuery.id(ivLogo).image(imageVideoPath, imageOptions);
		}
		findViewById(R.id.btnChooseLogo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_GET_CONTENT with an image MIME type lets any app that offers images
				// answer with a content URI.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_LOGO);
			}
		});
	}

	/**
	 * Copies the picked image into the app's files, so its path stays readable.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other requests, a cancelled picker and a result without a URI, and leaves the
		// current logo as it is.
		if (requestCode != PICK_LOGO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// The timestamp gives each pick its own file name, so a new pick never overwrites the file
		// of an earlier one.
		File logo = new File(getFilesDir(), "logo_" + System.currentTimeMillis());
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				FileOutputStream out = new FileOutputStream(logo)) {
			// The whole image is read into memory first, so the same byte array can be written to
			// the file and encoded without opening the stream twice.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			byte[] image = bytes.toByteArray();
			out.write(image);
			encodedImageData = Base64.encodeToString(image, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			// On a read or write failure the method returns before the path, the preference and
			// the preview change, so the earlier logo stays in use.
			return;
		}
		imageVideoPath = logo.getAbsolutePath();
		// Saving and updating read the logo from here, not from imageVideoPath; after a successful
		// pick the two hold the same path.
		preferenceHelper.putLogo(imageVideoPath);
		aQuery.id(ivLogo).image(imageVideoPath, imageOptions);
	}

	@Override
	protected void saveProfileIntoDatabase(String title, String subTitle, String firstName, String lastName, String post,
			String address, String number, String webSite, String email) {
		// The logo passed with the row is whatever path the preferences hold when the user saves.
		new SQLiteDatabaseHelper(this).addLogoCard(title, subTitle, firstName, lastName, post, address, number, webSite,
				email, preferenceHelper.getLogo());
	}

	@Override
	protected void updateProfileIntoDatabase(String id, String title, String subTitle, String firstName,
			String lastName, String post, String address, String number, String webSite, String email) {
		new SQLiteDatabaseHelper(this).updateLogoCardProfile(id, title, subTitle, firstName, lastName, post, address,
				number, webSite, email, preferenceHelper.getLogo());
	}
}
