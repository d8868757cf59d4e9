/*
 * Implements the search condition DAO over the search_condition table with RxJava types. The
 * constructor prepares an insertion adapter, a deletion adapter and two shared delete statements
 * against the given database. Reads wrap a pooled RoomSQLiteQuery in a Single, and writes wrap a
 * transaction in a lazy Completable. creation_date passes through the DateConverter field in both
 * directions and is stored as epoch milliseconds.
 */
package jp.lorbeza.service.model;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchConditionDao_Impl
implements SearchConditionDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SearchConditionEntity> __insertionAdapterOfSearchConditionEntity;
    private final EntityDeletionOrUpdateAdapter<SearchConditionEntity> __deletionAdapterOfSearchConditionEntity;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Private converter instance used by the insert binding and by getList to turn a Date into the
     * stored Long and back.
     */
    private final DateConverter __dateConverter = new DateConverter();

    public SearchConditionDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSearchConditionEntity = new EntityInsertionAdapter<SearchConditionEntity>(roomDatabase){

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id.
                // An entity with id 0 gets a fresh id, while id 7 is stored as 7 and, if that row
                // already exists, OR ABORT fails the insert with a constraint error.
                return "INSERT OR ABORT INTO `search_condition` (`id`,`condition_name`,`queryParameters`,`creation_date`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchConditionEntity searchConditionEntity) {
                Long timestamp;
                statement.bindLong(1, searchConditionEntity.getId());
                // Null fields are bound as SQL NULL, but every column is NOT NULL, so a null name,
                // parameter string or date makes the insert fail instead of storing an empty
                // value.
                if (searchConditionEntity.getConditionName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, searchConditionEntity.getConditionName());
                }
                if (searchConditionEntity.getQueryParameters() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, searchConditionEntity.getQueryParameters());
                }
                if ((timestamp = SearchConditionDao_Impl.this.__dateConverter.dateToTimestamp(searchConditionEntity.getCreationDate())) == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, timestamp);
                }
            }
        };
        this.__deletionAdapterOfSearchConditionEntity = new EntityDeletionOrUpdateAdapter<SearchConditionEntity>(roomDatabase){

            @Override
            public String createQuery() {
                // Deletes by id only; the entity's other fields are ignored.
                return "DELETE FROM `search_condition` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchConditionEntity searchConditionEntity) {
                statement.bindLong(1, searchConditionEntity.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                // Same effect as the adapter above, but bound from a bare id; the shared statement
                // is reused between calls through acquire and release.
                String query = "DELETE FROM search_condition WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                return "DELETE FROM search_condition";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No external converters are needed, because dates go through the private DateConverter
        // field.
        return Collections.emptyList();
    }

    @Override
    public Single<List<SearchConditionEntity>> getList() {
        // Newest conditions come first because rows are sorted by creation_date descending; the
        // query takes no bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_condition ORDER BY creation_date DESC", 0);
        return RxRoom.createSingle(new Callable<List<SearchConditionEntity>>(){

            // The pooled query goes back to the pool only when this Callable is garbage collected,
            // so it stays held while the Single can still be subscribed again.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<SearchConditionEntity> call() {
                Long creationTimestamp;
                Date date;
                String queryParameters;
                Cursor cursor = DBUtil.query(SearchConditionDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int conditionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "condition_name");
                    int queryParametersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryParameters");
                    int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    // The initial capacity equals the row count; an empty table yields an empty
                    // list, not an error.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String conditionName = cursor.isNull(conditionNameIndex) ? null : cursor.getString(conditionNameIndex);
                        queryParameters = cursor.isNull(queryParametersIndex) ? null : cursor.getString(queryParametersIndex);
                        // A NULL creation_date becomes a null Date through fromTimestamp rather
                        // than a date at epoch 0.
                        creationTimestamp = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        date = SearchConditionDao_Impl.this.__dateConverter.fromTimestamp(creationTimestamp);
                        arrayList.add(new SearchConditionEntity(id, conditionName, queryParameters, date));
                    }
                    return arrayList;
                }
                finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Integer> count() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_condition", 0);
        return RxRoom.createSingle(new Callable<Integer>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                Integer result;
                block7: {
                    result = null;
                    Cursor cursor = DBUtil.query(SearchConditionDao_Impl.this.__db, _statement, false, null);
                    try {
                        // COUNT(*) yields one row. If no row or a NULL value comes back, result
                        // stays null, and the code leaves the block to throw
                        // EmptyResultSetException naming the SQL, after the cursor is closed.
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            result = cursor.getInt(0);
                        }
                        if (result == null) {
                            break block7;
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return result;
                }
                {
                    EmptyResultSetException emptyResultSetException = new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    throw emptyResultSetException;
                }
            }
        });
    }

    @Override
    public Completable insert(SearchConditionEntity searchConditionEntity) {
        // fromCallable is lazy: nothing is written until subscription, and each subscription
        // inserts again. If insert throws, setTransactionSuccessful is never reached, so
        // endTransaction rolls the transaction back.
        return Completable.fromCallable(new Callable<Void>(){

            @Override
            public Void call() {
                SearchConditionDao_Impl.this.__db.beginTransaction();
                try {
                    SearchConditionDao_Impl.this.__insertionAdapterOfSearchConditionEntity.insert(searchConditionEntity);
                    SearchConditionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    SearchConditionDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(long id) {
        return Completable.fromCallable(new Callable<Void>(){

            @Override
            public Void call() {
                // The shared statement is acquired and bound before the transaction and released
                // in finally after endTransaction, so it is returned for reuse even when the
                // delete throws. Deleting an id that has no row completes normally.
                SupportSQLiteStatement statement = SearchConditionDao_Impl.this.__preparedStmtOfDelete.acquire();
                statement.bindLong(1, id);
                SearchConditionDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SearchConditionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    SearchConditionDao_Impl.this.__db.endTransaction();
                    SearchConditionDao_Impl.this.__preparedStmtOfDelete.release(statement);
                }
            }
        });
    }

    @Override
    public Completable delete(SearchConditionEntity searchConditionEntity) {
        return Completable.fromCallable(new Callable<Void>(){

            @Override
            public Void call() {
                SearchConditionDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs the DELETE bound from the entity's id; the count of removed rows
                    // is discarded, so a missing row still completes.
                    SearchConditionDao_Impl.this.__deletionAdapterOfSearchConditionEntity.handle(searchConditionEntity);
                    SearchConditionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    SearchConditionDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>(){

            @Override
            public Void call() {
                // Empties the whole table in one transaction, with the same acquire and release
                // order as the delete by id.
                SupportSQLiteStatement statement = SearchConditionDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                SearchConditionDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SearchConditionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    SearchConditionDao_Impl.this.__db.endTransaction();
                    SearchConditionDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        });
    }
}
