package app.migration

/** A Room migration from its start version to its end version. */
typealias DbMigration = androidx.room.migration.Migration
