package hf

/** How a document is written out: its output settings. */
class g_2
