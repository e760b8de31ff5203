/*
 * Resumption frame for GtWorker.doWork; on resume it saves the result, sets the sign bit of label
 * and calls doWork with itself so the work continues.
 */
package app.location;

import de.geo.truth.components.work.GtWorker;

public final class WorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;

  public int label;

  public final GtWorker worker;

  public WorkerContinuation(GtWorker worker, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return worker.doWork(this);
  }
}
