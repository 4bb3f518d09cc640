/*
 * List of per-region exceptions; the copying constructor takes the given collection's elements,
 * and the other constructor starts empty.
 */
package com.evlario.scorpionesc.region;

import java.util.ArrayList;
import java.util.Collection;

public class Region$RegionsExceptions extends ArrayList<Region$RegionException> {
        public Region$RegionsExceptions(Collection<? extends Region$RegionException> c) {
            super(c);
        }

        public Region$RegionsExceptions() {
        }
    }
