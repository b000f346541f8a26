/*
 * Stores and reads LocationEntity rows in the `locations` table through one RoomDatabase. The
 * constructor prepares an insert, a delete-by-id, an update-by-id and a delete-all statement, and
 * each write method runs one of them inside its own transaction. Two reads return LiveData: their
 * compute() re-runs the query whenever the invalidation tracker reports a change to `locations`.
 * Three reads run the query once on the calling thread and return the first row or null. Every
 * read maps a row to an entity the same way: 0/1 integers become booleans and a NULL pingSpeed
 * becomes a null Long.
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
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class LocationDao_Impl implements LocationDao {
  // Database every statement and query here runs on; its transaction calls bracket each write
  // method below.
  private final RoomDatabase __db;

  // Insert statement shared by insert and insertAll; because of OR REPLACE, a row whose id already
  // exists is replaced rather than rejected.
  private final EntityInsertionAdapter __insertionAdapterOfLocationEntity;

  // Deletes by id alone; the entity's other fields are never read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocationEntity;

  // One reusable DELETE of every row, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes below, from id at 1 through isBuy at
        // 8.
        return "INSERT OR REPLACE INTO `locations`(`id`,`country`,`city`,`flagUrl`,`isPremium`,`profileUrl`,`pingSpeed`,`isBuy`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        // A null string field is bound as SQL NULL instead of going through bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFlagUrl());
        }
        final int _tmp;
        // Booleans are stored as integers, e.g. isPremium true binds 1 and false binds 0; the
        // readers turn any non-zero value back into true.
        _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getProfileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileUrl());
        }
        // pingSpeed is a nullable Long, so a missing ping is stored as NULL rather than 0.
        if (value.getPingSpeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPingSpeed());
        }
        final int _tmp_1;
        _tmp_1 = value.isBuy() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // A NULL id never satisfies `id = ?`, so deleting an entity whose id is null removes
        // nothing.
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is the WHERE id, so the row is found by the entity's own id; OR REPLACE
        // makes a clash on another constraint replace the conflicting row instead of failing.
        return "UPDATE OR REPLACE `locations` SET `id` = ?,`country` = ?,`city` = ?,`flagUrl` = ?,`isPremium` = ?,`profileUrl` = ?,`pingSpeed` = ?,`isBuy` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFlagUrl());
        }
        final int _tmp;
        _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getProfileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileUrl());
        }
        if (value.getPingSpeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPingSpeed());
        }
        final int _tmp_1;
        _tmp_1 = value.isBuy() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The same id is bound again for the WHERE clause, so SET `id` = ? writes back the value
        // the row already has and only the other seven columns can change.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every location row goes.
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public void insert(LocationEntity location) {
    // setTransactionSuccessful is reached only when insert returns; if it throws, endTransaction
    // in finally rolls back because the success flag was never set.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationEntity.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<LocationEntity> locations) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway leaves none of it
      // stored.
      __insertionAdapterOfLocationEntity.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationEntity location) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a location with no stored row changes nothing.
      __deletionAdapterOfLocationEntity.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocationEntity location) {
    __db.beginTransaction();
    try {
      // Matches by id only; an entity with no stored row is not inserted by this call.
      __updateAdapterOfLocationEntity.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LocationEntity>> getLocations() {
    // The query object is made once here and reused by every compute run, so it is released only
    // in finalize below, not after each read.
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<LocationEntity>>() {
      // Created on the first compute, so the tracker is watched only once a value is actually
      // wanted.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LocationEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("locations") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to `locations` marks the data stale and queues another compute, which
              // re-reads the whole table.
              invalidate();
            }
          };
          // With a weak registration the tracker does not keep the observer alive; it lasts as
          // long as this object holds it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor on the shared query and closes it in finally, even if
        // mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flagUrl");
          final int _cursorIndexOfIsPremium = _cursor.getColumnIndexOrThrow("isPremium");
          final int _cursorIndexOfProfileUrl = _cursor.getColumnIndexOrThrow("profileUrl");
          final int _cursorIndexOfPingSpeed = _cursor.getColumnIndexOrThrow("pingSpeed");
          final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("isBuy");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpFlagUrl;
            _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
            final boolean _tmpIsPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
            // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
            _tmpIsPremium = _tmp != 0;
            final String _tmpProfileUrl;
            _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
            final Long _tmpPingSpeed;
            // isNull is checked first so a NULL ping stays null instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfPingSpeed)) {
              _tmpPingSpeed = null;
            } else {
              _tmpPingSpeed = _cursor.getLong(_cursorIndexOfPingSpeed);
            }
            final boolean _tmpIsBuy;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_1 != 0;
            _item = new LocationEntity(_tmpId,_tmpCountry,_tmpCity,_tmpFlagUrl,_tmpIsPremium,_tmpProfileUrl,_tmpPingSpeed,_tmpIsBuy);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query has to live as long as the LiveData may recompute, so it goes back only
        // when this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<LocationEntity> findLocationById(String locationId) {
    final String _sql = "SELECT * FROM locations WHERE id = ?";
    // The id is bound once here, and every later recompute reuses this binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and `id = NULL` matches no row, so the LiveData then delivers null.
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    return new ComputableLiveData<LocationEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected LocationEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("locations") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Like the list read, a fresh cursor per compute, closed in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flagUrl");
          final int _cursorIndexOfIsPremium = _cursor.getColumnIndexOrThrow("isPremium");
          final int _cursorIndexOfProfileUrl = _cursor.getColumnIndexOrThrow("profileUrl");
          final int _cursorIndexOfPingSpeed = _cursor.getColumnIndexOrThrow("pingSpeed");
          final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("isBuy");
          final LocationEntity _result;
          // Only the first row is read; rows are matched by id in the delete and update
          // statements, and no match gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpFlagUrl;
            _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
            final boolean _tmpIsPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp != 0;
            final String _tmpProfileUrl;
            _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
            final Long _tmpPingSpeed;
            if (_cursor.isNull(_cursorIndexOfPingSpeed)) {
              _tmpPingSpeed = null;
            } else {
              _tmpPingSpeed = _cursor.getLong(_cursorIndexOfPingSpeed);
            }
            final boolean _tmpIsBuy;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_1 != 0;
            _result = new LocationEntity(_tmpId,_tmpCountry,_tmpCity,_tmpFlagUrl,_tmpIsPremium,_tmpProfileUrl,_tmpPingSpeed,_tmpIsBuy);
          } else {
            // An observer sees null when no location has this id, and again after that row is
            // deleted.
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
  public LocationEntity findLocationDirectly() {
    // Runs synchronously on the calling thread, with no tracker and no recompute.
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flagUrl");
      final int _cursorIndexOfIsPremium = _cursor.getColumnIndexOrThrow("isPremium");
      final int _cursorIndexOfProfileUrl = _cursor.getColumnIndexOrThrow("profileUrl");
      final int _cursorIndexOfPingSpeed = _cursor.getColumnIndexOrThrow("pingSpeed");
      final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("isBuy");
      final LocationEntity _result;
      // Only the first row the query returns is used; there is no ORDER BY, so SQLite decides
      // which row that is, and an empty table gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlagUrl;
        _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        final boolean _tmpIsPremium;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp != 0;
        final String _tmpProfileUrl;
        _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
        final Long _tmpPingSpeed;
        if (_cursor.isNull(_cursorIndexOfPingSpeed)) {
          _tmpPingSpeed = null;
        } else {
          _tmpPingSpeed = _cursor.getLong(_cursorIndexOfPingSpeed);
        }
        final boolean _tmpIsBuy;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp_1 != 0;
        _result = new LocationEntity(_tmpId,_tmpCountry,_tmpCity,_tmpFlagUrl,_tmpIsPremium,_tmpProfileUrl,_tmpPingSpeed,_tmpIsBuy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the query is released right after its single use.
      _statement.release();
    }
  }

  @Override
  public LocationEntity findLocationDirectly(boolean isPremium) {
    // With several rows of the same premium value, only the first returned one is mapped.
    final String _sql = "SELECT * FROM locations WHERE isPremium = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _tmp;
    // Uses the same 1/0 encoding as the writers, e.g. true queries isPremium = 1.
    _tmp = isPremium ? 1 : 0;
    _statement.bindLong(1, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flagUrl");
      final int _cursorIndexOfIsPremium = _cursor.getColumnIndexOrThrow("isPremium");
      final int _cursorIndexOfProfileUrl = _cursor.getColumnIndexOrThrow("profileUrl");
      final int _cursorIndexOfPingSpeed = _cursor.getColumnIndexOrThrow("pingSpeed");
      final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("isBuy");
      final LocationEntity _result;
      // No row with this premium value gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlagUrl;
        _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        final boolean _tmpIsPremium;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_1 != 0;
        final String _tmpProfileUrl;
        _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
        final Long _tmpPingSpeed;
        if (_cursor.isNull(_cursorIndexOfPingSpeed)) {
          _tmpPingSpeed = null;
        } else {
          _tmpPingSpeed = _cursor.getLong(_cursorIndexOfPingSpeed);
        }
        final boolean _tmpIsBuy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp_2 != 0;
        _result = new LocationEntity(_tmpId,_tmpCountry,_tmpCity,_tmpFlagUrl,_tmpIsPremium,_tmpProfileUrl,_tmpPingSpeed,_tmpIsBuy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, in the same order as the
      // other direct reads.
      _statement.release();
    }
  }

  @Override
  public LocationEntity findLocationByProfileUrlDirectly(String profileUrl) {
    // LIKE rather than =: % and _ in profileUrl act as wildcards, and SQLite's LIKE ignores ASCII
    // case by default, e.g. 'A%' matches any url starting with a or A.
    final String _sql = "SELECT * FROM locations WHERE profileUrl LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null url binds NULL; LIKE NULL matches nothing, so the result is null.
    if (profileUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileUrl);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flagUrl");
      final int _cursorIndexOfIsPremium = _cursor.getColumnIndexOrThrow("isPremium");
      final int _cursorIndexOfProfileUrl = _cursor.getColumnIndexOrThrow("profileUrl");
      final int _cursorIndexOfPingSpeed = _cursor.getColumnIndexOrThrow("pingSpeed");
      final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("isBuy");
      final LocationEntity _result;
      // When several urls fit the pattern, only the first returned row is kept.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlagUrl;
        _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        final boolean _tmpIsPremium;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp != 0;
        final String _tmpProfileUrl;
        _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
        final Long _tmpPingSpeed;
        if (_cursor.isNull(_cursorIndexOfPingSpeed)) {
          _tmpPingSpeed = null;
        } else {
          _tmpPingSpeed = _cursor.getLong(_cursorIndexOfPingSpeed);
        }
        final boolean _tmpIsBuy;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp_1 != 0;
        _result = new LocationEntity(_tmpId,_tmpCountry,_tmpCity,_tmpFlagUrl,_tmpIsPremium,_tmpProfileUrl,_tmpPingSpeed,_tmpIsBuy);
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
