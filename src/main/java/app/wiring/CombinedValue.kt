package app.wiring

/** A value of one of the flows that a combine joins; the flows may emit any type. */
typealias CombinedValue = Any
