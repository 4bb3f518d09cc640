/*
 * Builds the six chart lines for a log view and adds one point per line for each log record.
 * createLines fixes the label, value range, colour and unit of each line, in the order RPM,
 * throttle, voltage, current, ESC temperature, motor temperature. addPoints reads the lines by
 * position 0 to 5, so it expects a list made by createLines.
 */
package com.evlario.scorpionesc.activity.log;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.log.chart.Line;
import com.evlario.scorpionesc.activity.log.chart.Point;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.util.ArrayList;

public class ChartController
{
  /**
   * Each line's minValue and maxValue bound its own vertical scale; throttle is the only line that
   * goes negative, from -100 to 100 percent.
   */
  public static ArrayList createLines(Context context)
  {
    ArrayList lines = new ArrayList();
    context.getResources();

    // 1
    Line l = new Line();
    l.description.label = "RPM";
    l.description.minValue = 0;
    l.description.maxValue = 40000;
    l.description.color = ContextCompat.getColor(context, R.color.graphRpm);
    lines.add(l);

    // 2
    l = new Line();
    l.description.label = "Throttle";
    l.description.minValue = -100;
    l.description.maxValue = 100;
    l.description.color = ContextCompat.getColor(context, R.color.graphThrottle);
    l.description.unit = "%";
    lines.add(l);

    // 3
    l = new Line();
    l.description.label = "Voltage";
    l.description.minValue = 0;
    l.description.maxValue = 14;
    l.description.color = ContextCompat.getColor(context, R.color.graphVoltage);
    l.description.unit = "V";
    lines.add(l);

    // 4
    l = new Line();
    l.description.label = "Current";
    l.description.minValue = 0;
    l.description.maxValue = 200;
    l.description.color = ContextCompat.getColor(context, R.color.graphCurrent);
    l.description.unit = "A";
    lines.add(l);

    // 5
    l = new Line();
    l.description.label = "ESC T";
    l.description.minValue = 0;
    l.description.maxValue = 100;
    l.description.color = ContextCompat.getColor(context, R.color.graphEscTemp);
    l.description.unit = "\u00b0C";
    lines.add(l);

    // 6
    l = new Line();
    l.description.label = "Motor T";
    l.description.minValue = 0;
    l.description.maxValue = 100;
    l.description.color = ContextCompat.getColor(context, R.color.graphMotorTemp);
    l.description.unit = "\u00b0C";
    lines.add(l);

    return lines;
  }

  /**
   * Each point's x is the given index and its y is one field of the record. For example, index 3
   * with rpm 12000 adds Point(3, 12000) to the first line. The list needs at least six Line
   * objects in createLines order, or the get calls or casts fail.
   */
  public static void addPoints(ArrayList graphs, int index, RegionLogItem item)
  {
    Line rpmGraph = (Line) graphs.get(0);
    Line throttleGraph = (Line) graphs.get(1);
    Line voltageGraph = (Line) graphs.get(2);
    Line currentGraph = (Line) graphs.get(3);
    Line temperatureGraph = (Line) graphs.get(4);
    Line temperatureMotorGraph = (Line) graphs.get(5);
    rpmGraph.points.add(new Point(index, item.rpm));
    throttleGraph.points.add(new Point(index, item.throttle));
    voltageGraph.points.add(new Point(index, item.voltage));
    currentGraph.points.add(new Point(index, item.current));
    temperatureGraph.points.add(new Point(index, item.escTemperature));
    temperatureMotorGraph.points.add(new Point(index, item.motorTemperature));
  }
}
