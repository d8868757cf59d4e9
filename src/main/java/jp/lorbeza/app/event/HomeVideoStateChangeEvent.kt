/*
 * Sealed set of singleton states for home video playback, serializable so they can be passed
 * around.
 */
package jp.lorbeza.app.event

import java.io.Serializable

sealed class HomeVideoStateChangeEvent : Serializable {
    object Start : HomeVideoStateChangeEvent()
    object Stop : HomeVideoStateChangeEvent()
    object Pause : HomeVideoStateChangeEvent()
    object Release : HomeVideoStateChangeEvent()
}
