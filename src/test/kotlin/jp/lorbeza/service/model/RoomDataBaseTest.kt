/*
 * Checks that the app's Room database keeps a saved search condition and a top tab category: both
 * rows go in through one chained write, and each table is then read back and searched for its row.
 */
package jp.lorbeza.service.model

import jp.lorbeza.app.HostRunner
import androidx.test.core.app.ApplicationProvider
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class RoomDataBaseTest {

    @Test
    fun storesSearchConditionsAndTopTabs() {
        val db = RoomDataBase.getInstance(ApplicationProvider.getApplicationContext())
        // andThen starts the tab insert only after the condition insert completes, and
        // subscribeOn(Schedulers.io()) keeps Room's work off the main thread while blockingAwait
        // holds the test until both writes finish.
        db.searchConditionDao().insert(SearchConditionEntity(name = "bags", queryParameters = "keyword=bag&sff=true"))
            .andThen(db.topTabCategoryDao().insert(TopTabCategoryEntity(title = "Food", categoryId = 10L, sortId = 1L)))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val saved = db.searchConditionDao().getList().subscribeOn(Schedulers.io()).blockingGet()
        // The database is the app's one instance, so other tests' rows may be there too.
        assertTrue(saved.map { it.conditionName to it.queryParameters }.contains("bags" to "keyword=bag&sff=true"))
        assertTrue(db.topTabCategoryDao().getList().subscribeOn(Schedulers.io()).blockingGet().map { it.title }.contains("Food"))
    }
}
