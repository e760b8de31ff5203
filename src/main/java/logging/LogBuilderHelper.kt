package logging

/** Log and error texts, [strings.LogBuilderHelper]. */
typealias LogBuilderHelper = strings.LogBuilderHelper
