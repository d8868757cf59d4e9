package jp.lorbeza.usecase.data

/** How search results are laid out; value is what the preferences store. */
enum class SearchLayoutType(val value: Int) {
    CARD(0),
    LIST(1)
}
