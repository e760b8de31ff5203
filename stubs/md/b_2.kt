// The name app/cues/CueTimeline.kt uses for RxJava's Disposable.
package md

typealias b_2 = io.reactivex.disposables.Disposable
