/*
 * An immutable Room row for one reading. Each insulin pair holds an insulin uid and its amount.
 * equals, hashCode and toString cover every field, so two entities with equal fields are
 * interchangeable in sets and maps.
 */
package app.glucose.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.glucose.core.date.LocalDate;

import kotlin.jvm.internal.Intrinsics;

/**
 * One glucose reading with up to two insulin doses: insulinId0 and insulinValue0 for the insulin,
 * insulinId1 and insulinValue1 for the basal.
 */
@Entity(tableName = "glucose")
public final class GlucoseEntity {

    /**
     * Room generates the key when a row is inserted with uid 0, which is how new readings are
     * written.
     */
    @PrimaryKey(autoGenerate = true)
    public final long uid;
    public final int value;
    public final LocalDate date;
    public final long insulinId0;
    public final float insulinValue0;
    public final long insulinId1;
    public final float insulinValue1;
    public final int eatLevel;
    public final TimeFrame timeFrame;

    public GlucoseEntity(long uid, int value, LocalDate date, long insulinId0, float insulinValue0,
                         long insulinId1, float insulinValue1, int eatLevel, TimeFrame timeFrame) {
        // date and timeFrame are required, while the insulin fields are not checked, so 0 ids and
        // 0 amounts are accepted.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeFrame, "timeFrame");
        this.uid = uid;
        this.value = value;
        this.date = date;
        this.insulinId0 = insulinId0;
        this.insulinValue0 = insulinValue0;
        this.insulinId1 = insulinId1;
        this.insulinValue1 = insulinValue1;
        this.eatLevel = eatLevel;
        this.timeFrame = timeFrame;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GlucoseEntity) {
                GlucoseEntity entity = (GlucoseEntity) other;
                // Floats compare with Float.compare, so NaN equals NaN and 0.0f differs from
                // -0.0f. This matches the floatToIntBits used in hashCode.
                return this.uid == entity.uid && this.value == entity.value && Intrinsics.areEqual(this.date, entity.date) && this.insulinId0 == entity.insulinId0 && Float.compare(this.insulinValue0, entity.insulinValue0) == 0 && this.insulinId1 == entity.insulinId1 && Float.compare(this.insulinValue1, entity.insulinValue1) == 0 && this.eatLevel == entity.eatLevel && this.timeFrame == entity.timeFrame;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a factor of 31, in declaration order. For example, uid 1
        // and value 120 give 1 * 31 + 120 = 151 before the date hash is added.
        int result = ((int) (uid ^ uid >>> 32) * 31 + this.value) * 31 + this.date.hashCode();
        result = (result * 31 + (int) (insulinId0 ^ insulinId0 >>> 32)) * 31 + Float.floatToIntBits(insulinValue0);
        result = (result * 31 + (int) (insulinId1 ^ insulinId1 >>> 32)) * 31 + Float.floatToIntBits(insulinValue1);
        return (result * 31 + this.eatLevel) * 31 + this.timeFrame.hashCode();
    }

    @Override
    public String toString() {
        return "GlucoseEntity(uid=" + this.uid + ", value=" + this.value + ", date=" + this.date + ", insulinId0=" + this.insulinId0 + ", insulinValue0=" + this.insulinValue0 + ", insulinId1=" + this.insulinId1 + ", insulinValue1=" + this.insulinValue1 + ", eatLevel=" + this.eatLevel + ", timeFrame=" + this.timeFrame + ")";
    }
}
