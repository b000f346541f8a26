/*
 * Implements DeviceDao on Room. Inserts and deletes go through statement adapters bound from
 * Device getters, each call in its own transaction. deleteAll reuses one shared prepared
 * statement. getAll returns LiveData that re-runs its SELECT when devices changes; ending a write
 * transaction tells the invalidation tracker, which is how it learns of the change.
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

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // A device whose id already exists replaces the whole stored row instead of failing, so
        // inserting one id twice leaves one row with the later values.
        return "INSERT OR REPLACE INTO `devices`(`id`,`model`,`operaSystem`,`deviceId`,`fcmToken`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // A null getter binds NULL. Every column but fcmToken is NOT NULL with no default, so a
        // null there makes the insert throw a constraint error and the transaction keeps nothing
        // from that call.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getOperaSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperaSystem());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getFcmToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFcmToken());
        }
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the row with that id is removed whatever the other fields
        // hold; an id with no row deletes nothing and does not fail.
        return "DELETE FROM `devices` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The statement is compiled once and handed out through acquire and release, and every acquire
    // needs a matching release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices";
        return _query;
      }
    };
  }

  // All given devices are written in one transaction, so if any one fails, none of them remain.
  @Override
  public void insertAll(Device... device) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Device> devices) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Device device) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back to the pool even if the delete throws.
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
  public LiveData<List<Device>> getAll() {
    final String _sql = "SELECT * FROM devices";
    // This query object stays acquired for the whole life of the LiveData and is reused by each
    // compute; finalize releases it when the LiveData is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Device>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Device> compute() {
        // The observer is registered on the first compute. The tracker holds it weakly, so it
        // lasts only as long as this LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("devices") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Schedules a fresh compute, so a change to devices posts a new list to active
              // observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfOperaSystem = _cursor.getColumnIndexOrThrow("operaSystem");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfFcmToken = _cursor.getColumnIndexOrThrow("fcmToken");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpOperaSystem;
            _tmpOperaSystem = _cursor.getString(_cursorIndexOfOperaSystem);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpFcmToken;
            _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
            _item = new Device(_tmpId,_tmpModel,_tmpOperaSystem,_tmpDeviceId,_tmpFcmToken);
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
