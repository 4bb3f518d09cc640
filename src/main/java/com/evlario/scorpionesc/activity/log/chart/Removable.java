/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.evlario.scorpionesc.activity.log.chart;

interface Removable {
}
