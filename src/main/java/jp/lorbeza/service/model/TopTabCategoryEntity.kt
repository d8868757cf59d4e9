/*
 * Room row in the topTabCategories table that pairs a title with a categoryId and a sortId; an id
 * of 0 lets Room assign the key on insert.
 */
package jp.lorbeza.service.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "topTabCategories")
data class TopTabCategoryEntity (
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	val title: String,
	val categoryId: Long,
	val sortId: Long
)
