// Stand-in for Firebase In-App Messaging's display registrar (not served here).
package com.google.firebase.inappmessaging.display

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRegistrar

class FirebaseInAppMessagingDisplayRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = emptyList()

    /** The message display that the component factory builds from [container]. */
    fun buildFirebaseInAppMessagingUI(container: ComponentContainer): FirebaseInAppMessagingDisplay =
        FirebaseInAppMessagingDisplay()
}
