/*
 * Implements FavoriteAppDao. Package names are inserted and deleted through bound statement
 * adapters, each call in its own transaction. They are read back either once as a plain list or as
 * LiveData that re-queries when favorite_app changes. packageName is the primary key, so the
 * stored favourites never hold a name twice.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class FavoriteAppDao_Impl implements FavoriteAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavoriteApp;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteApp;

  public FavoriteAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteApp = new EntityInsertionAdapter<FavoriteApp>(__db) {
      @Override
      public String createQuery() {
        // Re-adding a package replaces its row with an identical one, so the table is unchanged in
        // effect.
        return "INSERT OR REPLACE INTO `favorite_app`(`packageName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteApp value) {
        // A null name binds NULL; the column is NOT NULL with no default, so the insert throws and
        // the transaction rolls back.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__deletionAdapterOfFavoriteApp = new EntityDeletionOrUpdateAdapter<FavoriteApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteApp value) {
        // A NULL bound here matches no row, because = NULL is never true in SQL, so a null name
        // deletes nothing.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
  }

  @Override
  public void insert(FavoriteApp app) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The adapter's inserts share this transaction, so all the given apps are stored together or
  // none are.
  @Override
  public void insertAll(FavoriteApp... app) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<FavoriteApp> apps) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteApp.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<FavoriteApp> apps) {
    __db.beginTransaction();
    try {
      // Runs the same DELETE once for each app in the list; names with no row are passed over
      // without error, and an empty list changes nothing.
      __deletionAdapterOfFavoriteApp.handleMultiple(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavoriteApp app) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteApp.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Queries on the calling thread and returns at once. Unlike getFavoriteApps it is used once, so
  // it releases its query object in finally.
  @Override
  public List<FavoriteApp> getFavoriteAppsWithoutLiveData() {
    final String _sql = "SELECT * FROM favorite_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<FavoriteApp> _result = new ArrayList<FavoriteApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteApp _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item = new FavoriteApp(_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, so the pooled query object can be reused.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FavoriteApp>> getFavoriteApps() {
    final String _sql = "SELECT * FROM favorite_app";
    // The query stays acquired for the life of the LiveData and is released only in finalize, and
    // each compute re-reads the whole table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FavoriteApp>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FavoriteApp> compute() {
        if (_observer == null) {
          // Registered on the first compute and held weakly by the tracker; any change to
          // favorite_app calls invalidate(), which reruns compute.
          _observer = new InvalidationTracker.Observer("favorite_app") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
          final List<FavoriteApp> _result = new ArrayList<FavoriteApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteApp _item;
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item = new FavoriteApp(_tmpPackageName);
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
    }.getLiveData();
  }
}
