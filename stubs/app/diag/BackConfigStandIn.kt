// Stand-in for the network-diagnostics SDK's server-side back config, which can't be had (its
// server is reached only with the SDK's encoded secret): one task for each measurement it runs.
package app.diag

/** The back config that the SDK's task initialisation applies, in the form its server sends. */
object BackConfigStandIn {
    const val JSON =
        """{"content":{"lastModifiedAt":"","metaId":0,"config_id":0,"config_hash":"","cohort_id":"",""" +
            """"config":{"tasks":[{"name":"DOWNLOAD"},{"name":"VIDEO"},{"name":"CELL"}],"use_telephony_call_state":false}}}"""
}
