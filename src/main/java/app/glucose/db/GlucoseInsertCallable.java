package app.glucose.db;

import h.k;

import app.glucose.db.entity.GlucoseEntity;

import java.util.concurrent.Callable;

public class GlucoseInsertCallable implements Callable {
  public final GlucoseEntity[] entries;
  public final GlucoseDao dao;

  public GlucoseInsertCallable(GlucoseDao dao, GlucoseEntity[] entries) {
    this.dao = dao;
    this.entries = entries;
  }

  /**
   * All entries share one statement. n() is reached only if no entry throws, while e() runs either
   * way, so one failure skips n() for the whole batch.
   */
  @Override
  public Object call() {
    dao.database.c();
    try {
      f.r.d<GlucoseEntity> adapter = dao.insertAdapter;
      f.t.a.f_2 stmt = adapter.a();
      try {
        // bind and execute each entry with the shared statement
        for (GlucoseEntity entry : entries) {
          adapter.a(stmt, entry);
          ((f.t.a.g.f_2) stmt).a();
        }
      } finally {
        adapter.a(stmt);
      }
      dao.database.n();
      return k.a;
    } finally {
      dao.database.e();
    }
  }
}
