package app.view.support

/** The build's settings, as the ad metrics' queue settings receive them. */
class BuildConfigWrapper
