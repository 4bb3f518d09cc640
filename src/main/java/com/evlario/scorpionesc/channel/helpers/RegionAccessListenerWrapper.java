package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.region.Region;

/**
 * Forwards both callbacks to the delegate. The default delegate ignores every event, so a new
 * wrapper acts as a no-op listener.
 */
public class RegionAccessListenerWrapper implements RegionAccessListener
{
  RegionAccessListener delegate;

  @Override
  public final void onRegionRead(Region region)
  {
    this.delegate.onRegionRead(region);
  }

  @Override
  public final void onRegionReadFailed(Region region, Exception e)
  {
    this.delegate.onRegionReadFailed(region, e);
  }

  public RegionAccessListenerWrapper()
  {
    // Set here so the delegate is never null after construction.
    this.delegate = new RegionAccessListenerWrapper$1(this);
  }
}
