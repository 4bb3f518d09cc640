/*
 * Region listener that forwards both callbacks to a delegate. It starts with a listener that
 * ignores events, so a new wrapper can forward before any real delegate is set. The nested helpers
 * supply alternatives: listeners that drop events, and one that sends each event to two listeners
 * in a chosen order.
 */
package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.region.Region;

public class RegionAccessListenerWrapper implements RegionAccessListener
{
  /**
   * Package-private with no setter, so only code in this package can swap the target.
   */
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
    this.delegate = new NoOpListener(this);
  }

  // RegionAccessListener that ignores all events
  static class NoOpListener implements RegionAccessListener {
    /**
     * Stored but never read by this listener's methods.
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

    NoOpListener(RegionAccessListenerWrapper wrapper) {
      this.wrapper = wrapper;
    }

  }

  /**
   * Also ignores all events; nothing sets or reads its flags.
   */
  static class FlaggedNoOpListener implements RegionAccessListener {
    boolean accessed;
    boolean failed;
    @Override
    public final void onRegionRead(Region region)
    {
    }

    @Override
    public final void onRegionReadFailed(Region region, Exception e)
    {
    }

  }

  // Forwards each event to both listeners; primaryFirst decides which one is called first
  static class OrderedPairListener implements RegionAccessListener {
    /**
     * Defaults to false, so secondary is called first unless this is set.
     */
    boolean primaryFirst;
    RegionAccessListener primary;
    RegionAccessListener secondary;
    @Override
    public final void onRegionRead(Region region)
    {
      // If the first listener throws, the second is not called for that event.
      if(primaryFirst){
        primary.onRegionRead(region);
        secondary.onRegionRead(region);
      }else{
        secondary.onRegionRead(region);
        primary.onRegionRead(region);
      }

    }

    @Override
    public final void onRegionReadFailed(Region region, Exception e)
    {
      if(primaryFirst){
        primary.onRegionReadFailed(region , e);
        secondary.onRegionReadFailed(region , e);
      }else{
        secondary.onRegionReadFailed(region , e);
        primary.onRegionReadFailed(region , e);
      }

    }

  }
}
