/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.AdChoicesPlacement: the corner of a
 * native ad that carries its AdChoices mark.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public enum AdChoicesPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
