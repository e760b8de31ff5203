package app.items

/** An item of a list, which the lists tell apart by its class's name. */
interface ItemBase
