package querybuilding

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.CloseableListIterator
import org.greenrobot.greendao.query.Join
import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder
import querysupport.WhereClause

/**
 * A query over the rows of [dao], built up step by step on greenDAO's QueryBuilder: conditions
 * ([whereClause]), order, joins, distinct and limit. A raw order put into [orderBuilder] follows
 * the orders given before, and is applied when the query runs.
 */
class QueryComposer<T>(dao: AbstractDao<T, *>) {

    @JvmField
    val builder: QueryBuilder<T> = dao.queryBuilder()

    /** The conditions the rows must meet. */
    @JvmField
    val whereClause = WhereClause(builder)

    /** A raw ORDER BY part, e.g. a distance computed in SQL. */
    @JvmField
    var orderBuilder: StringBuilder? = null

    private val joins = HashMap<String, Join<*, *>>()

    /** Set to true to keep each row once, when joins repeat it. */
    var distinct: Boolean = false
        set(value) {
            if (value && !field) builder.distinct()
            field = value
        }

    /** Orders by [properties], " ASC" or " DESC". */
    fun orderBy(direction: String, vararg properties: Property) {
        if (direction.trim().equals("DESC", ignoreCase = true)) {
            builder.orderDesc(*properties)
        } else {
            builder.orderAsc(*properties)
        }
    }

    /** Joins the rows of [destination] whose [destinationProperty] equals [sourceProperty]. */
    fun <J> join(sourceProperty: Property, destination: Class<J>, destinationProperty: Property): Join<T, J> {
        val join = builder.join(sourceProperty, destination, destinationProperty)
        joins[join.tablePrefix] = join
        return join
    }

    /**
     * Joins the rows of [destination] to those of the join whose table prefix is
     * [sourceTablePrefix], on [sourceProperty] = [destinationProperty].
     */
    @Suppress("UNCHECKED_CAST")
    fun <J> addJoin(
        sourceTablePrefix: String,
        sourceProperty: Property,
        destination: Class<J>,
        destinationProperty: Property
    ): Join<*, *> {
        val source = joins[sourceTablePrefix] as Join<Any?, T>
        val join = builder.join(source, sourceProperty, destination, destinationProperty)
        joins[join.tablePrefix] = join
        return join
    }

    fun limit(limit: Int) {
        builder.limit(limit)
    }

    fun list(): List<T> = prepared().list()

    fun listIterator(): CloseableListIterator<T> = prepared().listIterator()

    fun unique(): T? = prepared().unique()

    fun count(): Long = prepared().count()

    fun build(): Query<T> = prepared().build()

    private fun prepared(): QueryBuilder<T> {
        val order = orderBuilder
        if (!order.isNullOrEmpty()) {
            builder.orderRaw(order.toString())
            orderBuilder = null
        }
        return builder
    }
}
