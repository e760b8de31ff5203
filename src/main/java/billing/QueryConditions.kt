package billing

import app.db.entity.Country
import app.db.entity.Radio
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

/** The condition that this column equals [value] (greenDAO's eq). */
fun Property.isEqualTo(value: Any?): WhereCondition = eq(value)

/** The condition that this column differs from [value] (greenDAO's notEq). */
fun Property.isNotEqualTo(value: Any?): WhereCondition = notEq(value)

/** Whether the country's stations are grouped by state. */
val Country.usesStates: Boolean get() = hasStates == true

/** Whether the station is hidden from the lists. */
val Radio.hidden: Boolean get() = isHidden == true
