/*
 * Holds a region's group name, display name and details as plain strings. Nothing here assigns the
 * fields, so they stay null unless code in this package sets them.
 */
package com.evlario.scorpionesc.region.description;

public class SimpleRegionDescription
        implements RegionDescription
{
    @Override
    public final String getGroupName() {
        return title;
    }

    @Override
    public final String getDisplayName() {
        return summary;
    }

    @Override
    public final String getDetails() {
        return description;
    }

    String title;
    String summary;
    String description;
}
