package diagnostics

/** Turns a task's [PipelineData] into the extras of the system's job or alarm. */
interface BundleMapper {
    fun map(data: PipelineData): Any?
}
