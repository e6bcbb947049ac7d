package com.brasarix.earning.likeshare

import android.app.Application
import com.zhouyou.http.EasyHttp

class MyApp: Application(){
    override fun onCreate() {
        super.onCreate()
        EasyHttp.init(this)
        EasyHttp.getInstance().setBaseUrl("https://mock-api.com/wnavJXK1.mock/").setReadTimeOut(60*1000).setWriteTimeOut(6*1000).setConnectTimeout(6*1000)
    }
}
