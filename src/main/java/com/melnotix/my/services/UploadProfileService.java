/*
 * Updates the signed-in user's profile in the background. An intent that has FB_PROFILE_DATA takes
 * the Facebook path: the avatar at FB_AVATAR_URL is downloaded, JPEG-compressed and uploaded, and
 * its digest and URL are added to the profile map before it is posted. Any other intent posts the
 * PROFILE_DATA map as it is. onHandleIntent sets autoUpdateProfileFromFB before either path runs,
 * and updateProfile later reads it to decide whether EditUserProfileActivity should refresh its
 * menu. The compressed bytes reach the upload call through the static
 * ACReferences.cachedImageInputStream.
 */
package com.melnotix.my.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenlavan.connection.ACRESTClientAuth;
import com.fenlavan.datasets.ACReferences;
import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;
import com.melnotix.my.activities.EditUserProfileActivity;
import com.melnotix.my.configs.Config;
import com.melnotix.my.connection.MudahACBlocketConnection;
import com.melnotix.my.connection.MudahACBlocketConnection.ImageInfoModel;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class UploadProfileService extends IntentService {
	public static final String FB_AVATAR_URL = "fb_avatar_url";
	public static final String FB_PROFILE_DATA = "fb_profile_data";

	public static final String PROFILE_DATA = "profile_data";

	// Bounds for resizing the image
	private int maxWidth = 640;
	private int maxHeight = 480;
	/**
	 * uploadAvatar resets this to 90 before each compression loop, so a value lowered by an
	 * earlier intent is not carried over.
	 */
	private Integer quality = 90;
	private boolean autoUpdateProfileFromFB = false;

	public UploadProfileService() {
		super("UploadProfileService");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent intent) {
		// An exception from either path is only logged, and the intent is dropped without a retry.
		try {

			if (intent.hasExtra(FB_PROFILE_DATA)) {

				autoUpdateProfileFromFB = true;

				updateFBProfileData(intent);

			} else {

				autoUpdateProfileFromFB = false;

				HashMap<String, Object> profileMap = (HashMap<String, Object>) intent.getSerializableExtra(PROFILE_DATA);

				// A missing or empty map sends no request.
				if (profileMap != null && profileMap.size() > 0) {
					updateProfile(profileMap);
				}
			}

		} catch (Exception e) {
			Log.e(e);
		}

	}

	@SuppressWarnings("unchecked")
	private void updateFBProfileData(Intent intent) {
		String selectedImage = intent.getStringExtra(FB_AVATAR_URL);
		HashMap<String, Object> profileMap = (HashMap<String, Object>) intent.getSerializableExtra(FB_PROFILE_DATA);
		Log.d("imageUrl: " + selectedImage);

		// A null map is replaced with an empty one, so the avatar alone can still be posted.
		if (profileMap == null) {
			profileMap = new HashMap<String, Object>();
		}

		ImageInfoModel imageInfoModel = uploadAvatar(selectedImage);

		// The avatar fields are stored in Config.userAccount and the map only when the upload
		// returned a non-empty digest. If it did not and the map was empty, no request is made.
		if (imageInfoModel != null && !ACUtils.isEmpty(imageInfoModel.imageDigest)) {

			Config.userAccount.setAvatar(imageInfoModel.imageDigest);
			Config.userAccount.setImageUrl(imageInfoModel.imageUrl);

			profileMap.put("avatar", imageInfoModel.imageDigest);
			profileMap.put("avatar_url", imageInfoModel.imageUrl);
		}

		if (profileMap != null && profileMap.size() > 0) {
			updateProfile(profileMap);
		}
	}


	private ImageInfoModel uploadAvatar(String selectedImage) {

		ImageInfoModel imageInfoModel = null;

		// An empty URL skips the download, and null is returned.
		if (!ACUtils.isEmpty(selectedImage)) {

			try {

				// load the image ni pada da3am
				Bitmap cachedImage = Picasso.with(this).load(selectedImage).resize(maxWidth, maxHeight).centerInside().onlyScaleDown().get();

				if (cachedImage != null) {

					// Starting at the threshold, 640 × 480 = 307200, makes the loop below run at
					// least once. Each pass encodes at the current quality and retries 5 lower
					// while the output is at least 307200 bytes and quality is above 5. So the
					// encodings go 90, 85, … 10, at most 17 passes.
					int fileSize = maxHeight * maxWidth;
					quality = 90;

					// kalau lebih besar tdau 640 x 480, kita akan kompress dia
					while (fileSize >= maxHeight * maxWidth && quality > 5) {

						// Kita akan upload raw stream byte di bawah
						ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

						cachedImage.compress(Bitmap.CompressFormat.JPEG, quality, bytearrayoutputstream);

						// Each pass replaces the shared stream, so only the last encoding is left
						// when profileImageinfo is called.
						ACReferences.cachedImageInputStream = new ByteArrayInputStream(bytearrayoutputstream.toByteArray());

						byte[] imageOutput = bytearrayoutputstream.toByteArray();

						fileSize = imageOutput.length;

						quality = quality - 5;
					}

					if (ACReferences.cachedImageInputStream != null) {

						imageInfoModel = MudahACBlocketConnection.profileImageinfo();

						Log.d("imageUrl after uploading: status: " + imageInfoModel.status + ", url: " + imageInfoModel.imageUrl);
					}

					if (cachedImage != null) {
						// Recycling frees the bitmap's pixels. Clearing the stream keeps this
						// image's bytes from being left for a later upload.
						cachedImage.recycle();
						ACReferences.cachedImageInputStream = null;
					}

				}

			} catch (Exception illegal) {
				Log.e(illegal);
				sendFalseCrashLog("UploadProfileService imgUrl: " + selectedImage);
			}
		}

		return imageInfoModel;
	}

	/**
	 * Logs the message, then builds and catches a RuntimeException so that ACUtils.debug gets a
	 * throwable with a stack trace from here. Nothing escapes to the caller.
	 */
	public void sendFalseCrashLog(String message) {
		ACUtils.logCrashlytics(message);

		try {
			throw new RuntimeException(message);
		} catch (RuntimeException e) {
			ACUtils.debug(e, false);
		}
	}

	private void updateProfile(HashMap<String, Object> profileMap) {

		ACRESTClientAuth acRestClientAuth = new ACRESTClientAuth();
		acRestClientAuth.setMethod("POST");
		// The resource path contains the user's token, so Config.userAccount must be set before
		// any profile update.
		acRestClientAuth.setResource("profile/" + Config.userAccount.getToken());
		acRestClientAuth.setPostParameters(profileMap);

		JSONObject jsonObject = acRestClientAuth.makeSynchronousRESTAPICallWithError();

		if (jsonObject != null && jsonObject.has("STATUS") && "OK".equals(jsonObject.optString("STATUS"))) {
			Log.d("Successfully request to API");

			// Only Facebook-driven updates raise the refresh flag.
			if (autoUpdateProfileFromFB)
				EditUserProfileActivity.isUpdatedProfileRefreshMenu = true;

		} else {
			Log.d("Failed request to API");
		}

	}

}
