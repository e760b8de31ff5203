// Stand-in for Firebase Remote Config (not served here): publishes the rollouts.
package app.firebase

/** Maps configs to rollouts ([mapper]) and tells the listeners on [executor]. */
class RolloutsPublisher(val mapper: Any?, val executor: Any?)
