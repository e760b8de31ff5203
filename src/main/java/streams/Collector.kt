package streams

/** The collector of a flow's values: the coroutines library's, under the name the code uses. */
typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>
