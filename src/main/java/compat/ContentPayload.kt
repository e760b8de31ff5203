package compat

import wrappers.CompatWrapper

/** Content that a view receives, held by the platform's ContentInfo in [compat]. */
class ContentPayload(@JvmField val compat: CompatWrapper)
