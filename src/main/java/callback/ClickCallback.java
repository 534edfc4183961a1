package callback;

import android.view.View;

/**
 * Click listener that the data binding layouts hand to their views. Each instance carries the id
 * of the callback in its layout and passes it with the clicked view to the binding.
 */
public final class ClickCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
