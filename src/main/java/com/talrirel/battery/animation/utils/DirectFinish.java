/*
 * Package-private two-value outcome, Finished or Unavailable, with an entries list cached once
 * from values() when the class loads.
 */
package com.talrirel.battery.animation.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DirectFinish {
    Finished,
    Unavailable;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DirectFinish> getEntries() {
        return $ENTRIES;
    }
}
