/*
 * Ordered list of options, as built by RegionOption.createOptions.
 */
package com.evlario.scorpionesc.region.description;

import java.util.ArrayList;

public class RegionOptions extends ArrayList<RegionOption> {

    public RegionOptions() {
    }

}
