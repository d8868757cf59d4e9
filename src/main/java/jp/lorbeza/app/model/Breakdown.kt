/*
 * A pair of title and value strings, marked Serializable for Java serialization.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class Breakdown(
    val title: String,
    val value: String
) : Serializable
