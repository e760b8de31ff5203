package model

/** A radio station as the lists see it. */
typealias RadioItem = app.media2.Radio
