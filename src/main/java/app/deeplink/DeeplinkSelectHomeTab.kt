/*
 * Deeplink action holding a nullable home tab key; NavigationItemHandler ignores it.
 */
package app.deeplink

data class DeeplinkSelectHomeTab(
    private val tabKey: String?
) : DeeplinkAction {
    fun getTabKey(): String? = tabKey
}
