/*
 * Owns one coroutine scope on the Default dispatcher with a SupervisorJob and a
 * RootAwareExceptionHandler, and launches collection blocks in it. Because the job is a
 * SupervisorJob, one failing child does not cancel the scope or its siblings.
 */
package app.location;

public final class LocationScope {
  public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

  public final ErrorPolicy errorPolicy;

  public volatile kotlinx.coroutines.CoroutineScope scope;

  public LocationScope() {
    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    ErrorPolicy createdOptions = new ErrorPolicy();
    // Assigned before the scope because RootAwareExceptionHandler receives this while construction is
    // still running.
    dispatcher = defaultDispatcher;
    errorPolicy = createdOptions;
    scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(dispatcher).plus(new RootAwareExceptionHandler(this)));
  }

  public static kotlinx.coroutines.Job collectWithin(LocationScope owner, kotlin.jvm.functions.Function2 block) {
    kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
    // Starts at once with no added context, so the block inherits the scope's dispatcher and
    // handler; the returned Job cancels only this block.
    return kotlinx.coroutines.BuildersKt.launch(owner.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, start, block);
  }
}
