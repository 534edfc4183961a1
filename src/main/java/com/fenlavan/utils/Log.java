package com.fenlavan.utils;

/**
 * Logging helper for the legacy classes: prints through android.util.Log with the calling
 * class as tag and the calling method in front of the message.
 */
public class Log {

	/** Debug-only behaviour (toasts, relaxed TLS in HttpClient) is on only when set. Logging always prints. */
	public static boolean isDebug = false;

	/** Crash reports go to the crash reporter only when set. */
	public static boolean sendCrashlytics = false;

	/** ACUtils.forceCrash throws only when set; otherwise it just logs. */
	public static boolean forceCrash = false;

	private static final int JSON_INDENT = 2;

	private static StackTraceElement caller() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		// [0] caller(), [1] the Log method, [2] its caller
		return trace.length > 2 ? trace[2] : trace[trace.length - 1];
	}

	private static String tag(StackTraceElement element) {
		String className = element.getClassName();
		return className.substring(className.lastIndexOf('.') + 1);
	}

	private static String prefix(StackTraceElement element) {
		return element.getMethodName() + "(" + element.getLineNumber() + ") ";
	}

	public static void d() {
		StackTraceElement element = caller();
		android.util.Log.d(tag(element), prefix(element));
	}

	public static void d(String msg) {
		StackTraceElement element = caller();
		android.util.Log.d(tag(element), prefix(element) + msg);
	}

	public static void w(Throwable t) {
		StackTraceElement element = caller();
		android.util.Log.w(tag(element), prefix(element), t);
	}

	public static void e(String msg) {
		StackTraceElement element = caller();
		android.util.Log.e(tag(element), prefix(element) + msg);
	}

	public static void e(String msg, Throwable t) {
		StackTraceElement element = caller();
		android.util.Log.e(tag(element), prefix(element) + msg, t);
	}

	public static void e(Throwable t) {
		StackTraceElement element = caller();
		android.util.Log.e(tag(element), prefix(element), t);
	}

	/** Logs a JSON response, indented when it parses as an object or an array. */
	public static void json(String json) {
		StackTraceElement element = caller();
		String msg = json;
		if (json != null) {
			try {
				String trimmed = json.trim();
				if (trimmed.startsWith("{")) {
					msg = new org.json.JSONObject(trimmed).toString(JSON_INDENT);
				} else if (trimmed.startsWith("[")) {
					msg = new org.json.JSONArray(trimmed).toString(JSON_INDENT);
				}
			} catch (org.json.JSONException e) {
				msg = json;
			}
		}
		android.util.Log.d(tag(element), prefix(element) + msg);
	}
}
