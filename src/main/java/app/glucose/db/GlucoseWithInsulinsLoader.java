/*
 * Pages glucose rows and turns each row into a GlucoseRecord that holds the entity plus the
 * insulin rows matching its two insulin ids. convertRows makes two passes over the page cursor.
 * The first pass collects the insulinId0 and insulinId1 values into two maps of empty lists, and
 * owner.loadInsulins then fills each map with batched queries. The second pass builds the records
 * and looks up each row's lists by id. Dates and time frames are decoded with the owner's
 * converters, so they match GlucoseDao's own readers.
 */
package app.glucose.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.glucose.core.date.LocalDate;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.db.entity.InsulinDose;
import app.glucose.db.entity.TimeFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * GlucoseDao.createDataSourceFactory makes a new instance on each create(). owner gives access to
 * loadInsulins and to the two converters.
 */
public class GlucoseWithInsulinsLoader extends LimitOffsetDataSource<GlucoseRecord> {
  public final GlucoseDao owner;

  public GlucoseWithInsulinsLoader(GlucoseDao owner, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
    super(db, query, inTransaction, tables);
    this.owner = owner;
  }

  @Override
  public List<GlucoseRecord> convertRows(Cursor cursor) {
    // Each insulin column has its own map, so the two sets of lists are filled and looked up
    // independently, even when both columns hold the same id.
    final LongSparseArray<ArrayList<InsulinDose>> _collectionInsulin0 = new LongSparseArray<ArrayList<InsulinDose>>(10);
    final LongSparseArray<ArrayList<InsulinDose>> _collectionInsulin1 = new LongSparseArray<ArrayList<InsulinDose>>(10);
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfInsulinId0 = CursorUtil.getColumnIndexOrThrow(cursor, "insulinId0");
    final int _cursorIndexOfInsulinValue0 = CursorUtil.getColumnIndexOrThrow(cursor, "insulinValue0");
    final int _cursorIndexOfInsulinId1 = CursorUtil.getColumnIndexOrThrow(cursor, "insulinId1");
    final int _cursorIndexOfInsulinValue1 = CursorUtil.getColumnIndexOrThrow(cursor, "insulinValue1");
    final int _cursorIndexOfEatLevel = CursorUtil.getColumnIndexOrThrow(cursor, "eatLevel");
    final int _cursorIndexOfTimeFrame = CursorUtil.getColumnIndexOrThrow(cursor, "timeFrame");

    while (cursor.moveToNext()) {
      // Every row's id gets a list, and rows with a repeated id share it. An id that has no
      // insulin row stays mapped to an empty list.
      final long _tmpKey = cursor.getLong(_cursorIndexOfInsulinId0);
      ArrayList<InsulinDose> _tmp = _collectionInsulin0.get(_tmpKey);
      if (_tmp == null) {
        _tmp = new ArrayList<>();
        _collectionInsulin0.put(_tmpKey, _tmp);
      }
      final long _tmpKey1 = cursor.getLong(_cursorIndexOfInsulinId1);
      ArrayList<InsulinDose> _tmp1 = _collectionInsulin1.get(_tmpKey1);
      if (_tmp1 == null) {
        _tmp1 = new ArrayList<>();
        _collectionInsulin1.put(_tmpKey1, _tmp1);
      }
    }

    // Rewinds to before the first row so the second moveToNext loop starts again at row 0; without
    // this the second pass would read nothing.
    cursor.moveToPosition(-1);
    // Both lookups finish before any record is built, so each record's lists are already filled
    // when they are attached.
    owner.loadInsulins(_collectionInsulin0);
    owner.loadInsulins(_collectionInsulin1);
    List<GlucoseRecord> records = new ArrayList<>(cursor.getCount());
    while(cursor.moveToNext()) {
      final GlucoseEntity _tmpGlucose;
      // A row with every column null gives a null entity, but the record is still added along with
      // its insulin lists.
      if (cursor.isNull(_cursorIndexOfUid)
          && cursor.isNull(_cursorIndexOfValue)
          && cursor.isNull(_cursorIndexOfDate)
          && cursor.isNull(_cursorIndexOfInsulinId0)
          && cursor.isNull(_cursorIndexOfInsulinValue0)
          && cursor.isNull(_cursorIndexOfInsulinId1)
          && cursor.isNull(_cursorIndexOfInsulinValue1)
          && cursor.isNull(_cursorIndexOfEatLevel)
          && cursor.isNull(_cursorIndexOfTimeFrame)) {
        _tmpGlucose = null;
      } else {
        final long _tmpUid = cursor.getLong(_cursorIndexOfUid);
        final int _tmpValue = cursor.getInt(_cursorIndexOfValue);
        final long _tmpDateValue = cursor.getLong(_cursorIndexOfDate);
        final LocalDate _tmpDate = owner.dateConverter.toLocalDate(_tmpDateValue);
        final long _tmpInsulinId0 = cursor.getLong(_cursorIndexOfInsulinId0);
        final float _tmpInsulinValue0 = cursor.getFloat(_cursorIndexOfInsulinValue0);
        final long _tmpInsulinId1 = cursor.getLong(_cursorIndexOfInsulinId1);
        final float _tmpInsulinValue1 = cursor.getFloat(_cursorIndexOfInsulinValue1);
        final int _tmpEatLevel = cursor.getInt(_cursorIndexOfEatLevel);
        final int _tmpTimeFrameValue = cursor.getInt(_cursorIndexOfTimeFrame);
        final TimeFrame _tmpTimeFrame = owner.timeFrameConverter.toTimeFrame(_tmpTimeFrameValue);
        _tmpGlucose = new GlucoseEntity(_tmpUid, _tmpValue, _tmpDate, _tmpInsulinId0, _tmpInsulinValue0, _tmpInsulinId1, _tmpInsulinValue1, _tmpEatLevel, _tmpTimeFrame);
      }

      // The lists are shared: every row with the same insulinId0 gets the same ArrayList instance,
      // and likewise for insulinId1.
      final long _tmpKey = cursor.getLong(_cursorIndexOfInsulinId0);
      ArrayList<InsulinDose> insulinDoseList0 = _collectionInsulin0.get(_tmpKey);
      if (insulinDoseList0 == null) {
        insulinDoseList0 = new ArrayList<>();
      }
      final long _tmpKey1 = cursor.getLong(_cursorIndexOfInsulinId1);
      ArrayList<InsulinDose> insulinDoseList1 = _collectionInsulin1.get(_tmpKey1);
      if (insulinDoseList1 == null) {
        insulinDoseList1 = new ArrayList<>();
      }

      GlucoseRecord glucose = new GlucoseRecord();
      glucose.entity = _tmpGlucose;
      glucose.insulins0 = insulinDoseList0;
      glucose.insulins1 = insulinDoseList1;
      records.add(glucose);
    }

    // Records keep the cursor's order, which is newest date first for the query from
    // createDataSourceFactory.
    return records;
  }
}
