// Stand-in for Firebase In-App Messaging's display (not served here): it shows nothing.
package com.google.firebase.inappmessaging.display

/** Shows in-app messages; this stand-in has none to show. */
class FirebaseInAppMessagingDisplay
