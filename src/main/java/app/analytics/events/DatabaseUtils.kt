/*
 * Sets up the app's bundled SQLite database and also holds small JSON, drawable, lazy, number and
 * filter helpers, plus an abstract kotlinx.serialization decoder. createDaoSession drives the
 * database work: checkDatabaseSchema inspects the file in the database directory, and
 * copyAndMigrateDatabase replaces it with the asset copy while carrying over the rows of
 * user_selected_entities and podcasts. Every database file is opened through openDatabase2, which
 * turns on write-ahead logging. Progress is logged both to Logger3 and, through logDatabase, to
 * ErrorReporter. In debuggable builds the asset's version is checked on a temporary copy before
 * the real file is touched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics.events

import reporting.ErrorReporter
import E2.MultiTaskHolder
import H1.FilterGroup
import app.database.DatabaseChecks
import T4.DatabaseHelper
import U4.DatabaseStatus
import app.db.entity.DaoSession
import W7.CoroutineUtils
import com.garlano.mytuner.dataprovider.db.errors.RadiosDatabaseException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.util.Assertions
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import pf.Logger3
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Name of the file under getDatabasePath, from which the -wal and -shm side-file names are also
 * built; the asset opened in copyAndMigrateDatabase uses its own literal, so renaming one does not
 * rename the other.
 */
private const val DB_NAME = "ituner.sqlite"

/**
 * Both the debug asset check and checkDatabaseSchema compare DatabaseChecks.readDatabaseVersion
 * against this value; a mismatch yields WRONG_SCHEMA and a fresh copy.
 */
private const val SCHEMA_VERSION = 1050000

/**
 * Used both for copying the asset and for each read in countBytes, 131072 bytes per chunk.
 */
private const val COPY_OVER_BUFFER_SIZE_BYTES = 131072

/**
 * Only logHeadlessDebug and logHeadlessInfo check Log.isLoggable for this tag; logHeadlessWarning
 * always writes.
 */
private const val HEADLESS_LOG_TAG = "FIAM.Headless"


/**
 * Builds a non-string literal, so the number is written without quotes.
 */
fun Number.toPrimitive(): JsonPrimitive = JsonLiteral(this, isString = false)

/**
 * A null receiver becomes JsonNull instead of a literal, and any other string becomes a quoted
 * literal.
 */
fun String?.toPrimitive(): JsonPrimitive = when (this) {
    null -> JsonNull
    else -> JsonLiteral(this, isString = true)
}

/**
 * Always throws, putting the element's runtime class and the expected kind into the message.
 */
fun JsonElement.typeError(expected: String) {
    throw IllegalArgumentException("Element ${this::class} is not a $expected")
}

/**
 * Matching ignores case, so "TRUE" gives true, while "yes" or "1" gives null.
 */
fun JsonPrimitive.toBooleanOrNull(): Boolean? = when {
    content.equals("true", ignoreCase = true) -> true
    content.equals("false", ignoreCase = true) -> false
    else -> null
}

/**
 * Appends [count] comma separated "?" placeholders to [builder].
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    // A comma follows every placeholder except the last, so count 3 gives "?,?,?"; a count of 0 or
    // less appends nothing.
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * Makes at most two passes: a check that reports a problem leads to a copy, uses up a pass and
 * loops back to check again, so the file is opened only after checkDatabaseSchema returns
 * NO_ERRORS. When both passes are used up, it throws RadiosDatabaseException with code 2.
 */
fun createDaoSession(context: Context): DaoSession {
    Logger3.instance.debug("Creating database file...")

    // Bit test on the manifest flags, so the asset check runs only in debuggable builds.
    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        // In debuggable builds, check the schema of the bundled database on a temporary copy
        val temp = File.createTempFile("test-ituner-sqlite", ".sqlite")
        try {
            // createTempFile leaves an empty file, and removing it makes copyAndMigrateDatabase
            // find no existing file, so it skips the user-data migration for this test copy.
            temp.delete()

            copyAndMigrateDatabase(context, temp.absolutePath)
            openDatabase2(temp.absolutePath).use { db ->
                val actualVersion = DatabaseChecks.readDatabaseVersion(db)
                if (actualVersion != SCHEMA_VERSION) {
                    val message = "DaoMaster.SCHEMA_VERSION is $SCHEMA_VERSION, but code returned $actualVersion"
                    Logger3.instance.error(message)
                    // Thrown as Error, not Exception, so the IOException and SQLiteException
                    // handlers below and ordinary catch (Exception) blocks in callers do not
                    // absorb it.
                    throw Error("Wrong database in use. Did you forget to update DATABASE_VERSION? - $message")
                }
            }
        } finally {
            // Runs whether the version check passed or threw.
            temp.delete()
        }
    }
    val REPLACEMENT_ATTEMPTS = 2
    var attempts = REPLACEMENT_ATTEMPTS
    while (attempts > 0) {
        try {
            val dbPath = context.getDatabasePath(DB_NAME).absolutePath
            val shouldCopy = checkDatabaseSchema(dbPath)
            Logger3.instance.debug("shouldCopyDb() => $shouldCopy")
            logDatabase("shouldCopyDb() => $shouldCopy")
            // DB_MISSING, WRONG_SCHEMA, SETTINGS_ERROR and OTHER all lead to a copy.
            if (shouldCopy != DatabaseStatus.NO_ERRORS) {
                val success = copyAndMigrateDatabase(context, dbPath)
                if (!success) {
                    Logger3.instance.warn("Database not initialized successfully, retrying...")
                    logDatabase("Database not initialized successfully, retrying...")
                } else {
                    Logger3.instance.debug("Database replaced successfully")
                    logDatabase("Database replaced successfully")
                }
                // Even a successful copy uses up a pass, so the new file must still pass the check
                // on the next loop; two failing checks in a row end in the exception at the
                // bottom.
                attempts--
                continue
            }
        } catch (e: IOException) {
            // checkDatabaseSchema catches its own exceptions, so these come from
            // copyAndMigrateDatabase, for example from opening the asset or creating files; each
            // uses up a pass like a failed copy.
            Logger3.instance.error(e, "Exception while initializing database")
            logDatabase("Exception while initializing database => $e")
            attempts--
            continue
        } catch (e: SQLiteException) {
            Logger3.instance.error(e, "Exception while initializing database")
            logDatabase("Exception while initializing database => $e")
            attempts--
            continue
        }
        // Reached only when the check returned NO_ERRORS.
        Logger3.instance.debug("Creating DaoSession...")
        val path = context.getDatabasePath(DB_NAME).absolutePath

        // Opening the database once folds in WAL files left over from a previous session.
        val db = File(path)
        val wal = File(db.parentFile, "$DB_NAME-wal")
        val shm = File(db.parentFile, "$DB_NAME-shm")
        // The open-and-close is done only when a side file exists, and before DatabaseHelper gets
        // its connection.
        if (wal.exists() || shm.exists()) {
            val walPath = context.getDatabasePath(DB_NAME).absolutePath
            openDatabase2(walPath).use { _ ->
                Logger3.instance.debug("Synchronizing WAL from previous session...")
            }
            Logger3.instance.debug("WAL from previous session completed. Database should be consistent after this.")
        }

        val helper = DatabaseHelper(context)
        val connection = helper.writableDatabase
        connection.enableWriteAheadLogging()
        connection.execSQL("PRAGMA synchronous=NORMAL")
        connection.execSQL("PRAGMA auto_vacuum=INCREMENTAL")

        // The wrapper's primary and secondary members are both handed to DaoSession.
        val pair = MultiTaskHolder(connection)
        return DaoSession(pair.primary, pair.secondary)
    }
    // Reached only after both passes were spent on failed checks or exceptions.
    throw RadiosDatabaseException("Could not create database, check error logs for details", 2)
}

/**
 * The flags leave out CREATE_IF_NECESSARY, so a missing file makes the open fail rather than
 * creating an empty database.
 */
fun openDatabase2(path: String): SQLiteDatabase {
    return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
}

/**
 * Saves the rows of two user tables from the existing file, copies the asset to a temp file beside
 * the target, compares byte counts, writes the saved rows into the copy and, only if the counts
 * matched, moves the copy over the target. Returns the result of the size comparison; migration
 * failures are only logged.
 */
fun copyAndMigrateDatabase(context: Context, targetPath: String): Boolean {
    val tableChanges = hashMapOf<String, List<ContentValues>>()
    // Keep the user data of the existing database
    if (File(targetPath).exists()) {
        try {
            val oldDb = openDatabase2(targetPath)
            try {
                val cursor =
                    oldDb.query("user_selected_entities", arrayOf("*"), null, null, null, null, null)
                tableChanges["user_selected_entities"] = cursor.use { cursorToContentValuesList(it) }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            try {
                val cursor = oldDb.query("podcasts", arrayOf("*"), null, null, null, null, null)
                tableChanges["podcasts"] = cursor.use { cursorToContentValuesList(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            oldDb.close()
        } catch (e1: Exception) {
            Logger3.instance.warn(e1, "Exception loadMigrationCursors")
        }
    }
    // Copy the bundled database to a temporary file next to the target
    val target = File(targetPath)
    // For a target at databases/ituner.sqlite, this gives databases/temp-ituner.sqlite, which
    // keeps the later renameTo within one directory.
    val tempPath = File(target.parent, "temp-${target.name}").absolutePath
    // Removes a temp file left by an earlier run.
    val tempFile = File(tempPath).also { it.delete() }
    tempFile.parentFile!!.mkdirs()
    tempFile.createNewFile()
    context.assets.open("ituner.sqlite").use { input ->
        FileOutputStream(tempPath).buffered().use { output ->
            input.copyTo(output, COPY_OVER_BUFFER_SIZE_BYTES)
        }
    }

    // Make sure that the copied file size is correct
    fun InputStream.countBytes(): Int {
        // Reads until read returns -1, so the stream is used up and cannot be read again.
        var totalBytes = 0
        val buff = ByteArray(COPY_OVER_BUFFER_SIZE_BYTES)
        var len: Int
        while (read(buff).also { len = it } != -1) {
            totalBytes += len
        }
        return totalBytes
    }

    val correctlyReplaced = try {
        // The asset is opened a second time because the copy used up the first stream; only
        // lengths are compared, not contents.
        val assetsInputStreamLength = context.assets.open("ituner.sqlite").use { it.countBytes() }
        val targetLength = tempFile.inputStream().buffered().use { it.countBytes() }
        assetsInputStreamLength == targetLength
    } catch (e: Exception) {
        Logger3.instance.error("Error counting bytes")
        e.printStackTrace()
        false
    }

    // Empty when the target did not exist or both reads threw; a table that had no rows still adds
    // an entry holding an empty list.
    if (tableChanges.isNotEmpty()) {
        try {
            val updatedDb = openDatabase2(tempPath)

            tableChanges.keys.forEach { item ->
                tableChanges[item]!!.forEach { cv ->
                    try {
                        // replace is INSERT OR REPLACE, so a saved row whose key collides with a
                        // bundled row overwrites it; every value arrives as text and SQLite column
                        // affinity converts it back.
                        updatedDb.replace(item, null, cv)
                        Logger3.instance.debug("saving table: $item")
                    } catch (e1: Throwable) {
                        CoroutineUtils.report(e1)
                    }
                }
            }
            updatedDb.close()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
    // On a size mismatch the target is left as it was, the temp file stays behind, and the
    // caller's loop decides whether to retry.
    if (correctlyReplaced) {
        // Replace the old database with the copy
        val oldDatabase = File(targetPath)
        // Each step's Boolean result is only written to the logs, through both Logger3 and
        // ErrorReporter.
        logDatabase("Deleted old database? ${oldDatabase.delete()}".also { Logger3.instance.info(it) })
        logDatabase("Created parent dirs? ${oldDatabase.parentFile!!.mkdirs()}".also { Logger3.instance.info(it) })
        logDatabase("Created empty database file? ${oldDatabase.createNewFile()}".also { Logger3.instance.info(it) })
        logDatabase("Renaming final database? ${tempFile.renameTo(oldDatabase)}".also { Logger3.instance.info(it) })
    }
    return correctlyReplaced
}

/**
 * Every cell is read with getString, so an integer 42 becomes "42" and a NULL cell stays null; a
 * null cursor or one with no rows gives an empty list, because moveToFirst on an empty cursor
 * leaves it after the last row.
 */
fun cursorToContentValuesList(cursor: Cursor?): List<ContentValues> {
    if (cursor == null) return emptyList()
    val array = mutableListOf<ContentValues>()
    cursor.moveToFirst()
    while (!cursor.isAfterLast) {
        val contentValues = ContentValues()
        for (i in 0 until cursor.columnCount) {
            contentValues.put(cursor.getColumnName(i), cursor.getString(i))
        }
        array.add(contentValues)
        cursor.moveToNext()
    }
    return array
}

/**
 * Prefixes each line with "DatabaseManager: " before handing it to ErrorReporter.
 */
fun logDatabase(message: String) {
    ErrorReporter.getInstance().log("DatabaseManager: $message")
}

/**
 * By default Android logs only INFO and above for a tag, so these lines are dropped unless the
 * tag's level is lowered.
 */
fun logHeadlessDebug(message: String) {
    if (Log.isLoggable(HEADLESS_LOG_TAG, Log.DEBUG)) {
        Log.d(HEADLESS_LOG_TAG, message)
    }
}

fun logHeadlessInfo(message: String) {
    if (Log.isLoggable(HEADLESS_LOG_TAG, Log.INFO)) {
        Log.i(HEADLESS_LOG_TAG, message)
    }
}

fun logHeadlessWarning(message: String) {
    Log.w(HEADLESS_LOG_TAG, message)
}

/**
 * A missing file returns DB_MISSING without opening anything. Otherwise the version is checked
 * first, then the server timestamp; once both pass, every remaining branch yields NO_ERRORS,
 * though their queries still run and any exception turns the result into OTHER. The database is
 * closed in finally.
 */
fun checkDatabaseSchema(dbPath: String): DatabaseStatus {
    if (!File(dbPath).exists()) return DatabaseStatus.DB_MISSING

    var db: SQLiteDatabase? = null
    return try {
        db = openDatabase2(dbPath)
        val actualSchemaVersion = DatabaseChecks.readDatabaseVersion(db)
        when {
            actualSchemaVersion != SCHEMA_VERSION -> DatabaseStatus.WRONG_SCHEMA
            !DatabaseChecks.hasServerTimestamp(db) -> DatabaseStatus.SETTINGS_ERROR
            listOf("radio", "radios_cities", "radios_genres", "country", "city", "state", "settings")
                .any { DatabaseChecks.isTableMissingOrEmpty(db, it) } -> DatabaseStatus.NO_ERRORS
            DatabaseChecks.hasNearbyRadios(db) -> DatabaseStatus.NO_ERRORS
            else -> DatabaseStatus.NO_ERRORS
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DatabaseStatus.OTHER
    } finally {
        db?.close()
    }
}

/**
 * Uses Kotlin's default synchronized mode.
 */
fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> =
    lazy(initializer)

/**
 * The caller's mode decides whether, and how, first access is guarded across threads.
 */
fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    lazy(mode, initializer)

/**
 * Returns normally for any non-null value.
 */
fun requireNonNullResult(provided: Any?) {
    if (provided == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * A null color leaves the tint unchanged; otherwise the same color applies to every state.
 */
fun Drawable.setTint(@ColorInt color: Int?) {
    if (color != null) {
        DrawableCompat.setTintList(this, ColorStateList.valueOf(color))
    }
}

/**
 * Density scales dp to px with truncation: at 1.5, 25 dp becomes 37.5 and then 37 px. A size that
 * ends up at 0 px makes createBitmap throw. setBounds changes the receiver, which keeps the new
 * bounds after the copy is returned.
 */
fun Drawable.resize(context: Context, wDp: Int?, hDp: Int?): Drawable {
    if (wDp == null || hDp == null) return this

    val density = context.resources.displayMetrics.density
    val wPx = (wDp * density).toInt()
    val hPx = (hDp * density).toInt()
    val bitmap = Bitmap.createBitmap(wPx, hPx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    setBounds(0, 0, wPx, hPx)
    draw(canvas)

    return BitmapDrawable(context.resources, bitmap)
}

/**
 * min is tested first, so when min is greater than max, values below min return min and every
 * other value returns max.
 */
fun Int.clamp(min: Int, max: Int): Int {
    if (this < min) return min
    if (this > max) return max
    return this
}

/**
 * Merges the groups of [filterPool] named by [ids] into [target].
 * With a null [target], returns null when [ids] is null, the single named group when there is one,
 * and a new group merging all named groups when there are several.
 * With a non-null [target], returns [target] after merging the named groups into it.
 */
fun mergeFilterGroups(target: FilterGroup?, ids: Array<String>?, filterPool: Map<String, FilterGroup?>): FilterGroup? {
    // With a null target, an empty ids array matches no branch and null is returned. A single id
    // returns the pool's own instance, so later merges into the result change that pooled group;
    // an id missing from the pool gives null. With a non-null target and null or empty ids, the
    // target comes back unchanged.
    var f = target
    when {
        f == null -> {
            when {
                ids == null -> {
                    return null
                }
                ids.size == 1 -> f = filterPool[ids[0]]
                ids.size > 1 -> {
                    // A new group is built so the pooled groups are not merged into each other.
                    val g: FilterGroup = FilterGroup()
                    for (i in 0 until ids.size) {
                        val id = ids[i]
                        g.merge(filterPool[id])
                    }
                    f = g
                }
            }
        }
        ids != null && ids.size == 1 -> {
            f.merge(filterPool.get(ids[0]))
        }
        ids != null && ids.size > 1 -> {
            for (i in 0 until ids.size) {
                val id = ids[i]
                f.merge(filterPool.get(id))
            }
        }
    }
    return f
}

/**
 * Decoder that reads every untyped value through [decodeValue], which fails unless overridden.
 * Also decodes metadata from input buffers through [decodeMetadata].
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseDecoder : Decoder, CompositeDecoder {

    /**
     * Inline values are read from this same decoder.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    abstract override fun decodeByte(): Byte

    /**
     * Every element reader ignores the descriptor and index and forwards to the matching
     * single-value reader, so the order of reads depends entirely on the subclass.
     */
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * Throws if data is null, and checkArgument throws unless the buffer starts at position 0 and
     * is backed by an array at offset 0; decode-only buffers return null without calling
     * decodeMetadata.
     */
    open fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        val data = inputBuffer.data!!
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return if (inputBuffer.isDecodeOnly) null else decodeMetadata(inputBuffer, data)
    }

    /**
     * Receives the same ByteBuffer that decode checked.
     */
    abstract fun decodeMetadata(inputBuffer: MetadataInputBuffer, data: ByteBuffer): Metadata?

    open fun decodeValue(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * With beginStructure returning this, nested structures share this decoder's state, and ending
     * one needs no work.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    /**
     * decodeValue is typed Nothing, so it can stand in for any return type. Enum, float, double,
     * boolean, char and string reads fail unless a subclass overrides them or decodeValue; byte,
     * short, int and long must be implemented.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue()

    abstract override fun decodeShort(): Short

    override fun decodeFloat(): Float = decodeValue()

    override fun decodeDouble(): Double = decodeValue()

    override fun decodeBoolean(): Boolean = decodeValue()

    override fun decodeChar(): Char = decodeValue()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeString(): String = decodeValue()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Always reporting a value present means this base never decodes a nullable value as null.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * With decodeNotNullMark always true, the condition is always false, so this always reads
     * through decodeSerializableValue.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? =
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)

    /**
     * previousValue is ignored, so each element is decoded fresh.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)
}
