// Stand-in for the geo-truth location SDK's background worker (the SDK is not served here).
package de.geo.truth.components.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.location.GtDatabaseProvider;
import app.location.WorkerContinuation;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The SDK's scheduled work: it runs the location service's work (suspending in {@link WorkerContinuation}
 * while it waits), then succeeds.
 */
public class GtWorker extends CoroutineWorker {

    public GtWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> completion) {
        WorkerContinuation frame;
        if (completion instanceof WorkerContinuation
                && (((WorkerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (WorkerContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new WorkerContinuation(this, completion);
        }
        if (frame.label == 0) {
            frame.label = 1;
            Object result = GtDatabaseProvider.INSTANCE.get(getApplicationContext()).runWork(frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(frame.result);
        }
        return ListenableWorker.Result.success();
    }
}
