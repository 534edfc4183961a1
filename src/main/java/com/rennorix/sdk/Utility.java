/*
 * Static helpers for message content: joining strings with a separator, fitting a bitmap inside a
 * bounding box, converting a bitmap to and from single-line Base64 JPEG text, and building random
 * hex ids. None of the methods keep state, so they can be called in any order.
 */
package com.rennorix.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

public class Utility {

    /**
     * Joins the entries with separator between them. The first entry is appended as is, while each
     * later entry that Validate.isNullOrEmpty flags is dropped along with its separator. So ["a",
     * "", "b"] with "," gives "a,b", and an empty list gives "".
     */
    public static String joinString(@NonNull String separator, @NonNull Collection<String> list) {
        Validate.notNullOrEmpty(separator, "separator");
        Validate.containsNoNulls(list, "list");

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator = list.iterator();

        if (iterator.hasNext()) {
            stringBuilder.append(iterator.next());
            while (iterator.hasNext()) {
                String string = iterator.next();
                if (!Validate.isNullOrEmpty(string)) {
                    stringBuilder.append(separator).append(string);
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Scales the image to fit the bounds. If either bound is zero or negative, the same bitmap is
     * returned. The side that limits the fit is kept and the other follows the source ratio, so
     * 1440x960 in 720x720 becomes 720x480.
     */
    public static Bitmap resizeBitmap(@NonNull Bitmap bitmap, int boundedWidth, int boundedHeight) {
        Validate.notNull(bitmap, "bitmap");

        if (boundedHeight > 0 && boundedWidth > 0) {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();

            float originalRatio = originalWidth / ((float) originalHeight);
            float boundedRatio = boundedWidth / ((float) boundedHeight);

            int finalWidth = boundedWidth;
            int finalHeight = boundedHeight;

            // A source narrower than the box is limited by its height: 960x1440 in 720x720 has
            // ratio 0.667 < 1, so width becomes (int)(720 * 0.667) = 480 and the result is
            // 480x720. Smaller sources are scaled up as well, so 360x240 becomes 720x480.
            if (originalRatio < boundedRatio) {
                finalWidth = (int) (((float) boundedHeight) * originalRatio);
            } else {
                finalHeight = (int) (((float) boundedWidth) / originalRatio);
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }
        return bitmap;
    }

    public static String encodeToBase64(@NonNull Bitmap image, int quality) {
        Validate.notNull(image, "image");

        Bitmap immage = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immage.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        // Base64.DEFAULT wraps its output with newlines; removing them leaves one continuous line.
        String CorrectedImageEncoded =  imageEncoded.replaceAll("\\n","");
        return CorrectedImageEncoded;
    }

    public static Bitmap decodeBase64(@NonNull String base64) {
        Validate.notNullOrEmpty(base64, "base64");

        byte[] decodedByte = Base64.decode(base64, 0);
        // Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the decoded bytes are not an
        // image.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    // Four random hex digits: the leading 1 keeps the width fixed and is then cut off.
    private static String generateUniqueId(){
        long number = (long) Math.floor((1 + Math.random()) * 65536);
        return Long.toString(number, 16).substring(1);
    }

    /**
     * Concatenates eight four-digit groups, giving a 32-character lowercase hex string.
     */
    public static String getChatUniqueId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i += 1) {
            sb.append(generateUniqueId());
        }
        return sb.toString();
    }
}
