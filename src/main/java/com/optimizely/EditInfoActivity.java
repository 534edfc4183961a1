/*
 * Lets the user restart the app in normal mode or switch it into preview. onCreate loads the
 * layout and, only while the shared Optimizely instance is active, caches its storage and editor
 * module; otherwise it finishes the activity. Both button handlers do nothing unless those two
 * fields were set. Preview sets the PREVIEW running mode and then fetches the remote data file.
 * Once the download arrives it restarts in preview mode, posted through the clicked view; if the
 * download fails it shows a toast instead.
 */
package com.optimizely;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.Network.OptimizelyNetworkResult;

public class EditInfoActivity extends OptlyActivity {

    @Nullable
    OptimizelyStorage optimizelyStorage;
    @Nullable
    OptimizelyEditorModule optimizelyEditorModule;
    @NonNull
    Optimizely optimizely = Optimizely.sharedInstance();

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.optimizely.Preview.R.layout.activity_edit_info);

        if (optimizely.isActive()) {
            optimizelyStorage = OptimizelyStorageFactory.getStorageInstance(this);
            optimizelyEditorModule = (OptimizelyEditorModule) optimizely.getEditorModule();
        } else {
            // finish() does not end onCreate, so the action bar title is still set below. The
            // fields stay null, which turns both button handlers into no-ops.
            finish();
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.optimizely.Preview.R.string.edit_info_ab_title);
        }
    }

    public void onExitButtonClick(View view) {
        if (optimizelyStorage != null && optimizelyEditorModule != null) {
            // The preview manager handles the restart; this activity keeps no state of its own for
            // it.
            optimizelyEditorModule.getPreviewManager().restartInNormalMode();
        }
    }

    public void onPreviewButtonClick(final View view) {
        if (optimizelyStorage != null && optimizelyEditorModule != null) {
            // The mode changes before the download starts, so it is already PREVIEW even when the
            // fetch fails and only the toast appears.
            optimizely.setRunningMode(Optimizely.OptimizelyRunningMode.PREVIEW);
            OptimizelyNetworkResult<String> networkResult = new OptimizelyNetworkResult<String>() {
                @Override
                public void onDownloadFinished(String result) {
                    // The download callback may arrive off the main thread, so the restart is
                    // posted to the view's queue.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            optimizelyEditorModule.getPreviewManager().restartInPreviewMode();
                        }
                    });
                }

                @Override
                public void onDownloadError(int resultCode) {
                    Toast.makeText(view.getContext(), "Unable to get preview settings", Toast.LENGTH_LONG).show();
                }
            };
            optimizely.getOptimizelyData().fetchRemoteDataFile(networkResult, false);
        }
    }
}
