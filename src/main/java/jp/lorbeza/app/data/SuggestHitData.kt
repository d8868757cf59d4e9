/*
 * Holds one suggestion hit, whose category id is stored as text.
 */
package jp.lorbeza.app.data

data class SuggestHitData(
    val query: String,
    val type: String,
    val categoryId: String?,
    val categoryName: String?,
    val text: String
){
    /**
     * A null id stays null, and a non-numeric id throws NumberFormatException.
     */
    fun getCategoryIdByInt(): Int? = categoryId?.toInt()
}
