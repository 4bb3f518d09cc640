/*
 * Joins the region access callbacks with the marker type without adding methods.
 */
package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;

public interface RegionAccessListenerWrapper$WrappedListener extends RegionAccessListener , RegionAccessListenerWrapper$WrapAction{

}
