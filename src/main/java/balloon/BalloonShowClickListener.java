package balloon;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * Only the balloon is kept; each click forwards it and the view with a null first argument.
 */
public final class BalloonShowClickListener implements View.OnClickListener {
  public final Balloon balloon;

  public BalloonShowClickListener(BalloonCallback balloonCallback, Balloon balloon) {
    this.balloon = balloon;
  }

  @Override
  public final void onClick(View view) {
    Balloon.e(null, this.balloon, view);
  }
}
