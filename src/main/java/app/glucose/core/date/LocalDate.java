/*
 * Wraps an epoch-millisecond time. Calendar fields are computed on demand, and equality and
 * hashing use the time alone.
 */
package app.glucose.core.date;

import java.util.Calendar;

/**
 * A point in time, in milliseconds since the epoch. Equal times give equal dates.
 */
public final class LocalDate {

    public final long time;

    public LocalDate(long time) {
        this.time = time;
    }

    public LocalDate() {
        this(System.currentTimeMillis());
    }

    /**
     * Reads one java.util.Calendar field, such as Calendar.YEAR (1) or Calendar.DAY_OF_YEAR (6),
     * in the default time zone.
     */
    public final int get(int field) {
        // A new Calendar is made on each call, so get follows the current default time zone and
        // shares no state.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.time);
        return calendar.get(field);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LocalDate) {
                return this.time == ((LocalDate) other).time;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long time = this.time;
        // Folds the high half into the low half, as Long.hashCode does. For example, time
        // 0x100000005 gives 5 ^ 1 = 4.
        return (int) (time ^ time >>> 32);
    }

    @Override
    public String toString() {
        return "LocalDate(time=" + this.time + ")";
    }
}
