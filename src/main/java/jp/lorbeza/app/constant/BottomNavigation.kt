/*
 * Bottom navigation tabs in ordinal order, and any unknown ordinal maps back to HOME.
 */
package jp.lorbeza.app.constant

enum class BottomNavigation {
    HOME,
    SEARCH,
    TIMELINE,
    FAVORITE,
    MENU;

    companion object {
        fun fromOrdinal(note: Int): BottomNavigation = BottomNavigation.values().find { it.ordinal == note } ?: HOME
    }
}
