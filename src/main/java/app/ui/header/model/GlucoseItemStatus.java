/*
 * Immutable value describing one glucose row: its uid, reading, date and up to two insulin doses,
 * each with an amount. Only the date is required to be non-null; either dose may be null, and
 * equals, hashCode and toString all handle that. Equality compares every field, with Float.compare
 * for the two amounts.
 */
package app.ui.header.model;

import app.glucose.core.date.LocalDate;
import app.glucose.db.entity.InsulinDose;

import kotlin.jvm.internal.Intrinsics;

public final class GlucoseItemStatus {

    public final InsulinDose basal;
    public final InsulinDose insulin;
    public final long uid;
    public final float insulinValue;
    public final float basalValue;
    public final int value;

    public final InsulinDose getBasal() {
        return this.basal;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Only date is checked; insulin and basal may be null, which the adapter uses to mean that the
     * record has no dose of that kind.
     */
    public GlucoseItemStatus(long uid, int value, LocalDate date, InsulinDose insulin,
                             float insulinValue, InsulinDose basal, float basalValue) {
        if (date == null) {
            Intrinsics.checkNotNullParameter(date, "date");
            throw null;
        }
        this.uid = uid;
        this.value = value;
        this.date = date;
        this.insulin = insulin;
        this.insulinValue = insulinValue;
        this.basal = basal;
        this.basalValue = basalValue;
    }

    public final LocalDate date;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GlucoseItemStatus) {
                GlucoseItemStatus glucoseItemStatus = (GlucoseItemStatus) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike the == operator.
                return this.uid == glucoseItemStatus.uid && this.value == glucoseItemStatus.value && Intrinsics.areEqual(this.date, glucoseItemStatus.date) && Intrinsics.areEqual(this.insulin, glucoseItemStatus.insulin) && Float.compare(this.insulinValue, glucoseItemStatus.insulinValue) == 0 && Intrinsics.areEqual(this.basal, glucoseItemStatus.basal) && Float.compare(this.basalValue, glucoseItemStatus.basalValue) == 0;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long uid into an int by XOR of its high and low halves, then mixes the fields
        // in a fixed order with a factor of 31. For example, uid 1 and value 100 give
        // (1*31+100)*31 = 4061 before the date is added.
        int result = ((int) (uid ^ uid >>> 32) * 31 + this.value) * 31;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        result = (result + (insulin != null ? insulin.hashCode() : 0)) * 31;
        // floatToIntBits matches Float.compare in equals, so equal objects always get equal
        // hashes.
        result = (Float.floatToIntBits(this.insulinValue) + result) * 31;
        result = (result + (basal != null ? basal.hashCode() : 0)) * 31;
        return Float.floatToIntBits(this.basalValue) + result;
    }

    @Override
    public String toString() {
        return "GlucoseItemStatus(uid=" + this.uid + ", value=" + this.value + ", date=" + this.date + ", insulin=" + this.insulin + ", insulinValue=" + this.insulinValue + ", basal=" + this.basal + ", basalValue=" + this.basalValue + ")";
    }
}
