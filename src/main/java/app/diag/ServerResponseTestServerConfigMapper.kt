package app.diag

/** Maps the server settings of a server response test. */
interface ServerResponseTestServerConfigMapper
