package threading

/** The diagnostics SDK's thread factory, under the name its video test uses. */
typealias AppThreadFactory = PoolThreadFactory
