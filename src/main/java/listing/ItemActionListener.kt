package listing

/** Told when a list item is selected or its favourite button is pressed. */
typealias ItemActionListener = app.search2.ItemCallback
