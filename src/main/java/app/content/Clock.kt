package app.content

import app.ads3.RadioApplication
import app.db.entity.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao

/**
 * The user's content store (favourites and recents) in the app database; the repositories take an
 * instance, and the database session is reached through the companion.
 */
class Clock {

    companion object {

        /** The app's database session (reopened when its connection was closed). */
        @JvmStatic
        fun daoSession(): DaoSession = RadioApplication.instance!!.databaseHelper

        /** The session holding the current user's selections; the same as [daoSession]. */
        @JvmStatic
        fun currentUser(): DaoSession = daoSession()

        /** The same as [daoSession]. */
        @JvmStatic
        fun getDefault(): DaoSession = daoSession()

        /** The DAO of the user's selections (favourites and recents). */
        @JvmStatic
        fun userSelectedDao(): GDAOUserSelectedEntityDao = daoSession().userSelectedEntityDao
    }
}
