// Stand-in for the Criteo publisher SDK, which is not served here: the context of a request.
package com.criteo.publisher.context

/** Data about the page or screen an ad is requested for. */
class ContextData
