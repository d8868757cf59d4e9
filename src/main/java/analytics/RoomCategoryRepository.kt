/*
 * Stores top-tab categories and search conditions in the app's Room database and exposes them as
 * RxJava streams. Saving categories replaces the whole table in one transaction. The
 * search-condition methods return the DAO streams unchanged, with no scheduler set here.
 */
package analytics

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.service.model.RoomDataBase
import jp.lorbeza.service.model.SearchConditionEntity
import jp.lorbeza.service.model.TopTabCategoryEntity

class RoomCategoryRepository(context: Context) : TopTabDao {
    /**
     * The application context is passed so the database instance does not keep an Activity alive.
     */
    private val room = RoomDataBase.getInstance(context.applicationContext)

    override fun getTopTabCategories(): Single<List<TopTabCategoryEntity>> =
            room.topTabCategoryDao().getList().subscribeOn(Schedulers.io())

    override fun saveTopTabCategories(list: List<TopTabCategoryEntity>): Completable =
            Completable.create { emitter ->
                try {
                    // Clearing and inserting run in one Room transaction, so the saved list
                    // replaces the previous contents rather than adding to them, and an empty list
                    // leaves the table empty.
                    room.runInTransaction {
                        room.topTabCategoryDao().deleteAll().subscribe()
                        list.forEach { room.topTabCategoryDao().insert(it).subscribe() }
                    }
                    emitter.onComplete()
                } catch (e: Exception) {
                    // An exception thrown inside the transaction block reaches the subscriber here
                    // instead of escaping the Completable.
                    emitter.onError(e)
                }
            }.subscribeOn(Schedulers.io())

    override fun deleteTopTabCategory(id: Long): Completable =
            room.searchConditionDao().delete(id)

    override fun clearTopTabCategories(): Completable =
            room.searchConditionDao().deleteAll()

    /**
     * Each call inserts a new SearchConditionEntity built from only name and queryParameters.
     */
    override fun updateTopTabTitle(name: String, queryParameters: String): Completable =
            room.searchConditionDao().insert(SearchConditionEntity(name = name, queryParameters = queryParameters))

    override fun getTopTabCount(): Single<Int> =
            room.searchConditionDao().count()

    override fun getSearchConditions(): Single<List<SearchConditionEntity>> =
            room.searchConditionDao().getList()

    /**
     * Clears the top-tab category table on the IO scheduler.
     */
    override fun clearSearchConditions(): Completable =
            room.topTabCategoryDao().deleteAll().subscribeOn(Schedulers.io())
}
