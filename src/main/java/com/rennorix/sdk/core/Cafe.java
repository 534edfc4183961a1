package com.rennorix.sdk.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.rennorix.sdk.Validate;
import com.rennorix.sdk.database.CafeDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the RennoRix SDK for Android.
 * Log levels used by the SDK:
 * <ul>
 * <li>1: socket</li>
 * <li>2: WebSocket</li>
 * <li>3: database</li>
 * </ul>
 */
public class Cafe
{

  /**
   * Levels that makeLog can filter on. Any other level skips the filter and always prints while
   * logging is on.
   */
  public static final int DB     = 3;
  public static final int SOCKET = 1;
  public static final int WS     = 2;

  /**
   * Static end-point changed by setEndPoint. It is a separate field from the baseUrl held in
   * Config, so a change to one never reaches the other.
   */
  public static String BASE_URL   = "https://api.example";// end-point để kết nối server
  public static int    socketPort = 1337;
  public static int    servicePort = 5000;

  public static Config config;

  /**
   * Off by default, so makeLog prints nothing until enableLog is called.
   */
  private static boolean loggable = false; // the SDK console log switch

  /**
   * Enabled log levels, with accepted values 1, 2 or 3, corresponding to the following values:
   * 1:socket, 2:WebSocket; 3:database
   */
  private static List<Integer> logLevel = new ArrayList<>();

  private static Context context;

  // posts callbacks to the UI thread
  private static Handler uiHandler;


  /**
   * Initializes the application context for cafe applications
   * here we allocate an object to manipulate data in the database
   * @param context the application context.
   * @param config  the configuration to use, or null for the default one
   */
  public static void initialize(@NonNull final Context context, @Nullable Config config)
  {
    // The application context is kept, so addApplicationLifeCycle can cast it to Application
    // even when an Activity context is passed.
    Validate.notNull(context, "context");
    Cafe.context = context.getApplicationContext();
    CafeDB.init(Cafe.context);// here we allocate an object to manipulate data in the database
    // Created on the main looper. callbackInMainThread dereferences uiHandler, so calling it
    // before initialize throws NullPointerException.
    uiHandler = new Handler(Looper.getMainLooper());
    if(config != null) {
      Cafe.config = config;
    }
    else{
      Cafe.config = Config.createDefault();
    }
    // Each initialize call registers a new callbacks object, so calling initialize twice registers
    // two of them.
    addApplicationLifeCycle();
  }

  /**
   * Initializes the application context for cafe applications
   * here we allocate an object to manipulate data in the database
   * @param context the application context.
   */
  public static void initialize(@NonNull final Context context)
  {
    Validate.notNull(context, "context");
    Cafe.context = context.getApplicationContext();
    CafeDB.init(Cafe.context);// here we allocate an object to manipulate data in the database
    uiHandler = new Handler(Looper.getMainLooper());
    Cafe.config = Config.createDefault();
    addApplicationLifeCycle();
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks()
  {
    return new Application.ActivityLifecycleCallbacks()
    {
      @Override
      public void onActivityCreated(Activity activity,
                                    Bundle savedInstanceState)
      {

      }

      @Override
      public void onActivityStarted(Activity activity)
      {
      }

      @Override
      public void onActivityResumed(Activity activity)
      {
      }

      @Override
      public void onActivityPaused(Activity activity)
      {
      }

      @Override
      public void onActivityStopped(Activity activity)
      {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity,
                                              Bundle outState)
      {

      }

      @Override
      public void onActivityDestroyed(Activity activity)
      {

      }
    };
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private static void addApplicationLifeCycle()
  {
    // registerActivityLifecycleCallbacks exists only from API 14, so the check keeps older devices
    // from calling it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)// api level >= 14
    {
      ((Application) context).registerActivityLifecycleCallbacks(activityLifecycleCallbacks());
    }
  }


  /**
   * Sets the base url of the server
   *
   * @param url base url used to make requests to the server
   */
  public static void setEndPoint(String url)
  {
    // Only BASE_URL changes here. The baseUrl inside Cafe.config stays as it was.
    BASE_URL = url;
  }


  /**
   * Sets the socket port
   *
   * @param port the port to use
   */
  public static void setSocketPort(int port)
  {
    socketPort = port;
  }

  public static void setServicePort(int port){
    servicePort = port;
  }


  /**
   * Sets the id and access token used to connect with server.
   * We can call this method simply when we switch the account
   *
   * @param userId       the id of the user
   * @param privateToken access token used by the API
   * @param userInfo        additional information about the user
   * @param callback     callback after executed
   */
  public static void logIn(@NonNull String userId, @NonNull String privateToken,
                           @Nullable Map<String, String> userInfo, @Nullable CCConstant.CCResultCallback<String> callback) {
    // These checks run before the current user is replaced and the socket is opened.
    Validate.notNullOrEmpty(userId, "userId");
    Validate.notNullOrEmpty(privateToken, "privateToken");

    // The username is stored as an empty string. The other overload stores null user info instead.
    CCUser.setCurrentUser(new CCUser(userId, "", privateToken, userInfo));
    CCSocket.getInstance().openSocket(callback);
  }


  /**
   * Sets the id and access token used to connect with server.
   * We can call this method simply when we switch the account
   *
   * @param userId       the id of the user
   * @param privateToken access token used by the API
   * @param username        the user name
   * @param callback     callback after executed
   */
  public static void logIn(@NonNull String userId, @Nullable String username,
                           @NonNull String privateToken, @Nullable CCConstant.CCResultCallback<String> callback) {
    Validate.notNullOrEmpty(userId, "userId");
    Validate.notNullOrEmpty(privateToken, "privateToken");

    CCUser.setCurrentUser(new CCUser(userId, username, privateToken, null));
    CCSocket.getInstance().openSocket(callback);
  }

  /**
   * Return the current `Context` in which the SDK is running.
   *
   * @return the current `Context'
   */
  public static Context getContext()
  {
    Validate.notNull(context, "please call Cafe.initialize() before using rennorix");
    return context;
  }


  /**
   * Disconnects from server
   */
  public static void logOut()
  {
    // This only closes the socket. The current user and the database stay until clearTokenAndData
    // is called.
    CCSocket.getInstance().disconnect();
  }


  /**
   * Switch to enable loggable
   */
  public static void enableLog()
  {
    loggable = true;
  }


  /**
   * Sets the log levels to print
   *
   * @param level levels from sdk (1 > 3)
   */
  public static void logLevel(List<Integer> level)// log level
  {
    // The list is kept by reference, so later changes the caller makes to it change what is
    // printed. An empty list prints every level.
    Validate.containsNoNulls(level, "level");
    logLevel = level;
  }

  /**
   * Switch to disable loggable
   */
  public static void disableLog()
  {
    loggable = false;
  }


  /**
   * Saves information to the console
   *
   * @param data any data need to print
   */
  public static void makeLog(String data)
  {
    // Level 0 lies outside 1 to 3, so this message always skips the level filter.
    makeLog(null, 0, data);
  }


  /**
   * Saves information to the console
   * Used according to the levels of the sdk
   *
   * @param level levels from sdk (1 > 3)
   * @param data  any data need to print
   */
  public static void makeLog(int level, String data)
  {
    makeLog(null, level, data);
  }


  /**
   * Saves information to the console
   * Used according to the levels of the sdk
   *
   * @param c     The class performs the log action
   * @param level levels from sdk (1 > 3)
   * @param data  any data need to print
   */
  public static void makeLog(@Nullable Class c, int level, String data)
  {
    // The message is checked even when logging is off.
    Validate.notNullOrEmpty(data, "message");
    if (loggable)
    {
      // Filtering applies only when levels were set and the level is 1 to 3. With levels [1, 3],
      // level 1 prints, level 2 is dropped, and level 0 or 5 prints.
      if (!logLevel.isEmpty() && (level >= 1 && level <= 3))
      {
        if (logLevel.contains(level)) // only print levels that were enabled
          Log.d(c == null ? Cafe.class.getSimpleName() : c.getSimpleName(), data);
      }
      else{
        Log.d(c == null ? Cafe.class.getSimpleName() : c.getSimpleName(), data);
      }
    }
  }


  /**
   * Calls the corresponding CCResultCallback generic type,
   * in this case we transact data through handler and run callback in the UI Thread.
   */
  public static <T> void callbackInMainThread(@Nullable final T result, @Nullable final String error,
                                              @Nullable final CCConstant.CCResultCallback<T> callback)
  {
    // The callback is always posted, even from the main thread, so it runs after the current
    // message finishes. A null callback is only checked when the runnable runs.
    uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (callback != null)
          callback.onComplete(result, error);
      }
    });
  }

  /**
   * Calls the corresponding CCListCallback generic type,
   * in this case we transact data through handler and run callback in the UI Thread.
   */
  public static <T> void callbackInMainThread(@Nullable final List<T> result, @Nullable final String error,
                                              final boolean noMore, @Nullable final CCConstant.CCListCallback<T> callback)
  {
    uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (callback != null)
          callback.onComplete(result, error, noMore);
      }
    });
  }


  /**
   * Clears the current Token and all CafeDB data
   */
  public static void clearTokenAndData()
  {
    // The user is cleared first, then every CafeDB record. The socket connection is left as it is.
    CCUser.setCurrentUser(null);
    CafeDB.getInstance().removeAll();
  }


}
