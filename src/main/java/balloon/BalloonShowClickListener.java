package balloon;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * The callback and the balloon are kept; each click forwards them with the view.
 */
public final class BalloonShowClickListener implements View.OnClickListener {
  private final BalloonCallback balloonCallback;
  public final Balloon balloon;

  public BalloonShowClickListener(BalloonCallback balloonCallback, Balloon balloon) {
    this.balloonCallback = balloonCallback;
    this.balloon = balloon;
  }

  @Override
  public final void onClick(View view) {
    Balloon.e(this.balloonCallback, this.balloon, view);
  }
}
