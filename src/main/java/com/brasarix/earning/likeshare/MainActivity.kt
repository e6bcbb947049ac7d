package com.brasarix.earning.likeshare

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import ezy.ui.layout.LoadingLayout

class MainActivity : AppCompatActivity() {
    private var jumpUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        EasyHttp.get("get_app_update")
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    //将返回的Json字符串转成对象, Json中不存在的字段, 不会影响转换
                    val result = JSON.parseObject(t, AppConfigBean::class.java)
                    if (result.open == 1 && !result.url.isNullOrEmpty()) {
                        jumpUrl = result.url
                        jumpPage()
                    }
                }

                override fun onError(e: ApiException) {
                    runOnUiThread {
                        findViewById<LoadingLayout>(R.id.loadingLayout).showEmpty()
                    }
                }

                override fun onStart() {
                    runOnUiThread {
                        findViewById<LoadingLayout>(R.id.loadingLayout).showLoading()
                    }
                }

                override fun onCompleted() {
                    runOnUiThread {
                        findViewById<LoadingLayout>(R.id.loadingLayout).showContent()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (jumpUrl.isNotEmpty()) {
            jumpPage()
        }
    }

    fun jumpPage() {
        jumpInside()
        jumpOuter()
        jumpUrl = ""
    }

    private fun jumpOuter() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(jumpUrl)
        startActivity(intent)
    }

    private fun jumpInside() {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", jumpUrl)
        startActivity(intent)
    }
}
