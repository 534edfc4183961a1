package balloon;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * Only the balloon is kept; each click forwards it and the view with a null first argument.
 */
public final class BalloonDismissClickListener implements View.OnClickListener {
  public final Balloon balloon;

  public BalloonDismissClickListener(ViewClickListener viewClickListener, Balloon balloon) {
    this.balloon = balloon;
  }

  @Override
  public final void onClick(View view) {
    Balloon.a(null, this.balloon, view);
  }
}
