/*
 * Ties a name to a region, its raw layout and a Guava Converter, and writes the name onto the
 * region, so the last definition wins.
 */
package com.evlario.scorpionesc.region;

import com.google.common.base.Converter;

public class RegionDefinition {
    public String name;
    public Region region;
    public RawRegion raw;
    public Converter formatter;

    public RegionDefinition(String name, Region region, RawRegion raw, Converter formatter) {
        this.name = name;
        this.region = region;
        this.raw = raw;
        this.formatter = formatter;
        region.name = name;
    }
}
