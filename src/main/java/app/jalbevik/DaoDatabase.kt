package app.jalbevik

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.Database

/** The database that the DAO reads and writes, for running its changes in one transaction. */
internal val AbstractDao<*, *>.db: Database
    get() = database

/** The platform database under the DAO's database. */
internal val Database.sqlite: Any
    get() = rawDatabase
