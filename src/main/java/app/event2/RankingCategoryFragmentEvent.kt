package app.event2

import jp.lorbeza.app.model.Category

/** A ranking category with sub categories was tapped: show its sub categories next. */
data class RankingCategoryFragmentEvent(val subCategory: Category.SubCategory?)
