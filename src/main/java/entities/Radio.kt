package entities

/** A stored radio row. */
typealias Radio = app.db.entity.Radio
