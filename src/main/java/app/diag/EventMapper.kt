package app.diag

/** Maps a diagnostics record to the column map it is stored or reported as. */
interface EventMapper {
    fun onEvent(input: Any): Any
}
