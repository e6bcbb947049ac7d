/*
 * Drives the app under Robolectric against a local HTTP server that answers its update request. It
 * checks what the launch screen shows, which screens it starts, how the web screen treats links,
 * and what a push posts. launch() holds the server's reply on a latch until the first loading
 * state is read, then idles the main looper until the answer lands. Each test then pops the
 * started intents off the activity's shadow.
 */
package com.brasarix.earning.likeshare

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import com.zhouyou.http.EasyHttp
import ezy.ui.layout.LoadingLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://example.org/a"

    /**
     * Returns the controller and a state string in the form "before>after". For example,
     * "Loading>" means the reply led to showContent, which sets empty text, and "Loading>Empty"
     * means it led to showEmpty.
     */
    private fun launch(status: Int, json: String): Pair<ActivityController<MainActivity>, String> {
        // Keeps the handler from replying until the first state is captured, so the reply cannot
        // race setup and Loading is always seen first.
        val answer = CountDownLatch(1)
        // Port 0 takes any free port; the real one is read back below to build the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/get_app_update") {
            answer.await()
            it.sendResponseHeaders(status, 0)
            it.responseBody.use { out -> out.write(json.toByteArray()) }
        }
        server.start()
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:${server.address.port}/")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val state = controller.get().findViewById<LoadingLayout>(R.id.loadingLayout)
        val shown = "${state.text}>"
        answer.countDown()
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so callbacks
        // posted there by the HTTP thread run. It stops sleeping once the text leaves Loading.
        for (i in 1..100) if (state.text == "Loading") {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        server.stop(0)
        println("launch screen showed $shown${state.text} for $status $json")
        return controller to shown + state.text
    }

    @Test
    fun launchOpensTheServedUrlOnce() {
        // The extra "other" field checks that unknown keys in the reply are tolerated.
        val (controller, states) = launch(200, """{"open":1,"url":"$url","other":2}""")
        assertEquals("Loading>", states)
        val shadow = shadowOf(controller.get())
        // The launch starts two activities: a view of the URL, and WebActivity with the URL as an
        // extra. Pause and resume below must not start either again.
        val outer = shadow.nextStartedActivity
        val inside = shadow.nextStartedActivity
        println("started $inside ${inside.extras} and $outer")
        assertEquals(Intent.ACTION_VIEW to url, outer.action to outer.dataString)
        assertEquals(WebActivity::class.java.name to url, inside.component!!.className to inside.getStringExtra("url"))
        controller.pause().resume()
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun launchStartsNothingUnlessOpenWithUrl() {
        // An open flag of 0, or an empty URL, must start nothing. A 500 reply goes to onError and
        // shows Empty.
        for (json in listOf("""{"open":0,"url":"$url"}""", """{"open":1,"url":""}""")) {
            val (controller, states) = launch(200, json)
            assertEquals("Loading>", states)
            assertNull(shadowOf(controller.get()).nextStartedActivity)
        }
        assertEquals("Loading>Empty", launch(500, "{}").second)
    }

    @Test
    fun webScreenLoadsTheUrlAndHandsApksOut() {
        val intent = Intent(app, WebActivity::class.java).putExtra("url", url)
        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        val activity = controller.get()
        val view = activity.findViewById<WebView>(R.id.webView)
        val web = shadowOf(view)
        val shadow = shadowOf(activity)
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled)
        // Creating WebActivity also starts a view of the URL itself.
        assertEquals(url, shadow.nextStartedActivity.dataString)
        controller.pause().resume()
        assertNull(shadow.nextStartedActivity)
        // Any link containing .apk, even with a query, is handed to another activity and not
        // loaded in the WebView. Other links stay in the WebView and start nothing.
        for (link in listOf("$url.apk", "$url.apk?v=2", "$url.html")) {
            assertEquals(".apk" in link, web.webViewClient.shouldOverrideUrlLoading(view, link))
            assertEquals(link.takeIf { ".apk" in it }, shadow.nextStartedActivity?.dataString)
        }
    }

    @Test
    fun pushPostsANotificationThatOpensTheApp() {
        // Checks that the manifest registers the service for Firebase's messaging action in this
        // package.
        val service = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseMessagingService::class.java.name, service.serviceInfo.name)
        // The service is driven directly, since nothing delivers real pushes here.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(RemoteMessage.Notification("Title", "Body")))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        println("push posted $notification ${notification.extras}")
        assertEquals("channelId", notification.channelId)
        assertEquals("Title" to "Body", notification.extras.getString(Notification.EXTRA_TITLE) to notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.mipmap.ic_launcher_logo, notification.smallIcon.resId)
        // Auto-cancel lets a tap dismiss the notification while its content intent opens
        // MainActivity.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
