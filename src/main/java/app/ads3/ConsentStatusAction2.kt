package app.ads3

/** The consent push of [ConsentStatusAction]: kinds 0 and 1 report it to Mintegral. */
typealias ConsentStatusAction2 = ConsentStatusAction
