package ads

/** Where an ad shows; its [key] files the ad in the ad cache. */
class Placement(val key: Any)
