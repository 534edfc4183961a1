package balloon;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * The listener and the balloon are kept; each click forwards them with the view.
 */
public final class BalloonDismissClickListener implements View.OnClickListener {
  private final ViewClickListener viewClickListener;
  public final Balloon balloon;

  public BalloonDismissClickListener(ViewClickListener viewClickListener, Balloon balloon) {
    this.viewClickListener = viewClickListener;
    this.balloon = balloon;
  }

  @Override
  public final void onClick(View view) {
    Balloon.a(this.viewClickListener, this.balloon, view);
  }
}
