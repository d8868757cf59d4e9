/*
 * Immutable event holding a nullable Category.SubCategory; data-class equality compares it.
 */
package app.event2

import jp.lorbeza.app.model.Category

data class RankingCategorySelectEvent(val category: Category.SubCategory?)
