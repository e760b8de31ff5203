package app.diag

/** [PipelineInput], under the name the data converter uses. */
typealias PipelineTask = PipelineInput
