/*
 * Holds one item's category path of up to four levels, with IDs and names paired by level number.
 */
package jp.lorbeza.service.model

data class ItemCategory(

        val categInfoList: CategInfoList,

        ) {
        /**
         * Levels one and two are required; levels three and four may be null.
         */
        data class CategInfoList(
                val categId1: String,
                val categId2: String,
                val categId3: String?,
                val categId4: String?,
                val categName1: String,
                val categName2: String,
                val categName3: String?,
                val categName4: String?
        )

}
