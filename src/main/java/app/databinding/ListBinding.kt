package app.databinding

/** View binding for layout fragment_list, [app.json.FragmentBinding]. */
typealias ListBinding = app.json.FragmentBinding
