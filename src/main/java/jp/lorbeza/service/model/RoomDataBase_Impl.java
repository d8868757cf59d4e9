/*
 * Builds the SQLite database behind the two tables search_condition and top_tab_category, and
 * hands out the DAOs that work on them. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema, then passes it to the configured SQLite helper
 * factory. onOpen stores the opened database and starts the invalidation tracker built by
 * createInvalidationTracker. The DAO getters lazily build one DAO per database object, and
 * clearAllTables empties both tables in one transaction.
 */
package jp.lorbeza.service.model;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomDataBase_Impl
extends RoomDataBase {
    /**
     * Filled at most once by its getter below; volatile lets the unlocked first check in that
     * getter see an instance that another thread built.
     */
    private volatile SearchConditionDao _searchConditionDao;
    private volatile TopTabCategoryDao _topTabCategoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version that stored databases are compared
        // against when migrations are chosen.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2){
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_condition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `condition_name` TEXT NOT NULL, `queryParameters` TEXT NOT NULL, `creation_date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `top_tab_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `sortId` INTEGER NOT NULL)");
                // room_master_table keeps the identity hash; the string written here is the same
                // identity hash passed to RoomOpenHelper below, so a freshly created file passes
                // the hash check on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10efe3cd87c4fa466a89a69270da5ae4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped and room_master_table stays; each
                // registered callback is told of the destructive migration after the drops.
                db.execSQL("DROP TABLE IF EXISTS `search_condition`");
                db.execSQL("DROP TABLE IF EXISTS `top_tab_category`");
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so those callbacks see a database whose change tracking is already in
                // place.
                RoomDataBase_Impl.this.mDatabase = db;
                RoomDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's helper removes full-text-search sync triggers before any migration step
                // runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: every column is NOT NULL (third argument true), only id has
                // primary-key position 1, and no foreign keys or indices are expected (the two
                // empty sets). Any difference in a column name, type or nullability fails
                // validation with a message showing the expected and the found table.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("condition_name", new TableInfo.Column("condition_name", "TEXT", true, 0, null, 1));
                hashMap.put("queryParameters", new TableInfo.Column("queryParameters", "TEXT", true, 0, null, 1));
                hashMap.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, 1));
                TableInfo expectedSearchCondition = new TableInfo("search_condition", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingSearchCondition = TableInfo.read(db, "search_condition");
                // Returns at the first mismatching table, so a broken search_condition hides any
                // problem in top_tab_category.
                if (!expectedSearchCondition.equals(existingSearchCondition)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_condition(jp.lorbeza.service.model.SearchConditionEntity).\n Expected:\n" + expectedSearchCondition + "\n Found:\n" + existingSearchCondition);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                hashMap2.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, 1));
                TableInfo expectedTopTabCategory = new TableInfo("top_tab_category", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingTopTabCategory = TableInfo.read(db, "top_tab_category");
                if (!expectedTopTabCategory.equals(existingTopTabCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_tab_category(jp.lorbeza.service.model.TopTabCategoryEntity).\n Expected:\n" + expectedTopTabCategory + "\n Found:\n" + existingTopTabCategory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10efe3cd87c4fa466a89a69270da5ae4", "cf56ddccfcbbd4682b098efc751fa7cd");
        // The RoomOpenHelper becomes the callback of the SQLite helper built by the configured
        // factory, under the database name taken from the configuration.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views; only the two named tables
        // are watched for changes that notify observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "search_condition", "top_tab_category");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread. Both deletions share one transaction, so either
        // both tables are emptied or, on failure, neither is.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `search_condition`");
            db.execSQL("DELETE FROM `top_tab_category`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is
            // still open, because SQLite refuses to vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations exist, so no spec classes are required either.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps each DAO interface to the converter classes its implementation needs;
        // SearchConditionDao_Impl reports none because it builds its own DateConverter.
        hashMap.put(SearchConditionDao.class, SearchConditionDao_Impl.getRequiredConverters());
        hashMap.put(TopTabCategoryDao.class, TopTabCategoryDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public SearchConditionDao searchConditionDao() {
        SearchConditionDao searchConditionDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (this._searchConditionDao != null) {
            return this._searchConditionDao;
        }
        RoomDataBase_Impl roomDataBase_Impl = this;
        synchronized (roomDataBase_Impl) {
            if (this._searchConditionDao == null) {
                this._searchConditionDao = new SearchConditionDao_Impl(this);
            }
            searchConditionDao = this._searchConditionDao;
        }
        return searchConditionDao;
    }

    @Override
    public TopTabCategoryDao topTabCategoryDao() {
        TopTabCategoryDao topTabCategoryDao;
        // Same double-checked locking as the search condition getter, for the top tab category
        // DAO.
        if (this._topTabCategoryDao != null) {
            return this._topTabCategoryDao;
        }
        RoomDataBase_Impl roomDataBase_Impl = this;
        synchronized (roomDataBase_Impl) {
            if (this._topTabCategoryDao == null) {
                this._topTabCategoryDao = new TopTabCategoryDao_Impl(this);
            }
            topTabCategoryDao = this._topTabCategoryDao;
        }
        return topTabCategoryDao;
    }
}
