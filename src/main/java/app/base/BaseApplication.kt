package app.base

import android.app.Application

/**
 * The Application that the app's own application classes build on.
 */
abstract class BaseApplication : Application()
