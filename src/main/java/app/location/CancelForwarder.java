package app.location;

import android.os.CancellationSignal;

public final class CancelForwarder implements CancellationSignal.OnCancelListener {
  public final kotlinx.coroutines.Deferred continuation;

  public CancelForwarder(kotlinx.coroutines.CompletableDeferred continuation) {
    this.continuation = continuation;
  }

  /**
   * The constructor accepts only a CompletableDeferred, so this cast always succeeds.
   */
  @Override
  public final void onCancel() {
    ((kotlinx.coroutines.CompletableDeferred) continuation).complete(null);
  }
}
