package app.view

/** View helpers, [util.LayoutUtils]. */
typealias LayoutUtils = util.LayoutUtils
