package app.tasks

/** A step run with its arguments; kind 14 asks an MRAID controller's bridge to play a video. */
typealias ArgsRunnable = callbacks.SwitchRunnable
