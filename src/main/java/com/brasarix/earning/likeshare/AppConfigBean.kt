/*
 * Pairs an integer open flag with an optional URL, as served in launch JSON.
 */
package com.brasarix.earning.likeshare

class AppConfigBean(val open: Int, val url: String?)
