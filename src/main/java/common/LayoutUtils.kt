package common

/** View, inflater and process helpers, [util.LayoutUtils]. */
typealias LayoutUtils = util.LayoutUtils
