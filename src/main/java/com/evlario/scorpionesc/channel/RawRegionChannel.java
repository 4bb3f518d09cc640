/*
 * Adds nothing to RAMChannel; it only passes the context through the constructor chain.
 */
package com.evlario.scorpionesc.channel;

import android.content.Context;

public class RawRegionChannel extends RAMChannel {

    public RawRegionChannel(Context context) {
        super(context);
    }

}
