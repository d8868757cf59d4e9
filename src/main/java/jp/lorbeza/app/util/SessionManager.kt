/*
 * Gives app-wide access to stored preferences and user state once initialize has supplied both
 * stores. Every other member reads through those lateinit fields, so using one before initialize
 * throws UninitializedPropertyAccessException.
 */
package jp.lorbeza.app.util

import analytics.PreferenceStore
import analytics.UserStateStore

object SessionManager {
    lateinit var preferenceService: PreferenceStore
    lateinit var userService: UserStateStore

    fun initialize(
        preferenceService: PreferenceStore,
        userService: UserStateStore
    ) {
        this.preferenceService = preferenceService
        this.userService = userService
    }

    fun logout() {
        userService.clearUserState()
    }

    val userId: String?
        get() = userService.getUserState().userInfo?.seqUserId?.toString()

    val isLoggedIn: Boolean
        get() = userId != null

    val preferenceValue: Int?
        get() = preferenceService.auBadgeCount

    val preferenceLong: Long?
        get() = preferenceService.getTimelineBadgeTime()
}
