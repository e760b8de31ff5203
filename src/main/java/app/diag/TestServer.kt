/*
 * Holds a test server's endpoint and name, with equality, hash code and string form all based on
 * both fields.
 */
package app.diag

class TestServer(
   @JvmField val endpoint: String,
    @JvmField val name: String
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is TestServer) {
            return false
        }
        val testServer = obj
        if (endpoint != testServer.endpoint) {
            return false
        }
        if (name != testServer.name) {
            return false
        }
        return true
    }

    /**
     * Combines the two hashes as endpoint times 31 plus name, so equal servers always hash alike.
     */
    override fun hashCode(): Int {
        return endpoint.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "TestServer(endpoint=$endpoint, name=$name)"
    }
}
