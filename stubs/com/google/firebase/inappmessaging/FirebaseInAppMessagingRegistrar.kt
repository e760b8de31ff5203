// Stand-in for Firebase In-App Messaging's component registrar (not served here).
package com.google.firebase.inappmessaging

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRegistrar

class FirebaseInAppMessagingRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = emptyList()

    /** The in-app messaging instance that the component factory builds from [container]. */
    fun providesFirebaseInAppMessaging(container: ComponentContainer): FirebaseInAppMessaging = FirebaseInAppMessaging()
}
