package com.evlario.scorpionesc.channel.helpers;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.region.Region;

class RegionAccessListenerWrapper$2 implements RegionAccessListener {
	boolean accessed;
	boolean failed;
  @Override
  public final void onRegionRead(Region region)
  {
	  if(!accessed){
		
	}
  }

  @Override
  public final void onRegionReadFailed(Region region, Exception e)
  {
	  if(!failed){
	
	}
  }

}
