/*
 * Implements TopTabCategoryDao over the top_tab_category table through Room. The constructor
 * builds reusable insert, delete and update adapters and two shared delete statements, all bound
 * to one RoomDatabase, and each DAO method uses one of them. The five Completable writes do
 * nothing until subscribed and then run their work inside one transaction; update runs at once on
 * the caller's thread. The two readers return a Single whose query runs on each subscription and
 * maps every row's id, title, categoryId and sortId columns into a TopTabCategoryEntity.
 */
package jp.lorbeza.service.model;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopTabCategoryDao_Impl implements TopTabCategoryDao {
  /**
   * The database every adapter and statement below is created against; each write begins and ends
   * its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopTabCategoryEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<TopTabCategoryEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<TopTabCategoryEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteStatement;

  public TopTabCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TopTabCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row, such as a duplicate id, throw instead of
        // replacing. nullif(?, 0) binds an id of 0 as NULL, so an entity with id 0 is inserted
        // without an explicit key while id 5 is inserted as 5.
        return "INSERT OR ABORT INTO `top_tab_category` (`id`,`title`,`categoryId`,`sortId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopTabCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so a null title is bound explicitly as SQL NULL;
        // placeholders 1 to 4 follow the column order id, title, categoryId, sortId.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getCategoryId());
        statement.bindLong(4, entity.getSortId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TopTabCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the entity's other fields are ignored, and an id with
        // no row deletes nothing.
        return "DELETE FROM `top_tab_category` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopTabCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TopTabCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 5 is the WHERE id and is bound from the same getId() as placeholder 1, so an
        // update rewrites the other columns of that row but cannot change its id; e.g. id 3 runs
        // SET id = 3 ... WHERE id = 3.
        return "UPDATE OR ABORT `top_tab_category` SET `id` = ?,`title` = ?,`categoryId` = ?,`sortId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopTabCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getCategoryId());
        statement.bindLong(4, entity.getSortId());
        statement.bindLong(5, entity.getId());
      }
    };
    // Shared statements are handed out through acquire and release, so each use must release what
    // it acquired.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM top_tab_category";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given categoryId, possibly several, unlike the entity delete,
        // which matches by id.
        return "DELETE FROM top_tab_category WHERE categoryId = ?";
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final TopTabCategoryEntity... entity) {
    // fromCallable defers the work to subscription, so calling insert alone writes nothing. The
    // transaction makes all entities of one call commit together or, if any insert throws, roll
    // back together, with the error delivered to the subscriber.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          // Marking success before endTransaction is what commits; an exception skips this line,
          // and endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final List<TopTabCategoryEntity> entityList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is deleted by id in turn inside the one transaction; an empty list runs no
          // deletes and just commits.
          deletionAdapter.handleMultiple(entityList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final TopTabCategoryEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          deletionAdapter.handle(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement is handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * The long parameter selects this overload over delete(TopTabCategoryEntity); categoryId is
   * bound to the shared statement before the transaction starts.
   */
  @Override
  public Completable delete(final long categoryId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, categoryId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<TopTabCategoryEntity>> findByCategoryId(long categoryId) {
    final String _sql = "SELECT * FROM top_tab_category WHERE categoryId = ?";
    // The query is acquired and bound when findByCategoryId is called, not on subscription; each
    // subscription re-runs it, and finalize releases it once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return RxRoom.createSingle(new Callable<List<TopTabCategoryEntity>>() {
      @Override
      public List<TopTabCategoryEntity> call() throws Exception {
        // Each run opens a new cursor and closes it in finally, so a failure while reading rows
        // still closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          // There is no ORDER BY, so rows come in no guaranteed order; no match yields an empty
          // list rather than an error.
          final List<TopTabCategoryEntity> _result = new ArrayList<TopTabCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopTabCategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpSortId;
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            _item = new TopTabCategoryEntity(_tmpId,_tmpTitle,_tmpCategoryId,_tmpSortId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<TopTabCategoryEntity>> getList() {
    // Sorted by sortId ascending, so stored sortIds 3, 1, 2 come back as 1, 2, 3; rows with equal
    // sortIds have no defined order among themselves.
    final String _sql = "SELECT * FROM top_tab_category ORDER BY sortId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TopTabCategoryEntity>>() {
      @Override
      public List<TopTabCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final List<TopTabCategoryEntity> _result = new ArrayList<TopTabCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopTabCategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpSortId;
            _tmpSortId = _cursor.getLong(_cursorIndexOfSortId);
            _item = new TopTabCategoryEntity(_tmpId,_tmpTitle,_tmpCategoryId,_tmpSortId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void update(final TopTabCategoryEntity entity) {
    // Unlike the other writes, this runs at once and returns nothing; Room rejects the blocking
    // call here if a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no row updates nothing and raises no error; a conflict aborts through UPDATE OR
      // ABORT, and the transaction rolls back.
      updateAdapter.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
