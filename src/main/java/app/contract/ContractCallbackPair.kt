/*
 * Pairs an activity result contract with a callback, both with wildcard types.
 */
package app.contract

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ContractCallbackPair(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>,
)
