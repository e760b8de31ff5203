package app.navigation

/** A link's target that the main screen opens: a home tab, a radio or a podcast's episodes. */
interface BillingResult
