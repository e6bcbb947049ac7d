// Stand-in for the EasyHttp library's exception: a failed request.
package com.zhouyou.http.exception

/**
 * EasyHttp's ApiException wraps a cause and a code; this keeps only a message.
 */
class ApiException(message: String) : Exception(message)
