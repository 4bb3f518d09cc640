package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.region.Region;

// RegionAccessListener that ignores all events
class RegionAccessListenerWrapper$1 implements RegionAccessListener {
  /**
   * Only keeps a reference to the wrapper. Neither callback reads it.
   */
  final RegionAccessListenerWrapper wrapper;

  @Override
  public final void onRegionRead(Region region)
  {
  }

  @Override
  public final void onRegionReadFailed(Region region, Exception e)
  {
  }

  RegionAccessListenerWrapper$1(RegionAccessListenerWrapper wrapper) {
    this.wrapper = wrapper;
  }

}
