/*
 * Holds entries that pair an image with a link, and isEmpty reports whether there are none.
 */
package jp.lorbeza.usecase.data

data class Information(
    val informationList: List<Info>
) {
    data class Info(
        val imageUrl: String,
        val linkUrl: String
    )
    fun isEmpty() = informationList.isEmpty()
}
