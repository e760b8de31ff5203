package work

/** Marks one piece of work handed to a cache. */
class WorkToken
