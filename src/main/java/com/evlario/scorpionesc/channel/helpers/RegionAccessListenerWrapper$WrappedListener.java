package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionChannel$RegionAccessListener;

/**
 * Adds no methods of its own. It is a region access listener that also carries the WrapAction
 * marker.
 */
public interface RegionAccessListenerWrapper$WrappedListener extends RegionChannel$RegionAccessListener , RegionAccessListenerWrapper$WrapAction{

}
