/*
 * Extends PointRally with one extra flag for showing a point-back affiliate banner, while status
 * and up to eight optional texts pass straight to the superclass.
 */
package jp.lorbeza.usecase.data

open class UIPointRally(status: PointRally.Status,
                   text1: String? = null,
                   text2: String? = null,
                   text3: String? = null,
                   text4: String? = null,
                   text5: String? = null,
                   text6: String? = null,
                   text7: String? = null,
                   text8: String? = null,
    val displayPointBackAffiliateBanner: Boolean) : PointRally(status, text1, text2,
    text3, text4, text5, text6, text7, text8)
