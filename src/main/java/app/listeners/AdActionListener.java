/*
 * Callback receiving a start, indexed actions that carry a title and a captured image, and a
 * finish.
 */
package app.listeners;

import camera.result.CapturedImage;

public interface AdActionListener {

    void onStart();

    void onAction(int index, String title, CapturedImage image);

    void onFinish();
}
