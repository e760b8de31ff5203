package app.contract

import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.contract.ActivityResultContract as ResultContract

/**
 * Pairs a result contract with the callback that receives its result.
 */
class ContractCallbackPair(
    val contract: ResultContract<*, *>,
    val callback: ResultCallback<*>,
)
