// Stand-in for the Criteo publisher SDK, which is not served here: a metric.
package com.criteo.publisher.csm

/** The timing of one bid request, queued to be sent. */
class Metric
