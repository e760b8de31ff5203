/*
 * Kotlin DSL helpers for Pii: they build a new message, or copy an existing one, through a block.
 */
@file:JvmName("PiiKtKt")

package quasavel.v1

inline fun _initializepii(block: PiiKt.Dsl.() -> Unit): PiiOuterClass.Pii =
    PiiKt.Dsl._create(PiiOuterClass.Pii.newBuilder()).apply { block() }._build()

inline fun PiiOuterClass.Pii.copy(block: PiiKt.Dsl.() -> Unit): PiiOuterClass.Pii =
    PiiKt.Dsl._create(this.toBuilder()).apply { block() }._build()
