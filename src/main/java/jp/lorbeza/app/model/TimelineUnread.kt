/*
 * Data class holding a single Long field named unread.
 */
package jp.lorbeza.app.model

data class TimelineUnread (
        val unread: Long
)
