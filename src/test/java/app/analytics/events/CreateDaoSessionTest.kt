package app.analytics.events

import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseChecks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Application's database start: the bundled radios database is copied into place and a session opens on it (job 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateDaoSessionTest {
    @Test
    fun theBundledDatabaseIsCopiedAndOpened() {
        val app = RuntimeEnvironment.getApplication()
        val session = createDaoSession(app)

        session.database.execSQL("INSERT INTO city (ID, NAME, COUNTRY, STATE) VALUES (1, 'Porto', 7, 3)")
        assertEquals(1L, session.cityDao.count())
        val path = app.getDatabasePath("ituner.sqlite").absolutePath
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertEquals(1050000, DatabaseChecks.readDatabaseVersion(it))
            assertTrue(DatabaseChecks.hasServerTimestamp(it))
        }
    }
}
