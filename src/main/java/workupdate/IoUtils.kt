package workupdate

import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec

/**
 * Updates stored work in place.
 */
object IoUtils {
    /**
     * Replaces the stored spec of [newSpec]'s id by [newSpec] (keeping its state, run attempts,
     * enqueue time and a next generation) and its [tags]; work that is not running is scheduled
     * again.
     */
    @JvmStatic
    fun applyUpdate(processor: Processor, workDatabase: WorkDatabase, configuration: Configuration, schedulers: List<Scheduler>, newSpec: WorkSpec, tags: Set<String>) {
        val id = newSpec.id
        val oldSpec = workDatabase.workSpecDao().getWorkSpec(id) ?: throw IllegalArgumentException("Worker with $id doesn't exist")
        val isEnqueued = processor.isEnqueued(id)
        if (!isEnqueued) schedulers.forEach { it.cancel(id) }
        workDatabase.runInTransaction {
            workDatabase.workSpecDao().updateWorkSpec(newSpec.copy(state = oldSpec.state, runAttemptCount = oldSpec.runAttemptCount, lastEnqueueTime = oldSpec.lastEnqueueTime, generation = oldSpec.generation + 1))
            workDatabase.workTagDao().deleteByWorkSpecId(id)
            workDatabase.workTagDao().insertTags(id, tags)
            if (!isEnqueued) {
                workDatabase.workSpecDao().markWorkSpecScheduled(id, -1)
                workDatabase.workProgressDao().delete(id)
            }
        }
        if (!isEnqueued) Schedulers.schedule(configuration, workDatabase, schedulers)
    }
}
