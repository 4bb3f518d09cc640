/*
 * Supplies a region's group name, display name and details text.
 */
package com.evlario.scorpionesc.region.description;

public interface RegionDescription {

    String getGroupName();

    String getDisplayName();

    String getDetails();

}
