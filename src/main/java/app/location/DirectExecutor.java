/*
 * Executor that runs each command synchronously on the calling thread before execute returns, so
 * exceptions reach the caller.
 */
package app.location;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public static final DirectExecutor DIRECT = new DirectExecutor();

  @Override
  public final void execute(Runnable cmd) {
    cmd.run();
  }
}
