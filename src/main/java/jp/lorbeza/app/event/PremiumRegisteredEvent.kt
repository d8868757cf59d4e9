/*
 * Sealed singleton markers for where a premium registration took place, serializable.
 */
package jp.lorbeza.app.event

import java.io.Serializable

sealed class PremiumRegisteredEvent : Serializable {
    object Menu : PremiumRegisteredEvent()
    object ItemDetail : PremiumRegisteredEvent()
}
