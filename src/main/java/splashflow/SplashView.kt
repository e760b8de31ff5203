package splashflow

/**
 * The screen that a [presenters.SplashPresenter] drives: the splash activity.
 */
interface SplashView
