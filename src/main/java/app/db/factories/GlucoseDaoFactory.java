package app.db.factories;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.main.data.repository.GlucoseRepository;

import it.diab.data.AppDatabase;

/**
 * Creates a {@link GlucoseRepository} backed by the glucose DAO of the given context's database.
 */
public final class GlucoseDaoFactory extends Lambda<GlucoseRepository> implements Function1<Context, GlucoseRepository> {
  public static final GlucoseDaoFactory INSTANCE = new GlucoseDaoFactory();

  public GlucoseDaoFactory() {
    // Arity 1 matches the single Context parameter that Function1 takes.
    super(1);
  }

  @Override
  public GlucoseRepository invoke(Context it) {
    // Builds a new repository on every call; this factory caches nothing itself.
    return new GlucoseRepository(AppDatabase.Companion.getInstance(it).glucoseDao(), null);
  }
}
