/*
 * Holds the ordered list of top tabs and whether adding a category is allowed.
 */
package app.tabs

data class TopTabs(val tabList: List<TabItem>, val canAddCategory: Boolean)
