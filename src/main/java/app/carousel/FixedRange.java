/*
 * Adds no members; it uses RangeBase's public start and end as they are.
 */
package app.carousel;

public final class FixedRange extends RangeBase {
}
