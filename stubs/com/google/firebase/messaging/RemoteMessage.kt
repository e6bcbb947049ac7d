// Stand-in for Firebase Cloud Messaging's message: its notification's title and body.
package com.google.firebase.messaging

/**
 * Holds only the notification; Firebase's message also carries data, sender and ids.
 */
class RemoteMessage(val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
