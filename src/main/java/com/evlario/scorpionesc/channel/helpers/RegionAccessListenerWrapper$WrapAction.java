/*
 * Marker interface with no methods; implementing types only take on its type.
 */
package com.evlario.scorpionesc.channel.helpers;

public interface RegionAccessListenerWrapper$WrapAction {
}
