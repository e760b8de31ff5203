package component

/** The app's component under the package some listeners import; the same as [di.AppComponent]. */
typealias AppComponent = di.AppComponent
