// Stand-in for the EasyHttp library: the members the app calls, sending real GETs through OkHttp.
package com.zhouyou.http

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.concurrent.thread

class EasyHttp {
    private var baseUrl = ""
    private val client = OkHttpClient.Builder()

    fun setBaseUrl(url: String) = apply { baseUrl = url }
    fun setReadTimeOut(ms: Long) = apply { client.readTimeout(ms, MILLISECONDS) }
    fun setWriteTimeOut(ms: Long) = apply { client.writeTimeout(ms, MILLISECONDS) }
    fun setConnectTimeout(ms: Long) = apply { client.connectTimeout(ms, MILLISECONDS) }

    class GetRequest(private val url: String) {
        /**
         * Returns nothing, where EasyHttp's execute returns a Disposable for cancelling.
         */
        fun execute(callBack: SimpleCallBack<String>) {
            val main = Handler(Looper.getMainLooper())
            callBack.onStart()
            thread {
                try {
                    instance.client.build().newCall(Request.Builder().url(url).build()).execute().use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val body = it.body!!.string()
                        main.post {
                            callBack.onSuccess(body)
                            callBack.onCompleted()
                        }
                    }
                } catch (e: IOException) {
                    main.post { callBack.onError(ApiException(e.toString())) }
                }
            }
        }
    }

    companion object {
        private lateinit var instance: EasyHttp

        fun init(app: Application) {
            // The app argument is ignored, unlike EasyHttp, which keeps the context; each call
            // here replaces the instance and drops its base URL and timeouts.
            instance = EasyHttp()
        }

        fun getInstance() = instance
        fun get(path: String) = GetRequest(instance.baseUrl + path)
    }
}
