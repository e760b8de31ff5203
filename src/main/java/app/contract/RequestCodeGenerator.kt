package app.contract

import kotlin.random.Random

// Random request code in the range [0x10000, Int.MAX_VALUE]
val nextRequestCode: () -> Int = { Random.nextInt(2147418112) + 65536 }
