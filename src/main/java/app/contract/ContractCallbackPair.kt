package app.contract

import app.result.ResultContract

/**
 * Pairs a result contract with the callback that receives its result.
 */
class ContractCallbackPair(
    val contract: ResultContract<*, *>,
    val callback: ResultCallback<*>,
)
