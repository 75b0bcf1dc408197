/*
 * An immutable Room row for one insulin, with value-based equality and a format helper that
 * renders an amount beside the name.
 */
package app.glucose.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * An insulin that readings refer to by uid. isBasal marks a basal insulin.
 */
@Entity(tableName = "insulin")
public final class InsulinDose {

    @PrimaryKey(autoGenerate = true)
    public final long uid;
    public final String name;
    public final TimeFrame timeFrame;
    public final boolean isBasal;
    /**
     * Decides whether format keeps the fraction of an amount.
     */
    public final boolean hasHalfUnits;

    public InsulinDose(long uid, String name, TimeFrame timeFrame, boolean isBasal, boolean hasHalfUnits) {
        this.uid = uid;
        this.name = name;
        this.timeFrame = timeFrame;
        this.isBasal = isBasal;
        this.hasHalfUnits = hasHalfUnits;
    }

    /**
     * The dose followed by the name, for example "4.5 Rapid" with half units and "4 Rapid"
     * without.
     */
    public final String format(float value) {
        // Without half units, the cast truncates toward zero, so 4.9 prints 4 and -1.7 prints -1.
        // With half units, a whole amount keeps its decimal, so 4 prints 4.0.
        String amount = this.hasHalfUnits ? String.valueOf(value) : String.valueOf((int) value);
        // A null name prints as null.
        return amount + ' ' + this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InsulinDose) {
                InsulinDose dose = (InsulinDose) other;
                return this.uid == dose.uid && Intrinsics.areEqual(this.name, dose.name) && this.timeFrame == dose.timeFrame && this.isBasal == dose.isBasal && this.hasHalfUnits == dose.hasHalfUnits;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // name and timeFrame may be null and then add 0, matching the null-safe comparison in
        // equals.
        int result = (int) (uid ^ uid >>> 32) * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.timeFrame != null ? this.timeFrame.hashCode() : 0);
        return (result * 31 + (this.isBasal ? 1 : 0)) * 31 + (this.hasHalfUnits ? 1 : 0);
    }

    @Override
    public String toString() {
        return "InsulinDose(uid=" + this.uid + ", name=" + this.name + ", timeFrame=" + this.timeFrame + ", isBasal=" + this.isBasal + ", hasHalfUnits=" + this.hasHalfUnits + ")";
    }
}
