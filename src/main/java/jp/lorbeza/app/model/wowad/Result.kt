/*
 * Pairs two code strings that must both be non-null when constructed.
 */
package jp.lorbeza.app.model.wowad

data class Result (
    val rslt_cd: String,
    val rsn_cd: String
)
