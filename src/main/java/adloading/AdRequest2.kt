package adloading

/** An ad asked for by the ad cache; its [id] files the loaded ad. */
class AdRequest2(val id: Any)
