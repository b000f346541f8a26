/*
 * Implements the VpnConfigDao interface over a Room RoomDatabase for the `configs` table, whose
 * rows hold a download URL, a profile string and a timestamp. Writes go through three statement
 * adapters built once in the constructor, and each write runs inside its own transaction. Reads
 * come in two kinds. One kind runs a query at once on the calling thread and returns a VpnConfig
 * or null. The other wraps the query in ComputableLiveData, which registers an invalidation
 * observer on `configs` and recomputes whenever that table changes. The two "last config" lookups
 * join `configs` with `locations` and return the matching row that has the greatest timestamp.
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

import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class VpnConfigDao_Impl implements VpnConfigDao {
  // Owns the connection, the transactions and the invalidation tracker; every adapter and query
  // below runs against it.
  private final RoomDatabase __db;

  // Used by insert; on a constraint conflict the existing row is replaced instead of the insert
  // failing.
  private final EntityInsertionAdapter __insertionAdapterOfVpnConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVpnConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVpnConfig;

  public VpnConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVpnConfig = new EntityInsertionAdapter<VpnConfig>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 downloadUrl, 2 profileString,
        // 3 timestamp.
        return "INSERT OR REPLACE INTO `configs`(`downloadUrl`,`profileString`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VpnConfig value) {
        // A null getter result is bound as SQL NULL instead of being passed to bindString.
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadUrl());
        }
        if (value.getProfileString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileString());
        }
        // The timestamp is a primitive long, so it needs no null branch.
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfVpnConfig = new EntityDeletionOrUpdateAdapter<VpnConfig>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on downloadUrl alone and the other fields are ignored; a null URL binds
        // NULL, which `=` never matches, so nothing is deleted.
        return "DELETE FROM `configs` WHERE `downloadUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VpnConfig value) {
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadUrl());
        }
      }
    };
    this.__updateAdapterOfVpnConfig = new EntityDeletionOrUpdateAdapter<VpnConfig>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 4 both come from getDownloadUrl, so an update finds the row by the
        // entity's current URL and cannot change that key; an entity with URL "a" rewrites only
        // the row whose downloadUrl is "a".
        return "UPDATE OR REPLACE `configs` SET `downloadUrl` = ?,`profileString` = ?,`timestamp` = ? WHERE `downloadUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VpnConfig value) {
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadUrl());
        }
        if (value.getProfileString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileString());
        }
        stmt.bindLong(3, value.getTimestamp());
        // Parameter 4 is the WHERE key; when it is null no row matches and the update changes
        // nothing.
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
      }
    };
  }

  @Override
  public void insert(VpnConfig config) {
    // setTransactionSuccessful must run before endTransaction to commit; if the adapter throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVpnConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VpnConfig config) {
    __db.beginTransaction();
    try {
      // A config that matches no row is not an error, and the affected-row count that handle
      // produces is discarded.
      __deletionAdapterOfVpnConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VpnConfig config) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVpnConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<VpnConfig>> getAll() {
    final String _sql = "SELECT * FROM configs";
    // A pooled statement with no arguments; it stays held for the life of the LiveData because
    // every recompute reuses it, and it is returned only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<VpnConfig>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VpnConfig> compute() {
        // The observer is created and registered on the first compute only. Registering it weakly
        // keeps the tracker from holding this object alive, and onInvalidated calls invalidate(),
        // which schedules a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("configs") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs off the main thread on ComputableLiveData's executor, so this query does
        // not block the UI.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name for each result; getColumnIndexOrThrow throws
          // if the table lacks a column.
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfProfileString = _cursor.getColumnIndexOrThrow("profileString");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<VpnConfig> _result = new ArrayList<VpnConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VpnConfig _item;
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpProfileString;
            _tmpProfileString = _cursor.getString(_cursorIndexOfProfileString);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new VpnConfig(_tmpDownloadUrl,_tmpProfileString,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, but the statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<VpnConfig> findVpnConfig(String downloadUrl) {
    final String _sql = "SELECT * FROM configs WHERE downloadUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null URL binds NULL, which matches no row, so the LiveData then emits null.
    if (downloadUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, downloadUrl);
    }
    return new ComputableLiveData<VpnConfig>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected VpnConfig compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("configs") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfProfileString = _cursor.getColumnIndexOrThrow("profileString");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final VpnConfig _result;
          // Only the first matching row is read; when there is none, null is emitted to observers.
          if(_cursor.moveToFirst()) {
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpProfileString;
            _tmpProfileString = _cursor.getString(_cursorIndexOfProfileString);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new VpnConfig(_tmpDownloadUrl,_tmpProfileString,_tmpTimestamp);
          } else {
            _result = null;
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

  @Override
  public VpnConfig findVpnConfigDirectly(String downloadUrl) {
    // Runs synchronously and blocks the calling thread until the row is read.
    final String _sql = "SELECT * FROM configs WHERE downloadUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (downloadUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, downloadUrl);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfProfileString = _cursor.getColumnIndexOrThrow("profileString");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final VpnConfig _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpProfileString;
        _tmpProfileString = _cursor.getString(_cursorIndexOfProfileString);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new VpnConfig(_tmpDownloadUrl,_tmpProfileString,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once, so it goes back to the pool as soon as the cursor closes.
      _statement.release();
    }
  }

  @Override
  public VpnConfig findLastConfigDirectly(boolean isPremium) {
    // Each config is joined with `locations` rows whose isPremium equals the bound flag and whose
    // profileUrl, used as a LIKE pattern, matches downloadUrl. MAX collapses the result to one
    // row, and SQLite takes the bare downloadUrl and profileString from the row holding the
    // maximum. For example, matching configs stamped 100 and 200 give the 200 row.
    final String _sql = "SELECT downloadUrl, profileString, MAX(timestamp) AS timestamp FROM configs INNER JOIN locations ON isPremium = ? AND downloadUrl LIKE profileUrl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _tmp;
    // The boolean is bound as the integer 1 or 0.
    _tmp = isPremium ? 1 : 0;
    _statement.bindLong(1, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfProfileString = _cursor.getColumnIndexOrThrow("profileString");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final VpnConfig _result;
      // An aggregate query returns one row even when the join matches nothing; its downloadUrl is
      // then null, and that row gives null.
      if(_cursor.moveToFirst() && !_cursor.isNull(_cursorIndexOfDownloadUrl)) {
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpProfileString;
        _tmpProfileString = _cursor.getString(_cursorIndexOfProfileString);
        final long _tmpTimestamp;
        // This reads the MAX(timestamp) value through its `timestamp` alias.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new VpnConfig(_tmpDownloadUrl,_tmpProfileString,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VpnConfig findLastConfigDirectly() {
    // The same lookup as above, but every location row takes part, whatever its premium flag.
    final String _sql = "SELECT downloadUrl, profileString, MAX(timestamp) AS timestamp FROM configs INNER JOIN locations ON downloadUrl LIKE profileUrl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfProfileString = _cursor.getColumnIndexOrThrow("profileString");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final VpnConfig _result;
      // This keeps the same guard against the all-NULL aggregate row that is returned when nothing
      // joins.
      if(_cursor.moveToFirst() && !_cursor.isNull(_cursorIndexOfDownloadUrl)) {
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpProfileString;
        _tmpProfileString = _cursor.getString(_cursorIndexOfProfileString);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new VpnConfig(_tmpDownloadUrl,_tmpProfileString,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
