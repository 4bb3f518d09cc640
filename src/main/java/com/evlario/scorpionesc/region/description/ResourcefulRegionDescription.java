/*
 * Supplies a region's group name, display name and details by looking up three string resource ids
 * in a static Resources shared by all instances. The ids are resolved on every getter call rather
 * than cached, so a later setResources call changes what existing instances return.
 */
package com.evlario.scorpionesc.region.description;

import android.content.res.Resources;

public class ResourcefulRegionDescription implements RegionDescription {
    int titleId;
    int summaryId;
    int descriptionId;

    public ResourcefulRegionDescription(int titleId, int summaryId, int descriptionId) {
        this.titleId = titleId;
        this.summaryId = summaryId;
        this.descriptionId = descriptionId;
    }

    /**
     * This field is separate from the field of the same name in ResourcefulRegionValueDescription,
     * which needs its own call.
     */
    public static void setResources(Resources resources) {
        ResourcefulRegionDescription.resources = resources;
    }

    // Must be set through setResources before any of the texts is read.
    public static Resources resources;

    @Override
    public final String getGroupName() {
        return resources.getString(titleId);
    }

    @Override
    public final String getDisplayName() {
        return resources.getString(summaryId);
    }

    @Override
    public final String getDetails() {
        return resources.getString(descriptionId);
    }
}
