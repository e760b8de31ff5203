package model

import app.db.entity.RadioList

/** A list of radios (e.g. a top list) as the lists see it: its stored row (entity). */
class RadioListItem(@JvmField val entity: RadioList)
