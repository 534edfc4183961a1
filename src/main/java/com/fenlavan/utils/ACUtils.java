package com.fenlavan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.fenlavan.connection.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for resources, text, hashing, JSON-to-map conversion, API-level checks and crash
 * reporting. All state lives in the static flags on Log and Config.
 */
public class ACUtils
{

	public ACUtils()
	{
		super();
	}

	public static final String EMPTY_STRING = "";

	public static String getStringResourceByName (Context context, String aString)
	{
		String packageName = context.getPackageName();
		// getIdentifier returns 0 when no string has this name. getString(0) then throws
		// NotFoundException, so an unknown name yields an empty string instead of an exception.
		int resId = context.getResources().getIdentifier(packageName + ":string/"
				+ aString, null, null);
		String result = new String();
		try
		{
			result = context.getString(resId);
		}
		catch ( Resources.NotFoundException exception )
		{
			Log.e(exception);
		}

		return result;
	}

	/**
	 * Converts actual pixels into density independent pixels.
	 * 
	 * @param context
	 * @param pixels
	 * @return
	 */
	public static int convertToDensityPixels (Context context, int pixels)
	{
		// Get the screen's density scale
		final float scale = context.getResources().getDisplayMetrics().density;

		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * convert timestamp to xxx min/hours/days/months/years ago or About xxx
	 * min/hours/days/months/years (for future timestamp)
	 * 
	 * @param timeStamp
	 * @return
	 */

	public static String timeAgoInWords (double timeStamp)
	{
		boolean future = false;
		// Integer division of the millisecond clock gives whole seconds, so timeStamp must also be
		// in seconds since the epoch.
		double currentTimeStamp = System.currentTimeMillis() / 1000;
		double intervalInMinutes;
		String intervalInWords = "";
		// A positive value means the timestamp is in the past. Example: a timestamp 7,200 s ago
		// gives 120 minutes.
		intervalInMinutes = Math.round((currentTimeStamp - timeStamp) / 60);
		if (intervalInMinutes < 0)
		{
			future = true;
			intervalInMinutes = intervalInMinutes * -1;
		}
		// intervalInMinutes is already a whole number, so the gaps between the bands (e.g. 89 to
		// 90) never occur. Example: 120 gives "2 Hours", and 3,000 gives 3000/1440 = 2.08, which
		// rounds to "2 Days". Zero gives "0 Minutes".
		if (intervalInMinutes <= 60)
			intervalInWords = Math.round(intervalInMinutes) + " Minutes";
		else if (intervalInMinutes <= 89)
			intervalInWords = "1 Hour";
		else if (intervalInMinutes >= 90 && intervalInMinutes <= 1439)
			intervalInWords = Math.round(intervalInMinutes / 60) + " Hours";
		else if (intervalInMinutes >= 1440 && intervalInMinutes <= 2879)
			intervalInWords = "1 Day";
		else if (intervalInMinutes >= 2880 && intervalInMinutes <= 43199)
			intervalInWords = Math.round(intervalInMinutes / 1440) + " Days";
		else if (intervalInMinutes >= 43200 && intervalInMinutes <= 86399)
			intervalInWords = "1 Month";
		else if (intervalInMinutes >= 86400 && intervalInMinutes <= 525599)
			intervalInWords = Math.round(intervalInMinutes / 43200) + " Months";
		else if (intervalInMinutes >= 525600 && intervalInMinutes <= 1051199)
			intervalInWords = "1 Year";
		else
			intervalInWords = Math.round(intervalInMinutes / 525600) + " Years";
		// Future times read "About 2 Hours" with no "ago".
		if (future)
			intervalInWords = "About " + intervalInWords;
		else
			intervalInWords = intervalInWords + " ago";
		return intervalInWords;
	}

	public static String md5 (String s)
	{
		String result;
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the hash depends on that encoding
			// for non-ASCII input.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// toHexString does not pad, so a byte such as 0x0a is written as "a". The result can
			// be shorter than 32 characters and only matches hashes built the same way.
			for ( int i = 0; i < messageDigest.length; i++ )
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			result = hexString.toString();
		}
		catch ( NoSuchAlgorithmException exception )
		{
			Log.e(exception);
			// An empty string means MD5 was unavailable.
			result = "";
		}
		return result;
	}

	public static byte[] getBytes (Object obj) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		// Uses Java serialization. obj and everything it references must be Serializable, or this
		// throws NotSerializableException.
		oos.writeObject(obj);
		oos.flush();
		// Closing flushes the final block data before toByteArray. Closing a ByteArrayOutputStream
		// does not discard its bytes.
		oos.close();
		bos.close();
		byte[] data = bos.toByteArray();
		return data;
	}

	public static byte[] getByteArrayFromByteArrayInputStream (ByteArrayInputStream bais)
	{
		// For a ByteArrayInputStream, available() is the number of bytes left after the current
		// position, so only the unread part is copied.
		byte[] temp = new byte[bais.available()];

		try
		{
			bais.read(temp);
		}
		catch ( IOException exception )
		{
			Log.w(exception);
		}

		// Rewinds to the mark (the start unless marked), so the caller can read the same stream
		// again.
		bais.reset();
		return temp;
	}

	/**
	 * Check if a string can be converted to a integer or not
	 * 
	 * @param num
	 *            The input string
	 * @return True / False
	 */
	public static boolean isIntNumber (String num)
	{
		// null, decimals such as "1.5" and values outside the int range all give false.
		boolean result = false;
		try
		{
			Integer.parseInt(num);
			result = true;
		}
		catch ( NumberFormatException nfe )
		{
		}

		return result;
	}

	/**
	 * Check if the string is null or empty or "null". Take string like "null"
	 * as empty.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty (String str)
	{
		// The "null" test uses the untrimmed string, so " null " is not considered empty.
		// Whitespace-only strings are.
		boolean isEmpty = (str == null || str.trim().length() == 0 || "null"
				.equalsIgnoreCase(str));
		return isEmpty;
	}

	/**
	 * Releases the drawable backgrounds of a view hierarchy:
	 * 1. unbind all children view's drawable background
	 * 2. remove all children from that parent
	 * 
	 * @param view
	 */
	public static void unbindDrawables (View view)
	{
		if (view != null && view.getBackground() != null)
		{
			// Detaches the drawable from the view so it no longer calls back into the view.
			view.getBackground().setCallback(null);
		}
		if (view != null && view instanceof ViewGroup)
		{
			// Children are visited before removeAllViews, because after removal getChildAt can no
			// longer reach them.
			for ( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ )
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			// Some ViewGroups, such as AdapterView, throw on removeAllViews. That is ignored so
			// the rest of the tree is still unbound.
			try
			{
				((ViewGroup) view).removeAllViews();
			}
			catch ( Exception e )
			{
			}
		}
	}

	public static String encodeSign (String input)
	{
		// null, empty and "null" inputs are returned unchanged.
		return (!isEmpty(input)) ? input.replace("&", "and") : input;
	}

	/**
	 * Return a IntToIntMap by JSON array<br>
	 * e.g.<br>
	 * [<br>
	 * {"1":"2"},<br>
	 * {"3":"4"}<br>
	 * ]<br>
	 * => Map<1, 2>, Map<3, 4><br>
	 * 
	 * @return
	 */
	public static SparseIntArray getIntToIntMapByJson (JSONArray listArray)
	{
		SparseIntArray resultList = new SparseIntArray();
		if (listArray != null)
		{
			int arraySize = listArray.length();
			for ( int i = 0; i < arraySize; i++ )
			{

				// Non-object entries are skipped. Only the first key of each object is read, and a
				// pair that is not numeric on both sides is dropped. A repeated key keeps the last
				// value.
				JSONObject data = listArray.optJSONObject(i);
				if (data != null)
				{
					Iterator<String> keys = data.keys();
					if (keys.hasNext())
					{
						try
						{
							String key = keys.next();
							String value = data.optString(key);
							resultList.put(Integer.parseInt(key), Integer
									.parseInt(value));
						}
						catch ( NumberFormatException e )
						{
						}
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * Return a StringToIntMap by JSON array<br>
	 * e.g.<br>
	 * [<br>
	 * {"key1":"2"},<br>
	 * {"key2":"4"}<br>
	 * ]<br>
	 * => Map<key1, 2>, Map<key2, 4><br>
	 * 
	 * @return
	 */
	public static Map<String, Integer> getStringToIntMapBuJson (JSONArray listArray)
	{
		Map<String, Integer> resultList = new HashMap<String, Integer>();
		if (listArray != null)
		{
			int arraySize = listArray.length();
			for ( int i = 0; i < arraySize; i++ )
			{

				// Same rules as getIntToIntMapByJson. Only the value has to parse as an int.
				JSONObject data = listArray.optJSONObject(i);
				if (data != null)
				{
					Iterator<String> keys = data.keys();
					if (keys.hasNext())
					{
						try
						{
							String key = keys.next();
							String value = data.optString(key);
							resultList.put(key, Integer.parseInt(value));
						}
						catch ( NumberFormatException e )
						{
						}
					}
				}
			}
		}
		return resultList;
	}

	public static Map<String, String> getStringToStringMapByJson (JSONArray listArray)
	{
		Map<String, String> resultList = new HashMap<String, String>();
		if (listArray != null)
		{
			int arraySize = listArray.length();
			for ( int i = 0; i < arraySize; i++ )
			{
				JSONObject data = listArray.optJSONObject(i);
				if (data != null)
				{
					Iterator<String> keys = data.keys();
					if (keys.hasNext())
					{
						try
						{
							String key = keys.next();
							// optString turns numbers and booleans into their text form, e.g. 2
							// becomes "2".
							String value = data.optString(key);
							resultList.put(key, value);
						}
						catch ( NumberFormatException e )
						{
						}
					}
				}
			}
		}
		return resultList;
	}

	// Checks to see if the application is running on a device with API
	// These methods are used to make sure that specific methods are only called
	// from specific versions of Android

	public static boolean hasFroyo ()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean hasGingerbread ()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasHoneycomb ()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasHoneycombMR1 ()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	public static boolean hasJellyBean ()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Convert JSONArray to 2D array of String and return the result to caller
	 * 
	 * @param values
	 * @return @link {String[][]}
	 */
	public static String[][] getKeyValueArrayFromJSON (JSONArray values)
	{
		String[][] result;
		// values must be non-null. The result has one row per entry, and a row stays {null, null}
		// when the entry is not an object or has no keys.
		int arrSize = values.length();

		result = new String[arrSize][2];
		for ( int k = 0; k < arrSize; k++ )
		{
			JSONObject optObj = values.optJSONObject(k);
			if (optObj != null)
			{
				Iterator<String> keys = optObj.keys();
				if (keys.hasNext())
				{
					String key = keys.next();
					String value = optObj.optString(key);
					result[k][0] = key;
					result[k][1] = value;
				}
			}
		}

		return result;
	}

	/**
	 * show Toast when isDebug = true
	 * 
	 * @param context
	 * @param msg
	 */

	public static void logToast (final Context context, final String msg)
	{
		// Toasts appear only in debug builds. msg is otherwise dropped.
		if (Log.isDebug)
		{
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Log string to Crashlytics log
	 * 
	 * @param msg
	 */
	public static void logCrashlytics (String msg)
	{
		// Always logged locally. Sent to Crashlytics only when Log.sendCrashlytics is set.
		Log.d(msg);
		if (Log.sendCrashlytics)
		{
			Crashlytics.getInstance().core.log(msg);
		}
	}

	/**
	 * send Throwable exception to fabric if Log.sendCrashlytics is true
	 * 
	 * @param t
	 */

	private static void logCrashlytics (Throwable t)
	{
		logCrashlytics(t, null, null);
	}

	/**
	 * send Throwable exception with key, msg to fabric if Log.sendCrashlytics is
	 * true
	 * 
	 * @param t
	 */

	private static void logCrashlytics (Throwable t, String key, String msg)
	{
		if (Log.sendCrashlytics)
		{
			Crashlytics.getInstance().core.logException(t);
			if (!isEmpty(key))
			{
				// The key is prefixed per backend root so REGRESS and STAGING values are kept
				// apart from production ones.
				if (Config.ROOT == Config.RootType.REGRESS)
				{
					Crashlytics.getInstance().core.setString("REGRESS --> " + key, msg);
				}
				else
				{
					if (Config.ROOT == Config.RootType.STAGING)
					{
						Crashlytics.getInstance().core.setString("STAGING --> " + key, msg);
					}
					else
					{
						Crashlytics.getInstance().core.setString(key, msg);
					}
				}
			}
			else
			{
				// Without a key, non-production roots still set a marker key with an empty value.
				if (Config.ROOT == Config.RootType.REGRESS)
				{
					Crashlytics.getInstance().core.setString("REGRESS", "");
				}

				else if (Config.ROOT == Config.RootType.STAGING)
				{
					Crashlytics.getInstance().core.setString("STAGING", "");
				}
			}
		}
		// Runs whether or not sendCrashlytics is set. t must be non-null here.
		Log.e("=== Crash report sent with key->" + key + "     value->" + msg);
		Log.e(t);
		t.printStackTrace();
	}

	/**
	 * Throws Exception which will induce app to crash when Log.forceCrash is
	 * set, otherwise only logs.
	 * 
	 * @param t
	 */
	public static void forceCrash (final Throwable t)
	{
		if (Log.forceCrash)
		{
			// Only t.toString() is carried. t is not attached as the cause, so the thrown trace
			// starts here.
			throw new RuntimeException(t.toString());
		}
		else
		{
			Log.e("Crashed!!!!!");
		}
	}

	/**
	 * Throws Exception with the message msg which will induce app to crash
	 * when Log.forceCrash is set, otherwise only logs.
	 * 
	 * @param msg
	 */
	public static void forceCrash (final String msg)
	{
		if (Log.forceCrash)
		{
			throw new RuntimeException(msg);
		}
		else
		{
			Log.e("Crashed!!!!!");
		}
	}

	public static void debugMemory (Throwable t, String key, String msg)
	{
		final long kb = 1024;
		// Memory is reported in whole KB. Example: 5,242,880 free bytes shows as 5120.
		logCrashlytics(t, key, msg + " free(kb): " + Runtime.getRuntime().freeMemory() / kb
				+ " / " + Runtime.getRuntime().totalMemory() / kb);
		forceCrash(t);
	}

	public static void debug (Throwable t, String key, String msg)
	{
		// Reports before forceCrash, so the report is recorded even when forceCrash throws.
		logCrashlytics(t, key, msg);
		forceCrash(t);
	}

	/**
	 * 
	 * Debug function:
	 * sends the message via Crashlytics and force crash the app.
	 * 
	 * @param t
	 */
	public static void debug (Throwable t)
	{
		logCrashlytics(t);
		forceCrash(t);
	}

	/**
	 * 
	 * Debug function:
	 * sends the message via Crashlytics and force crash the app if forceCrash
	 * condition is set to true.
	 * 
	 * @param t
	 */
	public static void debug (Throwable t, String key, String msg, boolean forceCrash)
	{
		// Crashes only when both this argument and Log.forceCrash are true.
		logCrashlytics(t, key, msg);
		if (forceCrash)
		{
			forceCrash(t);
		}
	}

	/**
	 * 
	 * Debug function:
	 * sends the message via Crashlytics and force crash the app if forceCrash
	 * condition is set to true.
	 * 
	 * @param t
	 */
	public static void debug (Throwable t, boolean forceCrash)
	{
		logCrashlytics(t);
		if (forceCrash)
		{
			forceCrash(t);
		}
	}

	/**
	 * 
	 * Debug function:
	 * sends the message via Crashlytics and force crash the app.
	 * 
	 * @param msg
	 */
	public static void debug (final String msg)
	{
		logCrashlytics(msg);
		forceCrash(msg);
	}

	/**
	 * Usage of this function is to use it as a debug function which will cause
	 * the model to provide the
	 * messages via crashlytics. However it will not force crash the app
	 * 
	 * @param message
	 */
	public static void sendFalseCrashLog (String message)
	{
		logCrashlytics(message);
		try
		{
			// Throwing and catching gives the report a real stack trace from this point. Passing
			// false means it never crashes.
			throw new RuntimeException(message);
		}
		catch ( RuntimeException throwable )
		{
			ACUtils.debug(throwable, false);
		}
	}

	@SuppressWarnings("deprecation")
	public static Spanned getHtmlFromString (String source)
	{
		Spanned result;

		// API 24 added the flags overload. FROM_HTML_MODE_LEGACY matches the older single-argument
		// behaviour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
		}
		else
		{
			result = Html.fromHtml(source);
		}
		return result;
	}
}
