/*
 * Full header state carried by a status event: a list of dates, the latest-value state and the
 * chart state, all required to be non-null. The controller stores it on the helper, and the
 * adapter reads last and graphData from it when it binds the header row. Equality relies on the
 * list's own equals, so date lists match only when they hold the same dates in the same order.
 */
package app.ui.header.model;

import app.glucose.core.date.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HeaderStatus {

    public HeaderStatus(List<LocalDate> dateList, ValueStatus last, GraphStatus graphData) {
        if (dateList == null) {
            Intrinsics.checkNotNullParameter(dateList, "dateList");
            throw null;
        }
        if (last == null) {
            Intrinsics.checkNotNullParameter(last, "last");
            throw null;
        }
        if (graphData == null) {
            Intrinsics.checkNotNullParameter(graphData, "graphData");
            throw null;
        }
        this.dateList = dateList;
        this.last = last;
        this.graphData = graphData;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HeaderStatus) {
                HeaderStatus headerStatus = (HeaderStatus) other;
                return Intrinsics.areEqual(this.dateList, headerStatus.dateList) && Intrinsics.areEqual(this.last, headerStatus.last) && Intrinsics.areEqual(this.graphData, headerStatus.graphData);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes in order with a factor of 31; the null checks never fire
        // after the constructor's checks.
        int result = (dateList != null ? dateList.hashCode() : 0) * 31;
        result = (result + (last != null ? last.hashCode() : 0)) * 31;
        return result + (graphData != null ? graphData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HeaderStatus(dateList=" + this.dateList + ", last=" + this.last + ", graphData=" + this.graphData + ")";
    }

    public final List<LocalDate> dateList;
    public final ValueStatus last;
    public final GraphStatus graphData;
}
