/*
 * Fetches bitmaps by URL on the caller's thread and reports through ACImageLoaderTarget.
 * loadImageToMemoryFromURL answers from the memory map or downloads and stores the result there.
 * loadImageToDiskFromURL answers from memory on a hit and otherwise downloads a down-sampled copy.
 * loadUncachedImageFromURL reads no cache. Each starts with awaitDownload. Both cache-aware
 * loaders list their URL in activeDownloads while fetching, then remove it and signalAll so
 * blocked callers continue.
 */
package com.fenlavan.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Memory cache of up to 40 bitmaps with keys ordered newest first, plus a disk folder on external
 * storage. Downloads block the calling thread; cacheLock guards the three collections. A request
 * for a URL that is being downloaded waits until that download ends, then loads as usual.
 */
public class ACNewImageLoader
{
	HashMap<String, Bitmap> imageCache;
	/**
	 * Keys of imageCache, most recently used first; the last key is evicted once the count passes
	 * IMAGE_LOADER_CACHE_SIZE.
	 */
	ArrayList<String> memoryCachedKeys;
	ReentrantLock cacheLock;
	Condition downloadEnded;
	/**
	 * URLs with a download in progress; awaitDownload blocks while a URL is listed here.
	 */
	ArrayList<String> activeDownloads;
	
	File diskCachePath;
	
	public static ACNewImageLoader mACNewImageLoader;
	public ACNewImageLoader()
	{
		imageCache = new HashMap<String, Bitmap>();
		memoryCachedKeys = new ArrayList<String>();
		cacheLock = new ReentrantLock();
		downloadEnded = cacheLock.newCondition();
		activeDownloads = new ArrayList<String>();
		// The folder is named imageCache under the external storage root and is created only when
		// missing.
		diskCachePath = new File(Environment.getExternalStorageDirectory().toString(), "imageCache");
		if (!diskCachePath.exists())
			diskCachePath.mkdir();
	}
	public static ACNewImageLoader getACNewImageLoader()
	{
		// Creation happens under a lock on the class, so concurrent first calls share one
		// instance.
		synchronized (ACNewImageLoader.class)
		{
			if (mACNewImageLoader == null) mACNewImageLoader = new ACNewImageLoader();
		}
		return mACNewImageLoader;
	}
	/**
	 * Returns a fixed 20.
	 */
	public int maxConcurrentOperationCount()
	{
		return 20;
	}
	private final int IMAGE_LOADER_CACHE_SIZE = 40;
	public void loadImageToMemoryFromURL(ACImageLoaderTarget target, String imageURL)
	{
		// Waiting first means a finished concurrent download of this URL is usually already cached
		// for the checks below. If that download failed, this call downloads again.
		awaitDownload(imageURL);
		boolean hasLoaded = hasLoadedImageFromURL(imageURL);
		boolean isLoading = isLoadingImageFromURL(imageURL);
		
		if (hasLoaded)
		{
			Bitmap image = cachedImageFromURL(imageURL);
			target.didLoadImage(image, imageURL);
		}
		else if (isLoading) loadImageToMemoryFromURL(target, imageURL);
		else
		{
			Bitmap image = null;
			// Check and mark under one lock, because another thread may have claimed the URL since
			// isLoadingImageFromURL. If it has, this call starts over and waits for it.
			cacheLock.lock();
			if (activeDownloads.contains(imageURL))
			{
				cacheLock.unlock();
				loadImageToMemoryFromURL(target, imageURL);
				return;
			}
			activeDownloads.add(imageURL);
			cacheLock.unlock();
			// Any of the three caught exceptions leaves image null, which is reported as a failure
			// below.
			try
			{
				InputStream inputStream = (InputStream) (new URL(imageURL)).getContent();
				image = BitmapFactoryInstrumentation.decodeStream(inputStream);
				if (inputStream != null) inputStream.close();
			}
			catch (MalformedURLException e)
			{
				ACUtils.debug(e);
			}
			catch (IOException e)
			{
				ACUtils.debug(e);
			}
			catch (NullPointerException e)
			{
				ACUtils.debug(e,"loadImageToMemoryFromURL",imageURL);
			}
			cacheLock.lock();
			if (image != null)
			{
				imageCache.put(imageURL, image);
				memoryCachedKeys.remove(imageURL);
				memoryCachedKeys.add(0,imageURL);
				// Example: with 40 keys, a new URL goes to index 0 and the size becomes 41 > 40,
				// so the key at index 40 is removed from both collections. A URL already present
				// moves to the front instead of being duplicated.
				if (memoryCachedKeys.size() > IMAGE_LOADER_CACHE_SIZE)
				{
					String imageKey = memoryCachedKeys.get(memoryCachedKeys.size() - 1);
					imageCache.remove(imageKey);
					memoryCachedKeys.remove(imageKey);
				}
			}
			// The mark is cleared and waiters signalled even when image is null, so they wake and
			// find nothing cached.
			activeDownloads.remove(imageURL);
			downloadEnded.signalAll();
			cacheLock.unlock();
			// Callbacks run after unlocking, on the calling thread.
			if (image != null)
			{
				target.didLoadImage(image, imageURL);
			}
			else target.didFailLoadingImage(imageURL);
		}
	}
	//----- Load image to cache------//
	public synchronized void loadImageToDiskFromURL(Context context, ACImageLoaderTarget target, String imageURL)
	{
		// The result goes into neither cache.
		awaitDownload(imageURL);
		boolean hasLoaded = hasLoadedImageFromURL(imageURL);
		boolean isLoading = isLoadingImageFromURL(imageURL);
		
		if (hasLoaded)
		{
			Bitmap image = cachedImageFromURL(imageURL);
			target.didLoadImage(image, imageURL);
		}
		else if (isLoading) loadImageToDiskFromURL(context, target, imageURL);
		else
		{
			cacheLock.lock();
			activeDownloads.add(imageURL);
			cacheLock.unlock();
			Bitmap image = null;
			try
			{
				// The finally block clears the mark even if fetching throws, so callers in
				// awaitDownload are not left blocked.
				image = fetchBitmapInSampleSize(context, imageURL);
			}
			finally
			{
				cacheLock.lock();
				activeDownloads.remove(imageURL);
				downloadEnded.signalAll();
				cacheLock.unlock();
			}
			if (image != null)
			{
				target.didLoadImage(image, imageURL);
			}
			else target.didFailLoadingImage(imageURL);
		}
	}
	/**
	 * Waits out a running download of the same URL but neither reads nor writes a cache and never
	 * lists itself in activeDownloads.
	 */
	public void loadUncachedImageFromURL(ACImageLoaderTarget target, String imageURL)
	{
		awaitDownload(imageURL);
		{
			Bitmap image = null;
			try
			{
				InputStream inputStream = (InputStream) (new URL(imageURL)).getContent();
				image = BitmapFactoryInstrumentation.decodeStream(inputStream);
				if (inputStream != null) inputStream.close();
			}
			catch (MalformedURLException e)
			{
				Log.e(e);
			}
			catch (IOException e)
			{
				Log.w(e);
			}
			if (image != null)
			{
				target.didLoadImage(image, imageURL);
			}
			else target.didFailLoadingImage(imageURL);
		}
	}
	private Bitmap fetchBitmapInSampleSize(Context context, String imageURL)
	{
		Bitmap image = null;
		// Target size by screen density: below 1 gives 550, above 1 gives 750, exactly 1 keeps
		// 450.
		final float densityScale = context.getResources().getDisplayMetrics().density;
		int IMAGE_MAX_SIZE = 450;
		if(densityScale < 1)
			IMAGE_MAX_SIZE = 550;
		else if(densityScale > 1)
			IMAGE_MAX_SIZE = 750;
		// sample size is derived from a fixed assumed source size
		int width_tmp = 1024;
		int height_tmp = 1280;
		BitmapFactory.Options optionsTwo = new BitmapFactory.Options();
		int scale = 1;
		if (width_tmp > IMAGE_MAX_SIZE || height_tmp > IMAGE_MAX_SIZE)
		{
			// Picks a power of two from the log ratio. Example: density 1 gives 450/1280 ≈ 0.35, a
			// ratio of about 1.51 that rounds to 2, so scale 4. Density 2 gives 750/1280 ≈ 0.59,
			// about 0.77, rounds to 1, so scale 2.
			scale = (int) Math.pow(2, (int) Math.round(Math
					.log(IMAGE_MAX_SIZE / (double) Math.max(width_tmp,
							height_tmp)) / Math.log(0.5)));
		}
		// inSampleSize 4 yields a bitmap a quarter of the source width and height.
		optionsTwo.inSampleSize = scale;
		optionsTwo.inPurgeable = true;
		optionsTwo.inTempStorage = new byte[32 * 1024];
		try
		{
			InputStream inputStreamTwo = (InputStream) (new URL(imageURL)).getContent();
			image = BitmapFactoryInstrumentation.decodeStream(inputStreamTwo, null, optionsTwo);
			if (inputStreamTwo != null) inputStreamTwo.close();
		}
		catch (MalformedURLException e)
		{
			ACUtils.debug(e);
		}
		catch (IOException e)
		{
			ACUtils.debug(e);
		}
		catch (NullPointerException e)
		{
			ACUtils.debug(e,"fetchBitmapInSampleSize",imageURL);
		}
		return image;
	}
	//--------------------------------//
	//--- Remove ---//
	//--------------------------------//
	public void removeAllDiskCachedImages()
	{
		// Deletes each file directly inside the folder; the folder itself and the memory cache are
		// kept.
		File cachedImages = new File(diskCachePath.getAbsolutePath());
		if (cachedImages.isDirectory())
		{
			String[] children = cachedImages.list();
			for (String child : children)
			{
				new File(cachedImages, child).delete();
			}
		}
	}
	public void removeAllMemoryCachedImages()
	{
		// Both collections are cleared under one lock so no reader sees keys without bitmaps.
		cacheLock.lock();
		imageCache.clear();
		memoryCachedKeys.clear();
		cacheLock.unlock();
	}
	public void removeCachedImagesWithURLs(ArrayList<String> imageURLs)
	{
		Iterator<String> iterator = imageURLs.iterator();
		while (iterator.hasNext())
		{
			String imageURL = iterator.next();
			File imagePath;
			// Memory Cache
			cacheLock.lock();
			imageCache.remove(imageURL);
			memoryCachedKeys.remove(imageURL);
			cacheLock.unlock();
			// Disk Cache
			imagePath = new File(diskCachePath.getAbsolutePath(), ACUtils.md5(imageURL) + ".cache");
			// Disk entries are named by ACUtils.md5 of the URL plus .cache, the same name
			// cachedImageFromURL reads.
			if (imagePath.exists()) imagePath.delete();
		}
	}
	//--------------------------------//
	//--- Has Loaded ---//
	//--------------------------------//
	public boolean hasLoadedImageFromURL(String imageURL)
	{
		cacheLock.lock();
		Bitmap image = imageCache.get(imageURL);
		cacheLock.unlock();
		return (image != null);
	}
	public Bitmap cachedImageFromURL(String imageURL)
	{
		Bitmap image = null;
		// A null or empty URL returns null without touching either cache.
		if (imageURL == null || imageURL.equals("")) return image;
		cacheLock.lock();
		image = imageCache.get(imageURL);
		// A memory hit moves the key to the front, delaying its eviction.
		if (image != null)
		{
			memoryCachedKeys.remove(imageURL);
			memoryCachedKeys.add(0,imageURL);
		}
		cacheLock.unlock();
		if (image == null)
		{
			// On a memory miss the disk file is decoded if the folder exists. The result is not
			// added to memory, and decodeFile yields null when the file is missing or undecodable.
			File imagePath = new File(diskCachePath.getAbsolutePath(), ACUtils.md5(imageURL) + ".cache");
			if (diskCachePath.exists())
			{
				image = BitmapFactoryInstrumentation.decodeFile(imagePath.getAbsolutePath());
			}
		}
		return image;
	}
	/** Blocks until no download of imageURL is running. */
	private void awaitDownload(String imageURL)
	{
		// awaitUninterruptibly releases cacheLock while waiting. The loop rechecks after every
		// signalAll, which also wakes waiters for other URLs.
		cacheLock.lock();
		while (activeDownloads.contains(imageURL)) downloadEnded.awaitUninterruptibly();
		cacheLock.unlock();
	}
	public boolean isLoadingImageFromURL(String imageURL)
	{
		cacheLock.lock();
		// The answer can change as soon as the lock is released.
		boolean isLoading = (activeDownloads.indexOf(imageURL) != -1);
		cacheLock.unlock();
		return isLoading;
	}
}
