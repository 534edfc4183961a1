package gesture

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Recognises a single tap, so a GestureDetector built with it reports true from onTouchEvent only
 * for a click; swipes and flings are left to the view.
 */
class ClickGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
