/*
 * Checked exception that pairs a failed region with the cause of its failure.
 */
package com.evlario.scorpionesc.region;

public class Region$RegionException extends Exception {
        public Region region;

        public Region$RegionException(Region region, Throwable cause) {
            super(cause);
            this.region = region;
        }
    }
