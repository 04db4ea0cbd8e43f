/*
 * Holds a mutable float start and end for subclasses to share.
 */
package app.carousel;

public abstract class RangeBase {
    public float end;
    public float start;
}
