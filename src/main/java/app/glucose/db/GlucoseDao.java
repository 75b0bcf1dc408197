/*
 * Stores and reads glucose entries through Room. Each table row maps to a GlucoseEntity, and its
 * date and timeFrame go through dateConverter and timeFrameConverter in both directions. Writes
 * bind entries with insertAdapter, whose bind GlucoseInsertCallable calls for every entry on one
 * shared statement inside a transaction. Reads come in two forms over the same row mapping:
 * LiveData that re-runs a query whenever the glucose table is invalidated, and one-shot loads that
 * CoroutinesRoom.execute runs once and hands to a continuation. createDataSourceFactory passes
 * paging to GlucoseWithInsulinsLoader, which calls back into loadInsulins to attach insulin rows
 * to each page.
 */
package app.glucose.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.glucose.core.date.LocalDate;
import app.glucose.db.converter.DateConverter;
import app.glucose.db.converter.TimeFrameConverter;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.db.entity.InsulinDose;
import app.glucose.db.entity.TimeFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GlucoseDaoContract over a single RoomDatabase. Every query reads the glucose table
 * except loadInsulins, which reads the insulin table.
 */
@SuppressWarnings("unchecked")
public final class GlucoseDao implements GlucoseDaoContract {
  /**
   * GlucoseInsertCallable also uses this database: it begins, marks and ends its transaction on
   * it. The paging factory passes it to each GlucoseWithInsulinsLoader as well.
   */
  public final RoomDatabase database;

  /**
   * Converts LocalDate to the long stored in the date column and back. GlucoseWithInsulinsLoader
   * reads it through its owner field, so paged rows decode dates with the same instance.
   */
  public final DateConverter dateConverter = new DateConverter();

  /**
   * Converts TimeFrame to the int stored in a timeFrame column and back. It is used both for
   * glucose rows and for the insulin rows read in loadInsulins.
   */
  public final TimeFrameConverter timeFrameConverter = new TimeFrameConverter();

  /**
   * Each query below acquires its own RoomSQLiteQuery on every call of its method. insertAdapter
   * holds the one statement that is shared across inserts.
   */
  public GlucoseDao(RoomDatabase database) {
    this.database = database;
    // The anonymous subclass reads dateConverter and timeFrameConverter from this instance. They
    // are field initializers, so they are already set before this constructor body runs.
    this.insertAdapter = new InsertAdapter(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of a uid of 0, which is how an entry with uid 0 gets a
        // new uid; any other uid is written as given. Parameters 2 to 9 follow the column list in
        // order.
        return "INSERT OR REPLACE INTO `glucose` (`uid`,`value`,`date`,`insulinId0`,`insulinValue0`,`insulinId1`,`insulinValue1`,`eatLevel`,`timeFrame`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseEntity value) {
        // Positions 1 to 9 must stay in step with the column list in createQuery. If a column
        // moves there and its bind does not move here, values are written into the wrong columns.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.value);
        // The date column holds dateConverter's long, which is also the form that loadBetween
        // compares its bounds against.
        stmt.bindLong(3, dateConverter.toTimestamp(value.date));
        stmt.bindLong(4, value.insulinId0);
        // Insulin amounts are bound as doubles, and the readers get them back with getFloat.
        stmt.bindDouble(5, value.insulinValue0);
        stmt.bindLong(6, value.insulinId1);
        stmt.bindDouble(7, value.insulinValue1);
        stmt.bindLong(8, value.eatLevel);
        // TimeFrame is stored as timeFrameConverter's int, and every reader decodes it with
        // toTimeFrame.
        stmt.bindLong(9, timeFrameConverter.toInt(value.timeFrame));
      }
    };
    new EntityDeletionOrUpdateAdapter<GlucoseEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `glucose` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlucoseEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
  }

  /**
   * Assigned once in the constructor. GlucoseInsertCallable acquires one statement from it per
   * batch and releases it after the last entry, even when an entry throws.
   */
  public final InsertAdapter insertAdapter;

  /**
   * Makes bind public, so that GlucoseInsertCallable can bind each entry to the shared statement.
   */
  public abstract static class InsertAdapter extends EntityInsertionAdapter<GlucoseEntity> {
    public InsertAdapter(RoomDatabase database) {
      super(database);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement stmt, GlucoseEntity value);
  }

  /**
   * Passes true as CoroutinesRoom.execute's inTransaction flag, and GlucoseInsertCallable begins
   * the transaction itself, so all entries of one call are written under it. An empty array runs
   * no insert but still opens an empty transaction and marks it successful.
   */
  @Override
  public Object insert(GlucoseEntity[] entries, Continuation<? super Unit> continuation) {
    // OR REPLACE in the insert text: a new entry gets a new uid, an existing uid is overwritten.
    return CoroutinesRoom.execute(database, true, new GlucoseInsertCallable(this, entries), continuation);
  }

  /**
   * Returns LiveData whose callable re-runs the whole query, newest date first, each time the
   * glucose table is invalidated. The false argument means the callable is not wrapped in a
   * transaction.
   */
  @Override
  public LiveData<List<GlucoseEntity>> observeAll() {
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT * FROM glucose ORDER BY date DESC", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<List<GlucoseEntity>>() {
      @Override
      public List<GlucoseEntity> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // SELECT *. getColumnIndexOrThrow throws if the table lacks any of them.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId0");
          final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue0");
          final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId1");
          final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue1");
          final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "eatLevel");
          final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrame");
          // The list is sized from getCount, so an empty table gives an empty list, not null.
          final List<GlucoseEntity> _result = new ArrayList<GlucoseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlucoseEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            // The stored long goes back through the same dateConverter that the insert binding
            // used to produce it.
            _tmpDate = dateConverter.toLocalDate(_tmp);
            final long _tmpInsulinId0;
            _tmpInsulinId0 = _cursor.getLong(_cursorIndexOfInsulinId0);
            final float _tmpInsulinValue0;
            _tmpInsulinValue0 = _cursor.getFloat(_cursorIndexOfInsulinValue0);
            final long _tmpInsulinId1;
            _tmpInsulinId1 = _cursor.getLong(_cursorIndexOfInsulinId1);
            final float _tmpInsulinValue1;
            _tmpInsulinValue1 = _cursor.getFloat(_cursorIndexOfInsulinValue1);
            final int _tmpEatLevel;
            _tmpEatLevel = _cursor.getInt(_cursorIndexOfEatLevel);
            final TimeFrame _tmpTimeFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp_1);
            // Arguments follow the same column order as the insert binding, with uid first and
            // timeFrame last.
            _item = new GlucoseEntity(_tmpUid,_tmpValue,_tmpDate,_tmpInsulinId0,_tmpInsulinValue0,_tmpInsulinId1,_tmpInsulinValue1,_tmpEatLevel,_tmpTimeFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is built once outside call(), and call() may run more than once. So release()
      // waits for finalize rather than following each cursor close.
      @Override
      public void finalize() {
        _internalStatement.release();
      }
    });
  }

  @Override
  public LiveData<List<GlucoseEntity>> observeByUid(long uid) {
    // IN (?) with one bound value matches the same rows as uid = ?, and LIMIT 1 caps the list at
    // one element. An unknown uid gives an empty list rather than null.
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT * FROM glucose WHERE uid IN (?) LIMIT 1", 1);
    int _argIndex = 1;
    // The uid is bound once here, outside call(), so every re-run after an invalidation queries
    // the same uid.
    _internalStatement.bindLong(_argIndex, uid);
    return database.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<List<GlucoseEntity>>() {
      @Override
      public List<GlucoseEntity> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          // observeAll, loadBetween, loadByUid, loadAll and GlucoseWithInsulinsLoader.convertRows
          // use this same row mapping, so a new or renamed column has to be handled in each of
          // them.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId0");
          final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue0");
          final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId1");
          final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue1");
          final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "eatLevel");
          final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrame");
          final List<GlucoseEntity> _result = new ArrayList<GlucoseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlucoseEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = dateConverter.toLocalDate(_tmp);
            final long _tmpInsulinId0;
            _tmpInsulinId0 = _cursor.getLong(_cursorIndexOfInsulinId0);
            final float _tmpInsulinValue0;
            _tmpInsulinValue0 = _cursor.getFloat(_cursorIndexOfInsulinValue0);
            final long _tmpInsulinId1;
            _tmpInsulinId1 = _cursor.getLong(_cursorIndexOfInsulinId1);
            final float _tmpInsulinValue1;
            _tmpInsulinValue1 = _cursor.getFloat(_cursorIndexOfInsulinValue1);
            final int _tmpEatLevel;
            _tmpEatLevel = _cursor.getInt(_cursorIndexOfEatLevel);
            final TimeFrame _tmpTimeFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp_1);
            _item = new GlucoseEntity(_tmpUid,_tmpValue,_tmpDate,_tmpInsulinId0,_tmpInsulinValue0,_tmpInsulinId1,_tmpInsulinValue1,_tmpEatLevel,_tmpTimeFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalize for the same reason as in observeAll: every run of call() reuses
        // the bound statement.
        _internalStatement.release();
      }
    });
  }

  /**
   * Returns entries whose stored date lies between startDate and endDate, both ends included,
   * newest first. The bounds are compared as raw longs, so callers must pass values in
   * dateConverter's stored form. For example, bounds 100 and 200 keep rows stored at 100, 150 and
   * 200 and drop a row at 201. If startDate is greater than endDate, no row matches and the list
   * is empty.
   */
  @Override
  public Object loadBetween(long startDate, long endDate, Continuation<? super List<GlucoseEntity>> continuation) {
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT * FROM glucose WHERE date >= ? AND date <= ? ORDER BY date DESC", 2);
    int _argIndex = 1;
    // Parameter 1 is the lower bound and parameter 2 the upper, in the order the two ? appear in
    // the SQL.
    _internalStatement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _internalStatement.bindLong(_argIndex, endDate);
    // The false argument runs the callable outside a transaction. CoroutinesRoom.execute runs it
    // once and resumes continuation with the list, or with the exception the query throws.
    return CoroutinesRoom.execute(database, false, new Callable<List<GlucoseEntity>>() {
      @Override
      public List<GlucoseEntity> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId0");
          final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue0");
          final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId1");
          final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue1");
          final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "eatLevel");
          final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrame");
          final List<GlucoseEntity> _result = new ArrayList<GlucoseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlucoseEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = dateConverter.toLocalDate(_tmp);
            final long _tmpInsulinId0;
            _tmpInsulinId0 = _cursor.getLong(_cursorIndexOfInsulinId0);
            final float _tmpInsulinValue0;
            _tmpInsulinValue0 = _cursor.getFloat(_cursorIndexOfInsulinValue0);
            final long _tmpInsulinId1;
            _tmpInsulinId1 = _cursor.getLong(_cursorIndexOfInsulinId1);
            final float _tmpInsulinValue1;
            _tmpInsulinValue1 = _cursor.getFloat(_cursorIndexOfInsulinValue1);
            final int _tmpEatLevel;
            _tmpEatLevel = _cursor.getInt(_cursorIndexOfEatLevel);
            final TimeFrame _tmpTimeFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp_1);
            _item = new GlucoseEntity(_tmpUid,_tmpValue,_tmpDate,_tmpInsulinId0,_tmpInsulinValue0,_tmpInsulinId1,_tmpInsulinValue1,_tmpEatLevel,_tmpTimeFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Each one-shot load gets its own statement, so release() follows the cursor close here
          // instead of waiting for finalize.
          _internalStatement.release();
        }
      }
    }, continuation);
  }

  /**
   * One-shot form of observeByUid: a list with at most one entry, empty when no row has that uid.
   */
  @Override
  public Object loadByUid(long uid, Continuation<? super List<GlucoseEntity>> continuation) {
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT * FROM glucose WHERE uid IN (?) LIMIT 1", 1);
    int _argIndex = 1;
    _internalStatement.bindLong(_argIndex, uid);
    return CoroutinesRoom.execute(database, false, new Callable<List<GlucoseEntity>>() {
      @Override
      public List<GlucoseEntity> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId0");
          final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue0");
          final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId1");
          final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue1");
          final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "eatLevel");
          final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrame");
          final List<GlucoseEntity> _result = new ArrayList<GlucoseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlucoseEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = dateConverter.toLocalDate(_tmp);
            final long _tmpInsulinId0;
            _tmpInsulinId0 = _cursor.getLong(_cursorIndexOfInsulinId0);
            final float _tmpInsulinValue0;
            _tmpInsulinValue0 = _cursor.getFloat(_cursorIndexOfInsulinValue0);
            final long _tmpInsulinId1;
            _tmpInsulinId1 = _cursor.getLong(_cursorIndexOfInsulinId1);
            final float _tmpInsulinValue1;
            _tmpInsulinValue1 = _cursor.getFloat(_cursorIndexOfInsulinValue1);
            final int _tmpEatLevel;
            _tmpEatLevel = _cursor.getInt(_cursorIndexOfEatLevel);
            final TimeFrame _tmpTimeFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp_1);
            _item = new GlucoseEntity(_tmpUid,_tmpValue,_tmpDate,_tmpInsulinId0,_tmpInsulinValue0,_tmpInsulinId1,_tmpInsulinValue1,_tmpEatLevel,_tmpTimeFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _internalStatement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads only the date column, newest first. Duplicates are kept, so two entries with the same
   * stored date give two equal LocalDate items.
   */
  @Override
  public Object loadDates(Continuation<? super List<LocalDate>> continuation) {
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT date FROM glucose ORDER BY date DESC", 0);
    return CoroutinesRoom.execute(database, false, new Callable<List<LocalDate>>() {
      @Override
      public List<LocalDate> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          final List<LocalDate> _result = new ArrayList<LocalDate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalDate _item;
            final long _tmp;
            // Index 0 is the date column only while the SELECT lists date alone.
            _tmp = _cursor.getLong(0);
            _item = dateConverter.toLocalDate(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _internalStatement.release();
        }
      }
    }, continuation);
  }

  /**
   * The statement is acquired once, when the factory is built, and every DataSource the factory
   * creates shares it. Each create() returns a new GlucoseWithInsulinsLoader that pages through it
   * newest first.
   */
  @Override
  public DataSource.Factory<Integer, GlucoseRecord> createDataSourceFactory() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM glucose ORDER BY date DESC", 0);
    return new DataSource.Factory<Integer, GlucoseRecord>() {
      @Override
      public DataSource<Integer, GlucoseRecord> create() {
        // The true argument loads each page inside a transaction. Listing both insulin and glucose
        // means a change to either table invalidates the DataSource, so insulin edits also refresh
        // the pages.
        return new GlucoseWithInsulinsLoader(GlucoseDao.this, database, _statement, true, "insulin", "glucose");
      }
    };
  }

  /**
   * One-shot form of observeAll: every entry, newest date first, or an empty list.
   */
  @Override
  public Object loadAll(Continuation<? super List<GlucoseEntity>> continuation) {
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire("SELECT * FROM glucose ORDER BY date DESC", 0);
    return CoroutinesRoom.execute(database, false, new Callable<List<GlucoseEntity>>() {
      @Override
      public List<GlucoseEntity> call() {
        Cursor _cursor = DBUtil.query(database, _internalStatement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId0");
          final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue0");
          final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinId1");
          final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinValue1");
          final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "eatLevel");
          final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFrame");
          final List<GlucoseEntity> _result = new ArrayList<GlucoseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlucoseEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = dateConverter.toLocalDate(_tmp);
            final long _tmpInsulinId0;
            _tmpInsulinId0 = _cursor.getLong(_cursorIndexOfInsulinId0);
            final float _tmpInsulinValue0;
            _tmpInsulinValue0 = _cursor.getFloat(_cursorIndexOfInsulinValue0);
            final long _tmpInsulinId1;
            _tmpInsulinId1 = _cursor.getLong(_cursorIndexOfInsulinId1);
            final float _tmpInsulinValue1;
            _tmpInsulinValue1 = _cursor.getFloat(_cursorIndexOfInsulinValue1);
            final int _tmpEatLevel;
            _tmpEatLevel = _cursor.getInt(_cursorIndexOfEatLevel);
            final TimeFrame _tmpTimeFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp_1);
            _item = new GlucoseEntity(_tmpUid,_tmpValue,_tmpDate,_tmpInsulinId0,_tmpInsulinValue0,_tmpInsulinId1,_tmpInsulinValue1,_tmpEatLevel,_tmpTimeFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _internalStatement.release();
        }
      }
    }, continuation);
  }

  /**
   * Appends InsulinDose rows from the insulin table to the lists in items, which are keyed by
   * insulin uid. Lists are added to, not cleared, and a key with no matching row keeps its list
   * unchanged. Runs synchronously on the calling thread and opens no transaction of its own.
   */
  public final void loadInsulins(LongSparseArray<ArrayList<InsulinDose>> items) {
    // An empty map returns before any SQL is built.
    if(items.size() == 0) {
      return;
    }
    // check if the size is too big, if so split into multiple smaller sets.
    if(items.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each key takes one bind parameter, so a large map is split into chunks of
      // MAX_BIND_PARAMETER_CNT keys, each loaded by a recursive call. For 2000 keys and a limit of
      // 999, the calls get 999 keys, then 999, then the last 2 after the loop.
      LongSparseArray<ArrayList<InsulinDose>> tmpInsulins = new LongSparseArray<ArrayList<InsulinDose>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int count = items.size();
      int idx = 0;
      int tmpIndex = 0;
      // chunk the map into pieces
      while (idx < count) {
        // The chunk holds the same list objects as items, so rows appended during the recursive
        // call also show up in the caller's map.
        tmpInsulins.put(items.keyAt(idx), items.valueAt(idx));
        // once we reached the chunk size, flush.
        if (++tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadInsulins(tmpInsulins);
          // A fresh map is made for each chunk, since the flushed one has already been passed to
          // the recursive call.
          tmpInsulins = new LongSparseArray<ArrayList<InsulinDose>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          tmpIndex = 0;
        }
        idx++;
      }
      // load remaining
      if (tmpIndex > 0) {
        loadInsulins(tmpInsulins);
      }
      // The single-query path below only runs for maps within the bind limit.
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Selects just the five columns that InsulinDose is built from.
    _stringBuilder.append("SELECT `uid`,`name`,`timeFrame`,`isBasal`,`hasHalfUnits` FROM `insulin` WHERE `uid` IN (");
    final int _inputSize = items.size();
    // Adds one ? per key, comma separated; three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order, starting at 1 to match the placeholders.
    for (int i = 0; i < items.size(); i++) {
      long _item = items.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // With no uid column, no row can be matched to a key, so the method returns with no list
      // filled. The finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column, and the field then falls back to a default
      // below: uid 0, name null, timeFrame null, and false for both flags.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndex(_cursor, "timeFrame");
      final int _cursorIndexOfIsBasal = CursorUtil.getColumnIndex(_cursor, "isBasal");
      final int _cursorIndexOfHasHalfUnits = CursorUtil.getColumnIndex(_cursor, "hasHalfUnits");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose uid is not a key are skipped. A key gets one InsulinDose appended for each
        // matching row.
        final ArrayList<InsulinDose> _tmpRelation = items.get(_tmpKey);
        if (_tmpRelation != null) {
          final long _tmpUid;
          if (_cursorIndexOfUid == -1) {
            _tmpUid = 0;
          } else {
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final TimeFrame _tmpTimeFrame;
          if (_cursorIndexOfTimeFrame == -1) {
            _tmpTimeFrame = null;
          } else {
            final int _tmp = _cursor.getInt(_cursorIndexOfTimeFrame);
            _tmpTimeFrame = timeFrameConverter.toTimeFrame(_tmp);
          }
          final boolean _tmpIsBasal;
          final int _tmp_1;
          if (_cursorIndexOfIsBasal == -1) {
            _tmpIsBasal = false;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBasal);
            // Stored as an integer; any non-zero value reads as true.
            _tmpIsBasal = _tmp_1 != 0;
          }
          final boolean _tmpHasHalfUnits;
          final int _tmp_2;
          if (_cursorIndexOfHasHalfUnits == -1) {
            _tmpHasHalfUnits = false;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasHalfUnits);
            _tmpHasHalfUnits = _tmp_2 != 0;
          }
          _tmpRelation.add(new InsulinDose(_tmpUid,_tmpName,_tmpTimeFrame,_tmpIsBasal,_tmpHasHalfUnits));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
