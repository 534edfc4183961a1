/*
 * Starts the three image flows from either a FragmentActivity or a support Fragment: picking from
 * the gallery, taking a camera photo into a public temp file, and cropping in EditPictureActivity.
 * Each flow launches with startActivityForResult and its own REQUEST_* code, so the caller's
 * onActivityResult can tell the replies apart. takePhoto returns the Uri the caller must keep to
 * find the photo once the camera returns. The activity and fragment overloads do the same steps
 * and differ only in which object starts the activity and supplies the Context.
 */
package com.melnotix.my.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.FileUtils;
import com.fenlavan.utils.Log;
import com.melnotix.my.R;
import com.melnotix.my.activities.EditPictureActivity;
import com.melnotix.my.configs.Config;

import java.io.File;
import java.io.IOException;

public class ImageUploadUtil {

    /**
     * Distinct codes let onActivityResult route the result of browsing, capturing and cropping.
     */
    public static final int REQUEST_TAKE = 1;
    public static final int REQUEST_BROWSE = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Intent extra key that carries the image path to EditPictureActivity.
     */
    public static final String SELECTED_IMG_PATH = "selected_img_path";

    // Browse photo
    public static void browseImage(FragmentActivity activity) {
        try {
            // If no app can handle the pick intent, a toast is shown instead of a crash.
            activity.startActivityForResult(getBrowseIntent(), REQUEST_BROWSE);
        } catch (ActivityNotFoundException anfe) {
            // Display toast that the phone doesn't support browsing images
            Toast.makeText(activity, R.string.not_supported,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void browseImage(Fragment fragment) {
        try {
            fragment.startActivityForResult(getBrowseIntent(), REQUEST_BROWSE);
        } catch (ActivityNotFoundException anfe) {
            // Display toast that the phone doesn't support browsing images
            Toast.makeText(fragment.getContext(), R.string.not_supported,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent getBrowseIntent() {
        Intent browseIntent = null;
        // Below API 19, a plain GET_CONTENT intent is sent. Otherwise the intent gets the OPENABLE
        // category, but its action is then set to GET_CONTENT over OPEN_DOCUMENT, so both branches
        // send GET_CONTENT.
        if (Build.VERSION.SDK_INT < 19) {
            // For API < 19
            browseIntent = new Intent();
            browseIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            // For API >= 19 (using the new Storage Access Framework)
            browseIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            browseIntent.addCategory(Intent.CATEGORY_OPENABLE);
            browseIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        browseIntent.setType("image/*");
        return browseIntent;
    }

    // Take photo
    public static Uri takePhoto(String fileName, FragmentActivity activity) {
        Uri selectedImage = null;
        // The photo goes to a file named fileName in the public temp image folder under
        // "MudahApp".
        File camFile = FileUtils.getPublicTempImageFile("MudahApp", fileName);

        try {
            // If the file already exists, createNewFile returns false and the capture still goes
            // ahead. An IOException skips the camera launch and shows a write-error toast.
            camFile.createNewFile();

            // This Uri is what the camera app writes to.
            selectedImage = getUriOfTakingPhoto(camFile, activity);

            // Image capture intent
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImage);

            // Call intent for response to onActivityResult
            activity.startActivityForResult(takeIntent, REQUEST_TAKE);

        } catch (IOException e) {
            Log.e("File Creation error " + e.toString());
            // Display toast to inform user that there is a write error
            Toast.makeText(activity, R.string.insert_ad_picture_write_error,
                    Toast.LENGTH_SHORT).show();
        }

        // Build.VERSION_CODES.LOLLIPOP = 0x00000015 = 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the caller gets a file: URI of the absolute path rather than
            // the content URI the camera got, even when file creation failed. Below 21, the return
            // value is the Uri.fromFile result, or null after an IOException.
            selectedImage = Uri.parse("file:" + camFile.getAbsolutePath());
        }

        return selectedImage;
    }

    /**
     * Fragment version of takePhoto. It uses the fragment's context and delivers the result to the
     * fragment.
     */
    public static Uri takePhoto(String fileName, Fragment fragment) {
        Uri selectedImage = null;
        File camFile = FileUtils.getPublicTempImageFile("MudahApp", fileName);

        try {
            camFile.createNewFile();

            selectedImage = getUriOfTakingPhoto(camFile, fragment.getContext());

            // Image capture intent
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImage);

            // Call intent for response to onActivityResult
            fragment.startActivityForResult(takeIntent, REQUEST_TAKE);

        } catch (IOException e) {
            Log.e("File Creation error " + e.toString());
            // Display toast to inform user that there is a write error
            Toast.makeText(fragment.getContext(), R.string.insert_ad_picture_write_error,
                    Toast.LENGTH_SHORT).show();
        }

        // Build.VERSION_CODES.LOLLIPOP = 0x00000015 = 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            selectedImage = Uri.parse("file:" + camFile.getAbsolutePath());
        }

        return selectedImage;
    }

    private static Uri getUriOfTakingPhoto(File camFile, Context context) {
        Uri selectedImage;
        // Build.VERSION_CODES.LOLLIPOP = 0x00000015 = 21
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            selectedImage = Uri.fromFile(camFile);
        } else {
            selectedImage = FileProvider.getUriForFile(context,
                    Config.FILE_PROVIDER_AUTH, camFile);
        }
        return selectedImage;
    }

    // Crop photo callback
    public static boolean editImage(String selectedImgPath, FragmentActivity activity) {
        // Returns true only when the crop screen was started. An empty path or any exception
        // returns false, so the caller can skip cropping.
        boolean isCallback = false;

        try {
            Log.d("Starting crop img: " + selectedImgPath);

            if (!ACUtils.isEmpty(selectedImgPath)) {
                Intent cropIntent = new Intent(activity, EditPictureActivity.class);
                cropIntent.putExtra(SELECTED_IMG_PATH, selectedImgPath);
                activity.startActivityForResult(cropIntent, REQUEST_CROP);
                isCallback = true;
            }

        } catch (Exception allException) {
            Log.e("All other error,skip the crop feature ! " + allException);
            isCallback = false;
        }
        return isCallback;
    }
}
