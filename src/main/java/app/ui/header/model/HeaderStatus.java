package app.ui.header.model;

import app.glucose.core.date.LocalDate;

import h.q.c.h_2;

import java.util.List;

/**
 * Full header state: the dates, the latest value and the graph. All three are required and take
 * part in equality and hash.
 */
public final class HeaderStatus {

    public HeaderStatus(List<LocalDate> dateList, ValueStatus last, GraphStatus graphData) {
        if (dateList == null) {
            h_2.a("dateList");
            throw null;
        }
        if (last == null) {
            h_2.a("last");
            throw null;
        }
        if (graphData == null) {
            h_2.a("graphData");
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
                // The date list takes part in equality, so a change to the dates alone makes two
                // statuses unequal.
                return h_2.a(this.dateList, headerStatus.dateList) && h_2.a(this.last, headerStatus.last) && h_2.a(this.graphData, headerStatus.graphData);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LocalDate> list = this.dateList;
        int result = (list != null ? list.hashCode() : 0) * 31;
        ValueStatus valueStatus = this.last;
        result = (result + (valueStatus != null ? valueStatus.hashCode() : 0)) * 31;
        GraphStatus graphStatus = this.graphData;
        int result2 = result + (graphStatus != null ? graphStatus.hashCode() : 0);
        return result2;
    }

    @Override
    public String toString() {
        return "HeaderStatus(dateList=" + this.dateList + ", last=" + this.last + ", graphData=" + this.graphData + ")";
    }

    public final List<LocalDate> dateList;
    public final ValueStatus last;
    public final GraphStatus graphData;
}
