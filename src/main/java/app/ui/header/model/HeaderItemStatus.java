/*
 * Pairs the latest-value state with the chart state for binding the header row. Both parts are
 * required to be non-null, and equality, hash and text form cover both. The adapter builds one
 * from a HeaderStatus, leaving out its date list.
 */
package app.ui.header.model;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItemStatus {

    public final ValueStatus last;
    public final GraphStatus graphData;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HeaderItemStatus) {
                HeaderItemStatus headerItemStatus = (HeaderItemStatus) other;
                return Intrinsics.areEqual(this.last, headerItemStatus.last) && Intrinsics.areEqual(this.graphData, headerItemStatus.graphData);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash example: if last hashes to 5 and graphData to 7, the result is 5*31+7 = 162.
        int result = (last != null ? last.hashCode() : 0) * 31;
        return result + (graphData != null ? graphData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HeaderItemStatus(last=" + this.last + ", graphData=" + this.graphData + ")";
    }

    public HeaderItemStatus(ValueStatus last, GraphStatus graphData) {
        if (last == null) {
            Intrinsics.checkNotNullParameter(last, "last");
            throw null;
        }
        if (graphData == null) {
            Intrinsics.checkNotNullParameter(graphData, "graphData");
            throw null;
        }
        this.last = last;
        this.graphData = graphData;
    }
}
