package jp.lorbeza.app.usecase

/** A headline ad that failed to load; code is the ad library's error code. */
class WowAdException(val code: Int) : Exception("headline ad failed to load: $code")
