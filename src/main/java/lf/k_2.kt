package lf

import java.util.concurrent.Executor

/** A call whose callbacks run on [b]. */
class k_2(@JvmField val b: Executor)
