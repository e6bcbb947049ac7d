// Stand-in for the Firebase push service: an Android Service that is handed messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent

abstract class FirebaseMessagingService : Service() {
    /**
     * Returns no binder and receives nothing; Firebase's service handles incoming message intents
     * itself.
     */
    override fun onBind(intent: Intent?) = null
    open fun onNewToken(token: String) {}
    abstract fun onMessageReceived(remoteMessage: RemoteMessage)
}
