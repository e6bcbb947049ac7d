// Stand-in for the EasyHttp library's callback: what a request reports.
package com.zhouyou.http.callback

import com.zhouyou.http.exception.ApiException

abstract class SimpleCallBack<T> {
    /**
     * EasyHttp gives onStart and onCompleted empty bodies; here every subclass must implement
     * them.
     */
    abstract fun onStart()
    abstract fun onSuccess(t: T?)
    abstract fun onError(e: ApiException)
    abstract fun onCompleted()
}
