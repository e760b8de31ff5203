// Stand-in for the Criteo publisher SDK, which is not served here: an annotation.
package com.criteo.publisher.annotation

/** Marks a member meant for the SDK's own adapters; [value] names the user. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class Internal(val value: String)
