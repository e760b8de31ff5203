package app.content

import org.greenrobot.greendao.database.Database

/** The platform database under greenDAO's [Database]. */
internal val Database.delegate: Any get() = rawDatabase
