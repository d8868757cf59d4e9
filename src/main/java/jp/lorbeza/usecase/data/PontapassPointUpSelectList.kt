/*
 * Holds a horizontally scrolled item list with an optional link, PR entries and appeal-flow data;
 * items go to the HorizonScrollList base.
 */
package jp.lorbeza.usecase.data

data class PontapassPointUpSelectList(
    val linkUrl: String?,
    override val items: List<ListItem>,
    val pppdPrList: List<PPPDPr>?,
    val pontapassAppealFlow: PontapassAppealFlow?
) : HorizonScrollList(items) {
    companion object {
        /**
         * Gives an instance with no items and all optional fields null.
         */
        fun empty() = PontapassPointUpSelectList(null, listOf(), null, null)
    }

    data class PPPDPr(val imageUrl: String?, val text: String?, val linkUrl: String?)
    data class PontapassAppealFlow(val text: String?, val imageUrl: String?, val linkUrl: String?)
}
