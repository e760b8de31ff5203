package querysupport

import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/** The conditions of a query, all of which a row must meet. */
class WhereClause(private val builder: QueryBuilder<*>) {
    fun add(condition: WhereCondition, vararg more: WhereCondition) {
        builder.where(condition, *more)
    }
}
