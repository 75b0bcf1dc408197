package app.ui.header.model;

import g.b.a.a.e.h_2;

import java.util.List;

/**
 * Graph state for the header: data present, nothing to show, or still loading. The marker argument
 * is ignored, and subclasses pass null.
 */
public abstract class GraphStatus {

    public static final class AvailableGraph extends GraphStatus {

        public final List<h_2> today;
        public final List<h_2> average;

        /**
         * Both lists are required. They are stored as given, with no copy made here, so later
         * changes to them show through.
         */
        public AvailableGraph(List<? extends h_2> today, List<? extends h_2> average) {
            super(null);
            if (today == null) {
                h.q.c.h_2.a("today");
                throw null;
            }
            if (average == null) {
                h.q.c.h_2.a("average");
                throw null;
            }
            this.today = (List<h_2>) today;
            this.average = (List<h_2>) average;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AvailableGraph) {
                    AvailableGraph availableGraph = (AvailableGraph) other;
                    // Equality and hash depend on both lists, so two graphs with equal data
                    // compare equal.
                    return h.q.c.h_2.a(this.today, availableGraph.today) && h.q.c.h_2.a(this.average, availableGraph.average);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<h_2> list = this.today;
            int result = (list != null ? list.hashCode() : 0) * 31;
            List<h_2> list2 = this.average;
            return result + (list2 != null ? list2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Available(today=" + this.today + ", average=" + this.average + ")";
        }
    }

    /**
     * EmptyGraph has no equals override, so two instances compare by identity only.
     */
    public static final class EmptyGraph extends GraphStatus {

        protected EmptyGraph() {
            super(null);
        }
    }

    public static final class LoadingGraph extends GraphStatus {

        /**
         * Shared loading marker. The constructor is still public, and other instances will not
         * equal this one.
         */
        public static final LoadingGraph INSTANCE;

        static {
            LoadingGraph loadingGraph = new LoadingGraph();
            INSTANCE = loadingGraph;
        }

        public LoadingGraph() {
            super(null);
        }
    }

    public GraphStatus(h.q.c.e_2 marker) {
    }
}
