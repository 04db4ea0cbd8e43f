/*
 * Lists the two slide kinds, intro and native ad, with an entries list built once from values().
 */
package com.talrirel.battery.animation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SlideType {
    INTRO,
    NATIVE_AD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SlideType> getEntries() {
        return $ENTRIES;
    }
}
