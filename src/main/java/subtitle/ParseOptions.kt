package subtitle

/** Which cues a subtitle parse gives. */
class ParseOptions
