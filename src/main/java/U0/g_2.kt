package U0

/** The media data of a load event. */
class g_2
