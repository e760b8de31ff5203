package app.rater

/** The host of [RateFragment], which the rate and close buttons finish. */
interface RateListener
