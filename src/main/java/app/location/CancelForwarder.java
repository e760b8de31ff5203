package app.location;

import android.os.CancellationSignal;

public final class CancelForwarder implements CancellationSignal.OnCancelListener {
  public final ke.s_2 continuation;

  public CancelForwarder(ke.t_2 continuation) {
    this.continuation = continuation;
  }

  /**
   * The constructor accepts only ke.t_2, so this cast always succeeds.
   */
  @Override
  public final void onCancel() {
    ((ke.t_2) continuation).T(null);
  }
}
