package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.region.Region;

// Forwards each event to both listeners; bFirst decides which one is called first
class RegionAccessListenerWrapper$3 implements RegionAccessListener {
  boolean bFirst;
  /**
   * Both must be non-null. If the listener called first throws, the other one is not called.
   */
  RegionAccessListener primary;
  RegionAccessListener secondary;
  @Override
  public final void onRegionRead(Region region)
  {
    if(bFirst){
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
    if(bFirst){
      primary.onRegionReadFailed(region , e);
      secondary.onRegionReadFailed(region , e);
    }else{
      secondary.onRegionReadFailed(region , e);
      primary.onRegionReadFailed(region , e);
    }
    
  }

}
