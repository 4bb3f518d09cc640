/*
 * Composes the chart screen: it inflates a layout holding the main graph, its legend and the
 * overview strip, then wires them so the overview reads and writes the same GraphRect as the
 * graph. setData hands the same Line objects to all three views. The graph gets line and column
 * drawables, the preview gets its own line drawables, and the legend gets one label per column
 * drawable, each label listening to its line. In the layout editor, sample rows from a bundled CSV
 * are loaded so the view shows data.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.activity.log.ChartController;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public class Chart extends RelativeLayout {
    ChartGraph chartGraph;
    Legend legend;
    public ChartPreview chartPreview;

    public Chart(Context paramContext) {
        super(paramContext);
        initViews();
    }

    public Chart(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews();
    }

    public Chart(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews();
    }

    // Sample data shown in the layout editor, read from a bundled CSV log.
    private android.support.v4.util.Pair loadData() {
        // Lines come from ChartController; the second list collects one x-axis label per CSV row,
        // in row order.
        ArrayList localArrayList = ChartController.createLines(getContext());
        ArrayList localArrayList1 = new ArrayList();
        InputStream in = getResources().openRawResource(R.raw.chmf96);
        CSVReader csvReader = new CSVReader(new InputStreamReader(in));
        int k = 0;

        try {
            // skip the header row
            csvReader.readNext();
            String[] row;
            RegionLogItem item;
            while ((row = csvReader.readNext()) != null) {
                // Row k is passed to addPoints as index k and also gives label k, so point indices
                // and labels line up.
                item = RegionLogItem.parse(row);
                localArrayList1.add(Utils.formatDuration(item.time));
                ChartController.addPoints(localArrayList, k, item);
                k += 1;
            }
        } catch (IOException err) {
            err.printStackTrace();
        } finally {
            try {
                csvReader.close();
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        return new android.support.v4.util.Pair(localArrayList, localArrayList1);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chart, this);
        this.chartGraph = ((ChartGraph) findViewById(R.id.chart_graph));
        this.legend = ((Legend) findViewById(R.id.chart_legend));
        this.chartPreview = ((ChartPreview) findViewById(R.id.chart_preview));
        // The preview takes the graph's GraphRect as its own, so scrolling or zooming the graph
        // moves the preview marker, and dragging the marker scrolls the graph; the marker is then
        // sized once from the shared rect.
        this.chartPreview.updateMarker(this.chartPreview.graphRect = this.chartGraph.graphRect);
        // Only the preview is registered here; the graph registers itself with its own rect when
        // it is constructed.
        this.chartPreview.graphRect.addListener(this.chartPreview);
        if (isInEditMode()) {
            android.support.v4.util.Pair localPair = loadData();
            setData((ArrayList) localPair.first, (ArrayList) localPair.second);
        }
    }

    public final void invalidateViews() {
        this.chartPreview.invalidate();
        this.chartGraph.invalidate();
    }

    /**
     * Expects the first list to hold Line objects and the second the x-axis labels; the label
     * count sets how many points both views lay out. Each view first unhooks its earlier lines
     * through clearLines.
     */
    public final void setData(ArrayList paramArrayList1, ArrayList paramArrayList2) {
        ChartGraph localChartGraph = this.chartGraph;
        localChartGraph.clearLines();
        Iterator localIterator = paramArrayList1.iterator();
        Line localLine;
        while (localIterator.hasNext()) {
            localLine = (Line) localIterator.next();
            localChartGraph.lines.add(localLine);
            localLine.addListener(localChartGraph);
            LineDrawable localLineDrawable = new LineDrawable(localChartGraph.graphRect, localLine);
            localChartGraph.lineDrawables.add(localLineDrawable);
            // Each line also gets a column drawable; the legend below is built from this list, so
            // the graph section must run first.
            localChartGraph.columnDrawables.add(new NicksColumnGridDrawable(localChartGraph.grid, localLine, localChartGraph.alpha, localChartGraph.columnBottomPadding, localChartGraph.gridSpacing));
        }
        localChartGraph.setNumberOfPointsOnXAxis(paramArrayList2.size());
        localChartGraph.timelineDrawable.setLabels(paramArrayList2);

        ChartPreview localChartPreview = this.chartPreview;
        localChartPreview.clearLines();
        localIterator = paramArrayList1.iterator();
        while (localIterator.hasNext()) {
            localLine = (Line) localIterator.next();
            localChartPreview.lines.add(localLine);
            localLine.addListener(localChartPreview);
            localChartPreview.previewDrawables.add(new PreviewLineDrawable(localChartPreview.bounds, localLine));
        }
        localChartPreview.setNumberOfPointsOnXAxis(paramArrayList2.size());

        Legend localLegend = this.legend;
        ArrayList localColumnDrawables = this.chartGraph.columnDrawables;
        // Old legend items are removed before one item is added per column drawable, in line
        // order.
        localLegend.removeAllViews();
        Iterator localColumnIterator = localColumnDrawables.iterator();
        while (localColumnIterator.hasNext()) {
            NicksColumnGridDrawable localNicksColumnGridDrawable = (NicksColumnGridDrawable) localColumnIterator.next();
            Line localColumnLine = localNicksColumnGridDrawable.line;
            // Adding 0.5 before rounding widens the label to cover a partial pixel: a nickWidth of
            // 20.3 gives round(20.8) = 21.
            Integer localInteger = Integer.valueOf(Math.round(localNicksColumnGridDrawable.nickWidth + 0.5F));
            inflate(localLegend.getContext(), R.layout.chart_legend_item, localLegend);
            // The item just inflated is the legend's last child.
            TextView localTextView = (TextView) localLegend.getChildAt(localLegend.getChildCount() - 1);
            if (localInteger != null) {
                localTextView.setWidth(localInteger.intValue());
            }
            localLegend.updateLabel(localTextView, localColumnLine);
            localTextView.setOnClickListener(new LegendClickListener(localLegend, localColumnLine));

            // The listener is stored with its line in listenerPairs as well as being registered on
            // the line.
            LegendChangeListener local2 = new LegendChangeListener(localLegend, localTextView);
            localLegend.listenerPairs.add(new Pair(localColumnLine, local2));
            localColumnLine.addListener(local2);
        }
    }

    /**
     * Keeps the graph's content width and the preview's horizontal scale based on the same point
     * count.
     */
    public void setNumberOfPointsOnXAxis(int paramInt) {
        this.chartGraph.setNumberOfPointsOnXAxis(paramInt);
        this.chartPreview.setNumberOfPointsOnXAxis(paramInt);
    }
}
