/*
 * Turns a bit-mask byte into a RegionFlags built from the constructor's template, with bit i
 * setting the selected state of entry i. Backward packs the selected entries into a byte.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.evlario.scorpionesc.region.description.RegionFlag;
import com.evlario.scorpionesc.region.description.RegionFlags;

public class ConverterByte2RegionFlags extends Converter {

    private RegionFlags flags;

    public ConverterByte2RegionFlags(RegionFlags flags) {
        this.flags = flags;
    }

    @Override
    protected final Object doForward(Object raw) {
        byte val = (Byte)raw;
        // A new RegionFlags is built from the template on each call. Byte 5 (binary 101) selects
        // entries 0 and 2 and deselects the rest.
        RegionFlags flags = new RegionFlags(this.flags);
        for(int index = 0; index < flags.size(); ++index) {
            ((RegionFlag) flags.get(index)).selected = ( val & (1 << index) ) != 0;
        }
        return flags;
    }

    @Override
    protected final Object doBackward(Object in) {
        RegionFlags regionFlags = (RegionFlags) in;
        byte flags = 0;
        for(int index = 0; index < regionFlags.size(); ++index) {
            if(((RegionFlag) regionFlags.get( index )).selected) {
                // Entries 0 and 2 selected give 5. The compound assignment narrows to byte, so
                // entry 7 adds -128.
                flags += (1 << index);
            }
        }
        return flags;
    }

    @Override
    public String toString() {
        return "ConverterByte2RegionFlags";
    }

}
