package alarm.pipeline

/** A queue that hands its elements of type [T] on to be sent. */
interface ExecutionPipeline<T>
