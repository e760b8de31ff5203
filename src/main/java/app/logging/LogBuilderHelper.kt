package app.logging

/** Log and error texts, [strings.LogBuilderHelper]. */
typealias LogBuilderHelper = strings.LogBuilderHelper
