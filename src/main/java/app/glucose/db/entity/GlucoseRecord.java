/*
 * Groups a reading with two lists of insulin rows. The fields are public and mutable, and
 * getEntity returns entity as it stands, which is null if it was never assigned.
 */
package app.glucose.db.entity;

import java.util.List;

/**
 * A reading with the insulin rows of its insulinId0 (insulins0) and insulinId1 (insulins1).
 */
public final class GlucoseRecord {

    public GlucoseEntity entity;
    public List<InsulinDose> insulins0;
    public List<InsulinDose> insulins1;

    public final GlucoseEntity getEntity() {
        return this.entity;
    }
}
