/*
 * Room type converters that round-trip a LocalDate through its millisecond time, so
 * toLocalDate(toTimestamp(d)) equals d.
 */
package app.glucose.db.converter;

import androidx.room.TypeConverter;

import app.glucose.core.date.LocalDate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores a LocalDate as its milliseconds.
 */
public final class DateConverter {

    @TypeConverter
    public final long toTimestamp(LocalDate date) {
        // A null date throws here instead of being stored.
        Intrinsics.checkNotNullParameter(date, "date");
        return date.time;
    }

    @TypeConverter
    public final LocalDate toLocalDate(long value) {
        return new LocalDate(value);
    }
}
