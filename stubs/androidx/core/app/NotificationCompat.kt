// Stand-in for AndroidX Core (served only as an AAR): its Builder is the platform's Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.content.Context

class NotificationCompat {
    /**
     * AndroidX's Builder does not extend Notification.Builder and also works below API 26.
     */
    class Builder(context: Context, channelId: String) : Notification.Builder(context, channelId)
}
