/*
 * Runs edit and preview mode for an Optimizely instance as one shared module. initialize builds
 * the preview manager and, if a view module was set before, the screenshot helper. setupEditMode
 * opens a socket to the editor and registers listeners by message name. The send and batch methods
 * all go through that socket and share one failure rule: a missing socket is only logged, while
 * IllegalStateException switches the SDK to NORMAL mode and stops it. Activity callbacks show and
 * hide the preview button and check launch intents for short links. Stored preview settings can be
 * replayed as forced variations.
 */
package com.optimizely;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.JsonObject;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Network.OptimizelyScreenshot;
import com.optimizely.Network.OptimizelySocket;
import com.optimizely.Network.Socket.Listeners.AssetListener;
import com.optimizely.Network.Socket.Listeners.ChangeVariationListener;
import com.optimizely.Network.Socket.Listeners.CodeBlockListener;
import com.optimizely.Network.Socket.Listeners.DeviceInfoListener;
import com.optimizely.Network.Socket.Listeners.EditorClearChangesListener;
import com.optimizely.Network.Socket.Listeners.FontsListener;
import com.optimizely.Network.Socket.Listeners.NoOpListener;
import com.optimizely.Network.Socket.Listeners.RegisterCodeBlockListener;
import com.optimizely.Network.Socket.Listeners.RegisterVariableListener;
import com.optimizely.Network.Socket.Listeners.ScreenshotListener;
import com.optimizely.Network.Socket.Listeners.StartPreviewListener;
import com.optimizely.Network.Socket.Listeners.VariableListener;
import com.optimizely.Network.Socket.Listeners.ViewListener;
import com.optimizely.Network.Socket.Listeners.ViewPropertyListener;
import com.optimizely.Network.Socket.Listeners.ViewsHierarchyListener;
import com.optimizely.Preview.OptimizelyPreview;
import com.optimizely.Preview.PreviewFloatingActionButton;
import com.optimizely.Preview.ShortLinkHandler;
import com.optimizely.View.EditGestureListener;
import com.optimizely.integration.OptimizelyClassLoaderTask;
import com.optimizely.utils.OptimizelyLogBuffer;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class OptimizelyEditorModule implements EditorModule {

    @NonNull Optimizely optimizely;
    /**
     * Set only when an OptimizelyViewModule is passed in. Gesture wrapping, screenshots and the
     * view-related socket listeners depend on it.
     */
    @Nullable private OptimizelyViewModule viewModule;

    /**
     * Created only in setupEditMode and null until then; the send methods check for that.
     */
    OptimizelySocket socket;
    OptimizelyScreenshot screenshot;
    OptimizelyPreview previewManager;

    /**
     * Lazily created single module shared by every caller of sharedInstance.
     */
    static OptimizelyEditorModule sharedInstance;

    OptimizelyEditorModule(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @NonNull
    static synchronized OptimizelyEditorModule sharedInstance(@NonNull Optimizely optimizely) {
        // Only the first Optimizely passed in becomes the module's own reference. Later calls
        // still register the same module on the instance they get, but leave that reference
        // unchanged; setOptimizely replaces it.
        if (sharedInstance == null) {
            sharedInstance = new OptimizelyEditorModule(optimizely);
        }
        optimizely.setEditorModule(sharedInstance);
        return sharedInstance;
    }

    private static void setSocketHost(@NonNull String host) {
        OptimizelySocket.SOCKET_HOSTNAME = host;
    }

    public void setOptimizely(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Nullable
    public OptimizelyViewModule getViewModule() {
        return viewModule;
    }

    @Override
    public void setViewModule(@Nullable ViewModule viewModule) {
        // isInstance is false for null, so passing null or another ViewModule type keeps the
        // previous view module instead of clearing it.
        if (OptimizelyViewModule.class.isInstance(viewModule)) {
            this.viewModule = (OptimizelyViewModule) viewModule;
        }
    }

    @Override
    public void initialize() {
        // Without an application nothing is built, so previewManager and screenshot stay null. The
        // screenshot helper also needs a view module set before this call.
        if (optimizely.getApplication() != null) {
            if (viewModule != null) {
                this.screenshot = new OptimizelyScreenshot(optimizely, this, viewModule);
            }
            previewManager = new OptimizelyPreview(optimizely, this);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void start() {
    }


    @Override
    public boolean sendMap(@NonNull Map<String,Object> map) {
        // Returns true once the map is handed to the socket, and also when the socket proved
        // closed and the SDK was stopped. It returns false only for a missing socket or a
        // NullPointerException.
        boolean returnVal = false;
        if (socket == null) {
            optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                socket.sendMap(map);
                returnVal = true;
            } catch (NullPointerException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                // A closed socket ends the session: the running mode drops to NORMAL and the SDK
                // stops, yet the method still reports true.
                optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
                optimizely.stopOptimizely();
                returnVal = true;
            }
        }
        return returnVal;
    }

    @Override
    public boolean sendObjectImmediate(@NonNull JsonObject json) {
        // Same results and failure handling as sendMap, for a single JSON object sent right away.
        boolean returnVal = false;
        if (socket == null) {
            optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                socket.sendObjectImmediate(json);
                returnVal = true;
            } catch (NullPointerException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
                optimizely.stopOptimizely();
                returnVal = true;
            }
        }
        return returnVal;
    }

    @Override
    public void socketBatchBegin() {
        if (socket == null) {
            optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message on null socket");
        } else {
            // Unlike the other socket calls, batchBegin is not wrapped in try/catch, so its
            // exceptions reach the caller.
            socket.batchBegin();
        }
    }

    @Override
    public void socketBatchEnd() {
        if (socket == null) {
            optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                // An IOException here is only logged and leaves the mode unchanged. An
                // IllegalStateException stops the SDK as in sendMap.
                socket.batchEnd();
            } catch (IOException e) {
                optimizely.verboseLog(true, "Optimizely Logging","Error sending messages " + e.getLocalizedMessage());
            } catch (NullPointerException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException ex) {
                optimizely.verboseLog(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
                optimizely.stopOptimizely();
            }
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setupEditMode() {
        PreviewFloatingActionButton.start(optimizely, viewModule, this);

        socket = new OptimizelySocket(optimizely.apiToken,
                OptimizelyUtils.deviceId(), optimizely);
        // getAll collects several listeners under one message name. The view-related ones are
        // added only when visual experiments are enabled; device info, code blocks and variables
        // are always added.
        socket.addListener("getAll", new DeviceInfoListener(optimizely, this));

        // Listeners for clearChanges, changeVariation, code blocks, variables and startPreview
        // below are registered whether or not this holds.
        if (optimizely.isVisualExperimentsEnabled()) {
            socket.addListener("getAll", new EditorClearChangesListener(optimizely, this, viewModule));
            socket.addListener("getAll", new ViewsHierarchyListener(optimizely, viewModule, this));
            // screenshot exists only if initialize ran after a view module was set.
            if (screenshot != null) {
                socket.addListener("getAll", new ScreenshotListener(screenshot));
            }
            socket.addListener("getView", new ViewListener(optimizely, viewModule, this));
            socket.addListener("setViewProperty", new ViewPropertyListener(optimizely, viewModule));
            socket.addListener("getScreenshot", new ScreenshotListener(screenshot));
            socket.addListener("highlightView", new NoOpListener());
            socket.addListener("getAll", new AssetListener(this, viewModule));
            socket.addListener("getAll", new FontsListener(viewModule));
        }
        socket.addListener("clearChanges", new EditorClearChangesListener(optimizely, this, viewModule));
        socket.addListener("changeVariation", new ChangeVariationListener(optimizely, viewModule, optimizely.codeBlocks, optimizely.variables));
        socket.addListener("getAll", new CodeBlockListener(optimizely.codeBlocks));
        socket.addListener("getAll", new VariableListener(optimizely.variables));
        socket.addListener("setCodeTest", new RegisterCodeBlockListener(optimizely.codeBlocks, optimizely));
        socket.addListener("setVariable", new RegisterVariableListener(optimizely.variables, optimizely));
        socket.addListener("startPreview", new StartPreviewListener(optimizely, this));

        // The socket starts only after every listener has been added.
        socket.startSocket();
        OptimizelyClassLoaderTask loaderTask = new OptimizelyClassLoaderTask(optimizely).loadFields(true).loadPlugins(true);
        // The class loader runs on the shared pool, but get() blocks this thread until it
        // finishes. So the editor-enabled event is sent only after fields and plugins load; a
        // failure is recorded as a non-fatal component error and setup continues.
        AsyncTask loaderFuture = loaderTask.executeOnExecutor(OptimizelyThreadPoolExecutor.instance());
        try {
            loaderFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            optimizely.errorInComponent(false, OptimizelyClassLoaderTask.class.getSimpleName(),
                    e.getClass().getSimpleName(), "Unable to finish class loader task when starting edit mode");
        }
        optimizely.integrationEventsDispatcher.sendOptimizelyEditorEnabled();
    }


    @Override
    public void tearDownEditMode() {
        if (socket != null) {
            // Stops the socket but keeps the reference in the field.
            socket.stopSocket();
        }
    }


    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setupPreviewMode() {
        // Each preview setup starts with a fresh log buffer.
        optimizely.logBuffer = new OptimizelyLogBuffer();
        OptimizelyClassLoaderTask loaderTask = new OptimizelyClassLoaderTask(optimizely).loadPlugins(true).loadFields(true);
        AsyncTask loaderTaskFuture = loaderTask.executeOnExecutor(OptimizelyThreadPoolExecutor.instance());
        // Here the button starts while the class loader is still running, and get() waits for the
        // loader only afterwards.
        PreviewFloatingActionButton.start(optimizely, viewModule, this);

        try {
            loaderTaskFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            optimizely.errorInComponent(false, OptimizelyClassLoaderTask.class.getSimpleName(),
                    e.getClass().getSimpleName(), "Unable to finish class loader task when starting preview");
        }
    }

    @Override
    public void sendScreenShotToEditor() {
        // Relies on initialize having built the screenshot helper with a view module.
        screenshot.sendScreenShotToEditor();
    }

    @Override
    public void enableGesture(View view) {
        if (viewModule != null) { // We should have gesture detectors only for OptimizelyViewModule
            EditGestureListener.wrap(view, optimizely, this, viewModule);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resumed activity gets the preview button, and its launch intent is checked for a
        // short link; pausing hides the button again.
        PreviewFloatingActionButton.show(activity);
        ShortLinkHandler.handleStartActivityIntent(activity.getIntent(), optimizely, this);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PreviewFloatingActionButton.hide(activity);
    }


    @NonNull
    public OptimizelyPreview getPreviewManager() {
        return previewManager;
    }

    @Nullable
    public OptimizelySocket getSocket() {
        return socket;
    }

    @NonNull
    public OptimizelyScreenshot getScreenshot() {
        return screenshot;
    }

    @Override
    public Map<String, String> getPreviewSettings() {
        // Goes through the preview manager, so initialize must have run with an application
        // present.
        return getPreviewManager().loadPreviewSettings();
    }

    @Override
    public void replayPreviewSettings() {
        // Existing forced bucketing is cleared first so only the stored settings apply. Each entry
        // passes its value first and its key second, so an entry k to v calls forceVariation(v,
        // k).
        optimizely.getOptimizelyData().clearForceBucketingSettings();
        Map<String, String> devicePreviewSettingsMap = getPreviewSettings();
        for (Map.Entry<String, String> devicePreviewSettingsEntry : devicePreviewSettingsMap.entrySet()) {
            Optimizely.forceVariation(devicePreviewSettingsEntry.getValue(), devicePreviewSettingsEntry.getKey());
        }
    }

}
