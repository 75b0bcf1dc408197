package app.glucose.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import app.glucose.db.entity.GlucoseEntity;

import java.util.concurrent.Callable;

public class GlucoseInsertCallable implements Callable<Unit> {
  public final GlucoseEntity[] entries;
  public final GlucoseDao dao;

  public GlucoseInsertCallable(GlucoseDao dao, GlucoseEntity[] entries) {
    this.dao = dao;
    this.entries = entries;
  }

  /**
   * All entries share one statement. setTransactionSuccessful() is reached only if no entry throws,
   * while endTransaction() runs either way, so one failure skips setTransactionSuccessful() for the
   * whole batch.
   */
  @Override
  public Unit call() {
    dao.database.beginTransaction();
    try {
      GlucoseDao.InsertAdapter adapter = dao.insertAdapter;
      SupportSQLiteStatement stmt = adapter.acquire();
      try {
        // bind and execute each entry with the shared statement
        for (GlucoseEntity entry : entries) {
          adapter.bind(stmt, entry);
          stmt.executeInsert();
        }
      } finally {
        adapter.release(stmt);
      }
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
