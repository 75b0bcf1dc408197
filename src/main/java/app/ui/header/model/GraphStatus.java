/*
 * Closed set of states for the header chart: loading, empty, or available with two lists of chart
 * entries, one for today and one for an average. Every subclass passes null to the single marker
 * constructor. Only AvailableGraph defines value equality; LoadingGraph offers a shared INSTANCE,
 * while EmptyGraph has none, so two separate EmptyGraph objects are unequal under identity
 * equality.
 */
package app.ui.header.model;

import com.github.mikephil.charting.data.Entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class GraphStatus {

    public static final class AvailableGraph extends GraphStatus {

        public final List<Entry> today;
        public final List<Entry> average;

        public AvailableGraph(List<? extends Entry> today, List<? extends Entry> average) {
            super(null);
            if (today == null) {
                Intrinsics.checkNotNullParameter(today, "today");
                throw null;
            }
            if (average == null) {
                Intrinsics.checkNotNullParameter(average, "average");
                throw null;
            }
            // The wildcard lists are cast and stored as given, so later changes made by the caller
            // to either list show through this object.
            this.today = (List<Entry>) today;
            this.average = (List<Entry>) average;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AvailableGraph) {
                    AvailableGraph availableGraph = (AvailableGraph) other;
                    return Intrinsics.areEqual(this.today, availableGraph.today) && Intrinsics.areEqual(this.average, availableGraph.average);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (today != null ? today.hashCode() : 0) * 31;
            return result + (average != null ? average.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Available(today=" + this.today + ", average=" + this.average + ")";
        }
    }

    public static final class EmptyGraph extends GraphStatus {

        public EmptyGraph() {
            super(null);
        }
    }

    public static final class LoadingGraph extends GraphStatus {

        /**
         * The constructor is still public, so another LoadingGraph would not equal this instance.
         */
        public static final LoadingGraph INSTANCE = new LoadingGraph();

        public LoadingGraph() {
            super(null);
        }
    }

    public GraphStatus(DefaultConstructorMarker marker) {
    }
}
