package app.mapping

/** The mappers of the back config: of its task settings and of its task items. */
class BackConfigMapper(
    @JvmField val taskConfigMapper: Any?,
    @JvmField val taskItemMapper: Any?,
)
