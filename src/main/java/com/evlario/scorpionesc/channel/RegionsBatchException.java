/*
 * Batch result carrying how many regions succeeded and the list of per-region failures.
 */
package com.evlario.scorpionesc.channel;

import java.util.List;

public class RegionsBatchException extends Exception {

    public int succeededCount;
    public List failedRegions;

    public RegionsBatchException(int succeededCount, List failedRegions) {
        // The message counts failures over the total, so 2 succeeded and 1 failed gives "Unable to
        // access 1 of 3 regions".
        this(String.format("Unable to access %d of %d regions", failedRegions.size(), succeededCount + failedRegions.size()),
                succeededCount, failedRegions);
    }

    public RegionsBatchException(String message, int succeededCount, List failedRegions) {
        super(message);
        this.succeededCount = succeededCount;
        this.failedRegions = failedRegions;
    }

}
