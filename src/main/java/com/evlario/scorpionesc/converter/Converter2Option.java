/*
 * Maps values both ways through a Guava BiMap. Forward looks the raw value up as a key, and
 * backward looks it up in the inverse view. A missing entry in either direction throws a
 * RuntimeException naming the item.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.google.common.collect.BiMap;

public class Converter2Option extends Converter {

    private BiMap map;

    public Converter2Option(BiMap map) {
        this.map = map;
    }

    /**
     * A null lookup result counts as having no rule, so a key mapped to null throws just like an
     * absent key.
     */
    private static Object requireRule(Object result, Object item) {
        if( result == null ) throw new RuntimeException(String.format("Converter2Option doesn't have rule for corresponded item: %s", item));
        return result;
    }

    @Override
    protected final Object doForward(Object raw) {
        return requireRule(map.get(raw), raw);
    }

    @Override
    protected final Object doBackward(Object in) {
        return requireRule(map.inverse().get(in), in);
    }

    @Override
    public String toString() {
        return "Converter2Option<?>";
    }
}
