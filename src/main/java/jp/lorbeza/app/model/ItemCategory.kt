/*
 * Wraps four category levels of ids and names, where levels one and two are required and levels
 * three and four may be null.
 */
package jp.lorbeza.app.model

data class ItemCategory (
    val categInfoList:CategInfoList
) {

    data class CategInfoList (
        val categId1:String,
        val categId2:String,
        val categId3:String?,
        val categId4:String?,
        val categName1:String,
        val categName2:String,
        val categName3:String?,
        val categName4:String?
    )
}
