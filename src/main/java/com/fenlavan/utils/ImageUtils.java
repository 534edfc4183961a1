/*
 * Checks image sizes against minimums and loads bitmaps scaled down to fit an image view.
 * getBitmapWithinOption first asks Picasso for a bitmap resized by height, and if that yields
 * nothing it falls back to getBitmpaWithBitmapFactory, which reads only the bounds, then decodes
 * with an inSampleSize from calculateInSampleSize when the image is larger than its target. Target
 * sizes come from SIZE_BEFORE_CROP times the maximum, capped by the view size. The static
 * imgWidth, imgHeight and sampleSize fields are shared by every call and overwritten by each
 * fallback decode.
 */
package com.fenlavan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageUtils Class
 * 
 * Contains commonly used Image related utility methods.
 * 
 */
public class ImageUtils
{

	/**
	 * Targets are this multiple of the maximum: maxHeight 400 gives 600, which is then capped at
	 * the view height.
	 */
	private static final double SIZE_BEFORE_CROP = 1.5;

	/**
	 * Checks whether an image is at least minWidth x minHeight.
	 * @param selectedImg
	 * @param minWidth
	 * @param minHeight
	 * @return true if both dimensions reach the minimum
	 */

	public static boolean isBitmapWithinRange (Bitmap selectedImg, int minWidth, int minHeight)
	{
		// get the dimension of the image
		int width = selectedImg.getWidth();
		int height = selectedImg.getHeight();
		Log.d("width: " + width + ", height: " + height + ", minWidth: " + minWidth
				+ ", minHeight: " + minHeight);
		return (width >= minWidth && height >= minHeight);

	}

	/**
	 * inJustDecodeBounds reads only the header, so no pixel memory is allocated just to measure
	 * the file.
	 */
	public static boolean isBitmapWithinRange (String selectedImgPath, int minWidth, int minHeight)
	{
		// get the dimension of the image
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactoryInstrumentation.decodeFile(selectedImgPath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		Log.d("width: " + width + ", height: " + height + ", minWidth: " + minWidth
				+ ", minHeight: " + minHeight);
		return (width >= minWidth && height >= minHeight);
	}

	public static boolean isBitmapWithinRange (Context context, Uri selectedImgUri,
			int minWidth, int minHeight)
	{
		// Starts true, so if opening or reading the Uri throws IOException the error is logged and
		// the method still reports the image as within range.
		boolean within = true;
		InputStream input = null;
		InputStream input2 = null;
		boolean hasResizeStream = false;
		InputStream resizeStream = null;

		try
		{

			input = context.getContentResolver().openInputStream(selectedImgUri);
			// The whole stream is copied into memory and the bounds are decoded from that copy.
			byte[] byteData = InputStreamTOByte(input);
			input2 = new ByteArrayInputStream(byteData);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactoryInstrumentation.decodeStream(input2, null, options);
			int width = options.outWidth;
			int height = options.outHeight;
			Log.d("width: " + width + ", height: " + height + ", minWidth: " + minWidth
					+ ", minHeight: " + minHeight);
			within = (width >= minWidth && height >= minHeight);
		}
		catch ( IOException e )
		{
			Log.e(e);
		}
		finally
		{
			try
			{
				if (input != null)
				{
					input.close();
				}
				if (input2 != null)
				{
					input2.close();
				}
				if (hasResizeStream)
				{
					resizeStream.close();
				}
			}
			catch ( IOException e )
			{
				// ACUtils.debug logs the failure and throws a RuntimeException when Log.forceCrash
				// is set.
				ACUtils.debug(e);
			}
		}
		return within;

	}

	/**
	 * convert InputStream to byte
	 * 
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static byte[] InputStreamTOByte (InputStream in) throws IOException
	{

		// Reads 16 KB chunks until read returns -1; the stream is not closed here, so the caller
		// keeps ownership of it.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 16];
		int len;
		while ((len = in.read(buffer, 0, buffer.length)) != -1)
		{
			outStream.write(buffer, 0, len);
		}
		return outStream.toByteArray();
	}

	/**
	 * Calculate a suitable inSample factor
	 * 
	 * @param width
	 * @param height
	 * @param maxWidth
	 * @param maxHeight
	 * @return the factor
	 * 
	 */

	public static int calculateInSampleSize (int width, int height, int maxWidth, int maxHeight)
	{
		float ratio;
		int inSampleSize;
		// Scales by the longer side only: 3000x2000 with maxWidth 600 gives round(5.0) = 5, and
		// 1000x2000 with maxHeight 600 gives round(3.33) = 3.
		if (width >= height)
		{
			ratio = (float) width;
			inSampleSize = Math.round(ratio / maxWidth);
		}
		else
		{
			ratio = (float) height;
			inSampleSize = Math.round(ratio / maxHeight);
		}

		// The result can be 0 for small images; BitmapFactory treats any value of 1 or less as 1.
		Log.d("inSampleSize: " + inSampleSize);
		return inSampleSize;
	}

	public static Bitmap getBitmapWithinOption (Context context, String selectedImgPath,
			int imgViewWidth, int imgViewHeight, int maxWidth, int maxHeight)
	{
		Log.d("Picasso imgViewWidth:" + imgViewWidth + ", imgViewHeight: " + imgViewHeight
				+ ", maxWidth: " + maxWidth + ", maxHeight: " + maxHeight);
		Bitmap selectedBitmap = null;
		boolean isSuccess = false;
		// resize to 1.5 times the max height, capped at the image view height
		int resizeImgHeight = Math.round((float) maxHeight * ((float) SIZE_BEFORE_CROP));
		// Held in a local, separate from the shared static imgHeight field, which
		// getBitmpaWithBitmapFactory overwrites with the decoded height.
		int imgHeight = (resizeImgHeight <= imgViewHeight) ? resizeImgHeight : imgViewHeight;
		IOException ioException = null;

		try
		{
			// Matches both http and https; any other path is loaded as a local file.
			if (selectedImgPath.startsWith("http"))
			{
				// Width 0 keeps the aspect ratio, onlyScaleDown stops small images being enlarged,
				// and the memory policies skip Picasso's memory cache; get() blocks, so this must
				// run off the main thread.
				selectedBitmap = Picasso.get().load(selectedImgPath).memoryPolicy(
						MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(0, imgHeight)
						// resize Height, keep ratio
						.onlyScaleDown().get();// 0 indicates keep ratio
			}
			else
			{
				File image = new File(selectedImgPath);
				selectedBitmap = Picasso.get().load(image).memoryPolicy(
						MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(0, imgHeight)// keep
																					// ratio
						// resize Height, keep ratio
						.onlyScaleDown().get();
			}
			if (selectedBitmap != null)
			{
				isSuccess = true;
			}

		}
		catch ( IOException e )
		{
			// Held rather than reported, because the fallback decode may still succeed.
			ioException = e;

		}

		if (!isSuccess)
		{
			// The fallback decodes the path as a file and receives the already capped height.
			selectedBitmap = getBitmpaWithBitmapFactory(selectedImgPath, imgViewWidth, imgHeight,
					maxWidth);

			if (selectedBitmap != null)
			{

				ACUtils.logCrashlytics(
						" Second Attempt is successful.");
			}
			
			else {

				ACUtils.logCrashlytics(
						" Second Attempt is failed.");
			}

		}

		// Reports only when both attempts failed; passing false logs without forcing a crash.
		if (ioException != null && selectedBitmap == null)
		{
			ACUtils.debug(ioException, false);
		}
		return selectedBitmap;
	}

	/**
	 * Shared by all calls; each fallback decode overwrites them with the latest image's size and
	 * sample factor.
	 */
	private static int imgWidth = 0;
	private static int imgHeight = 0;
	private static int sampleSize = 1;

	public static Bitmap getBitmpaWithBitmapFactory (String selectedImgPath, int imgViewWidth,
			int finalImgViewHeight, int maxWidth)
	{
		boolean withinoptions = true;
		String imgSizeDetail = "";

		// The width target follows the same rule as the height: 1.5 times maxWidth, capped at
		// imgViewWidth.
		int resizeImgWidth = Math.round((float) maxWidth * ((float) SIZE_BEFORE_CROP));
		int finalImgViewWidth = (resizeImgWidth <= imgViewWidth) ? resizeImgWidth : imgViewWidth;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactoryInstrumentation.decodeFile(selectedImgPath, options);

		imgWidth = options.outWidth;
		imgHeight = options.outHeight;

		sampleSize = 1;
		Bitmap selectedBitmap;
		// Both sides must fit. Example: 4000x3000 against 900x600 does not fit, so the sample size
		// is round(4000 / 900) = 4 and the decode is about 1000x750.
		withinoptions = (imgWidth <= finalImgViewWidth && imgHeight <= finalImgViewHeight);
		imgSizeDetail = "BitmapFactory withinoptions: " + withinoptions + ", w: "
				+ imgWidth + ", h: " + imgHeight + ", imgViewWidth: "
				+ finalImgViewWidth + ", imgViewHeight: " + finalImgViewHeight;
		ACUtils
				.logCrashlytics(imgSizeDetail);
		if (!withinoptions)
		{

			sampleSize = calculateInSampleSize(imgWidth, imgHeight,
					finalImgViewWidth, finalImgViewHeight);
			BitmapFactory.Options resample = new BitmapFactory.Options();
			resample.inSampleSize = sampleSize;
			selectedBitmap = BitmapFactoryInstrumentation.decodeFile(selectedImgPath, resample);
		}
		else
		{
			// The image already fits both targets, so it is decoded at full size.
			selectedBitmap = BitmapFactoryInstrumentation.decodeFile(selectedImgPath);
		}

		return selectedBitmap;

	}

}
