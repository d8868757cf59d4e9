package jp.lorbeza.service.model;

import O1.g_2;
import O1.h_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the search_condition and top_tab_category tables, at schema version 2. The SQL
 * in createAllTables, the expectations in onValidateSchema and the table list in
 * createInvalidationTracker must change together.
 */
public final class RoomDataBase_Impl
extends RoomDataBase {
    private volatile SearchConditionDao _searchConditionDao;
    private volatile TopTabCategoryDao _topTabCategoryDao;

    @Override
    protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
        // The identity hash written into room_master_table in createAllTables must equal the first
        // hash passed after the delegate. If they differ, opening fails Room's identity check.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2){
            @Override
            public void createAllTables(g_2 db) {
                // IF NOT EXISTS makes each statement a no-op when the table is already present.
                db.D("CREATE TABLE IF NOT EXISTS `search_condition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `condition_name` TEXT NOT NULL, `queryParameters` TEXT NOT NULL, `creation_date` INTEGER NOT NULL)");
                db.D("CREATE TABLE IF NOT EXISTS `top_tab_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `sortId` INTEGER NOT NULL)");
                db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10efe3cd87c4fa466a89a69270da5ae4')");
            }

            @Override
            public void dropAllTables(g_2 db) {
                // Only the two entity tables are dropped; room_master_table stays. Registered
                // callbacks run after the drops, in list order.
                db.D("DROP TABLE IF EXISTS `search_condition`");
                db.D("DROP TABLE IF EXISTS `top_tab_category`");
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).b(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onCreate(g_2 db) {
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).a(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onOpen(g_2 db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, so both see the opened database.
                RoomDataBase_Impl.this.mDatabase = db;
                RoomDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (RoomDataBase_Impl.this.mCallbacks != null) {
                    int size = RoomDataBase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback)RoomDataBase_Impl.this.mCallbacks.get(i)).c(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onPostMigrate(g_2 db) {
            }

            @Override
            public void onPreMigrate(g_2 db) {
                M1.b_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(g_2 db) {
                // The expected columns must match the CREATE TABLE statements exactly. Any
                // difference returns a failing result that shows both descriptions. Tables are
                // checked in order, so only the first mismatch is reported.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new M1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("condition_name", new M1.d_2.a_2("condition_name", "TEXT", true, 0, null, 1));
                hashMap.put("queryParameters", new M1.d_2.a_2("queryParameters", "TEXT", true, 0, null, 1));
                hashMap.put("creation_date", new M1.d_2.a_2("creation_date", "INTEGER", true, 0, null, 1));
                M1.d_2 expectedSearchCondition = new M1.d_2("search_condition", hashMap, new HashSet(0), new HashSet(0));
                M1.d_2 existingSearchCondition = M1.d_2.a(db, "search_condition");
                if (!expectedSearchCondition.equals(existingSearchCondition)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_condition(jp.lorbeza.service.model.SearchConditionEntity).\n Expected:\n" + expectedSearchCondition + "\n Found:\n" + existingSearchCondition);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new M1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new M1.d_2.a_2("title", "TEXT", true, 0, null, 1));
                hashMap2.put("categoryId", new M1.d_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
                hashMap2.put("sortId", new M1.d_2.a_2("sortId", "INTEGER", true, 0, null, 1));
                M1.d_2 expectedTopTabCategory = new M1.d_2("top_tab_category", hashMap2, new HashSet(0), new HashSet(0));
                M1.d_2 existingTopTabCategory = M1.d_2.a(db, "top_tab_category");
                if (!expectedTopTabCategory.equals(existingTopTabCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_tab_category(jp.lorbeza.service.model.TopTabCategoryEntity).\n Expected:\n" + expectedTopTabCategory + "\n Found:\n" + existingTopTabCategory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10efe3cd87c4fa466a89a69270da5ae4", "cf56ddccfcbbd4682b098efc751fa7cd");
        h_2.b_2 sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(openHelper).a();
        return configuration.c.a(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only for the tables named here. A table left out would never
        // trigger invalidation.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "search_condition", "top_tab_category");
    }

    @Override
    public void clearAllTables() {
        // Calls from the main thread are rejected before any work starts.
        super.assertNotMainThread();
        g_2 db = super.getOpenHelper().r0();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            db.D("DELETE FROM `search_condition`");
            db.D("DELETE FROM `top_tab_category`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after endTransaction, even when a delete failed.
            // SQLite cannot VACUUM inside an open transaction.
            db.t0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.U0()) {
                db.D("VACUUM");
            }
        }
    }

    @Override
    public List<L1.a_2> getAutoMigrations(Map<Class<Object>, Object> map) {
        // No auto-migrations are declared, so the list is always empty.
        return Arrays.asList(new L1.a_2[0]);
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(SearchConditionDao.class, SearchConditionDao_Impl.getRequiredConverters());
        hashMap.put(TopTabCategoryDao.class, TopTabCategoryDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public SearchConditionDao searchConditionDao() {
        SearchConditionDao searchConditionDao;
        // Double-checked lazy creation. The volatile read skips locking once the DAO exists, and
        // the synchronized re-check keeps it to one DAO per database.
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
        // Uses the same double-checked pattern as searchConditionDao.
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
