package app.db.factories;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.main.data.repository.InsulinRepository;

import it.diab.data.AppDatabase;

/**
 * Creates an {@link InsulinRepository} backed by the insulin DAO of the given context's database.
 */
public final class InsulinDaoFactory extends Lambda<InsulinRepository> implements Function1<Context, InsulinRepository> {
  public static final InsulinDaoFactory INSTANCE = new InsulinDaoFactory();

  public InsulinDaoFactory() {
    // Arity 1 matches the single Context parameter that Function1 takes.
    super(1);
  }

  @Override
  public InsulinRepository invoke(Context it) {
    // Builds a new repository on every call; this factory caches nothing itself.
    return new InsulinRepository(AppDatabase.Companion.getInstance(it).insulinDao(), null);
  }
}
