package model

import app.db.entity.City

/** A city as the lists see it: its stored row (entity). */
class CityItem(@JvmField val entity: City)
