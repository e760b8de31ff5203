package tops

/** An activity that can show the [TopsMenuDialog]; it asks nothing of its host. */
interface TopsMenuHost
