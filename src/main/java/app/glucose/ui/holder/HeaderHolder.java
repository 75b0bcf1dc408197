/*
 * Binds a HeaderItemStatus to the header row. The last value goes to a text view, and the graph
 * state picks between a two-line chart and a placeholder text.
 */
package app.glucose.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.ui.header.model.GraphStatus;
import app.ui.header.model.HeaderItemStatus;
import app.ui.header.model.ValueStatus;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import it.diab.R;

/**
 * The history's first row: the last value and the graph of today and the weekly average.
 */
public final class HeaderHolder extends GlucoseHolder {

    public final TextView valueText;
    public final TextView graphText;
    public final LineChart chart;

    public HeaderHolder(View view) {
        super(view);
        this.valueText = view.findViewById(R.id.header_value);
        this.graphText = view.findViewById(R.id.header_graph_text);
        this.chart = view.findViewById(R.id.header_chart);
    }

    public final void bind(HeaderItemStatus status) {
        ValueStatus last = status.last;
        // AvailableValue shows its number, and EmptyValue shows the empty text. Any other state,
        // such as loading, shows the loading text.
        if (last instanceof ValueStatus.AvailableValue) {
            valueText.setText(String.valueOf(((ValueStatus.AvailableValue) last).value));
        } else {
            valueText.setText(last instanceof ValueStatus.EmptyValue ? R.string.header_value_empty : R.string.header_value_loading);
        }

        GraphStatus graph = status.graphData;
        // Exactly one of chart and graphText is visible after each bind, so a row reused from
        // another state is reset either way.
        if (graph instanceof GraphStatus.AvailableGraph) {
            GraphStatus.AvailableGraph available = (GraphStatus.AvailableGraph) graph;
            // The today set comes first and the average set second, each labelled for the chart
            // legend.
            chart.setData(new LineData(new LineDataSet(available.today, "today"), new LineDataSet(available.average, "average")));
            chart.setVisibility(View.VISIBLE);
            graphText.setVisibility(View.GONE);
        } else {
            // For example, EmptyGraph shows header_graph_empty and LoadingGraph shows
            // header_graph_loading.
            graphText.setText(graph instanceof GraphStatus.EmptyGraph ? R.string.header_graph_empty : R.string.header_graph_loading);
            graphText.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }
    }
}
