/*
 * Maps a TimeFrame to its ordinal and back, so LUNCH is stored as 3. Reordering the constants
 * changes what saved rows mean.
 */
package app.glucose.db.converter;

import androidx.room.TypeConverter;

import app.glucose.db.entity.TimeFrame;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores a TimeFrame as its ordinal.
 */
public final class TimeFrameConverter {

    @TypeConverter
    public final int toInt(TimeFrame timeFrame) {
        Intrinsics.checkNotNullParameter(timeFrame, "timeFrame");
        return timeFrame.ordinal();
    }

    @TypeConverter
    public final TimeFrame toTimeFrame(int value) {
        // A value outside 0..7 throws ArrayIndexOutOfBoundsException.
        return TimeFrame.values()[value];
    }
}
