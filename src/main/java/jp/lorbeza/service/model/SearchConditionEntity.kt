package jp.lorbeza.service.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Date

/**
 * A saved search: its name and the query string of the search, newest first by creationDate.
 */
@Entity(tableName = "search_condition")
data class SearchConditionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "condition_name") val conditionName: String,
    val queryParameters: String,
    @ColumnInfo(name = "creation_date") val creationDate: Date
) {
    /** A new condition, saved now; Room generates the id. */
    constructor(name: String, queryParameters: String) : this(0, name, queryParameters, Date(System.currentTimeMillis()))
}
