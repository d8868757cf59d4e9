package jp.lorbeza.usecase.data

/**
 * User data that could not be loaded: no login id and every other field at its default. The home
 * feed shows a retry row in its place.
 */
class ErrorTopUserData : TopUserData(null)
