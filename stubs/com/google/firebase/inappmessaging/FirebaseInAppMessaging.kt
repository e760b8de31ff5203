// Stand-in for Firebase In-App Messaging (not served here): no campaigns are fetched, so no message is shown.
package com.google.firebase.inappmessaging

/** The in-app messaging entry point; this stand-in triggers nothing. */
class FirebaseInAppMessaging
