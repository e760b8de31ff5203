package traffic

/** What [label] and [error] hold depends on [kind]; kind 22: a retry's marker label and the VolleyError to throw on giving up. */
class TrafficStatTagger(@JvmField val kind: Int, @JvmField val label: Any?, @JvmField val error: Any?)
