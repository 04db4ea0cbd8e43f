/*
 * Static helpers for Compose code: arithmetic for offsets and residuals, steps for combining
 * hashes, setters for inspector properties, string builders, log wrappers, and a closer that
 * releases a resource. None of them keep state, and each works only on its own arguments. Several
 * helpers change a StringBuilder, MutableVector or inspector sequence passed in by the caller
 * instead of returning a new object.
 */
package androidx.compose.animation;

import B1.q_2;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

public abstract class AnimationHelpers {
    /**
     * Invokes content with the composer and changed flags before ending the node, so whatever
     * content emits lands inside that node. After the node ends, it returns whether a composition
     * trace is running.
     */
    public static boolean runNodeAndCheckTrace(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Subtracts value times factor from base and scales what is left. For example, value 2, factor
     * 3, base 10 and scale 0.5 give (10 - 6) * 0.5 = 2.
     */
    public static float scaleResidual(float value, float factor, float base, float scale) {
        return (base - value * factor) * scale;
    }

    /**
     * Integer division truncates toward zero: size 100, width 40 and divisor 2 give 30, while a
     * wider placeable (size 10, width 15) gives -5 / 2 = -2. A divisor of zero throws
     * ArithmeticException.
     */
    public static int computeWidthOffset(Placeable placeable, int size, int divisor) {
        return (size - placeable.getWidth()) / divisor;
    }

    /**
     * The second argument is appended to the message text, and the third is the tag passed to
     * Log.e.
     */
    public static void logError(String errorMessage, String detailMessage, String tag) {
        Log.e(tag, new StringBuilder(errorMessage).append(detailMessage).toString());
    }

    /**
     * Same residual as scaleResidual, but divided instead of scaled. Because this is float math, a
     * zero divisor gives infinity or NaN instead of throwing.
     */
    public static float divideResidual(float value, float factor, float base, float divisor) {
        return (base - value * factor) / divisor;
    }

    /**
     * One step of a running hash: the previous hash is added to the value's hash and the sum is
     * multiplied, and int overflow wraps silently.
     */
    public static int combineDpHash(float dp, int hash, int multiplier) {
        return (Dp.hashCode_impl(dp) + hash) * multiplier;
    }

    public static int combineColorHash(int hash, int multiplier, long color) {
        return (Color.hashCode_impl(color) + hash) * multiplier;
    }

    /**
     * For example, hash 1, multiplier 31 and true (Boolean hash 1231) give (1231 + 1) * 31 =
     * 38192.
     */
    public static int combineBooleanHash(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    /**
     * Clears the cached x on the first selection's state but reads the length from the second
     * argument's text; the two may be the same object or different ones.
     */
    public static int resetSelectionAndGetLength(TextFieldPreparedSelection textFieldPreparedSelection,
                                                 TextFieldPreparedSelection selectionCopy) {
        textFieldPreparedSelection.textPreparedSelectionState.resetCachedX();
        return selectionCopy.text.length();
    }

    public static int resetStateAndGetTextLength(BaseTextPreparedSelection baseTextPreparedSelection) {
        baseTextPreparedSelection.getState().resetCachedX();
        return baseTextPreparedSelection.getText$foundation_release().length();
    }

    public static int computeHeightOffset(Placeable placeable, int size, int divisor) {
        return (size - placeable.getHeight()) / divisor;
    }

    public static int getAggregateChildKinds(LayoutNode layoutNode) {
        return layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    public static q_2 unsupportedPlaceholder() {
        SnapshotStateMapKt.unsupported();
        return new q_2(0x9,(byte)0);
    }

    public static q_2 nullCheckedPlaceholder(String paramName) {
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(paramName);
        return new q_2(9,(byte)0);
    }

    public static ValueElementSequence addDpInspectorProperty(float dp, ValueElementSequence properties,
                                                              String key, InspectorInfo info) {
        properties.set(key, Dp.box_impl(dp));
        return info.getProperties();
    }

    public static ValueElementSequence addBooleanInspectorProperty(boolean value, ValueElementSequence properties,
                                                                   String key, InspectorInfo info) {
        properties.set(key, value);
        return info.getProperties();
    }

    /**
     * offset counts back from the size: with 5 elements, offset 1 removes index 4, the last
     * element, and returns it.
     */
    public static Object removeFromEnd(MutableVector vector, int offset) {
        return vector.removeAt(vector.getSize() - offset);
    }

    /**
     * The char comes first in the parameters but is appended last: 'x', "a", "b" gives "abx".
     */
    public static String concatWithChar(char ch, String str1, String str2) {
        return new StringBuilder(str1).append(str2).append(ch).toString();
    }

    /**
     * Appends to the caller's builder, so the returned string also holds whatever sb already
     * contained.
     */
    public static String appendCharAndString(char ch, String suffix, StringBuilder sb) {
        sb.append(suffix).append(ch);
        return sb.toString();
    }

    /**
     * Builds prefix + first + middle + second + suffix; for example "Size(", 3, ", ", 4, ")" gives
     * "Size(3, 4)".
     */
    public static String buildIntPairString(int first, int second, String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first).append(middle).append(second).append(suffix);
        return sb.toString();
    }

    /**
     * Class.toString puts "class " or "interface " before the name, so that word follows className
     * in the result.
     */
    public static String appendClassName(Class<?> cls, String className) {
        return new StringBuilder(className).append(cls).toString();
    }

    public static String appendIntAndChar(String value, int n, char c) {
        return new StringBuilder(value).append(n).append(c).toString();
    }

    public static String appendFloatThenString(StringBuilder sb, String suffix, float f) {
        sb.append(f).append(suffix);
        return sb.toString();
    }

    /**
     * Unlike new StringBuilder(initial), a null initial does not throw here, because append writes
     * the text "null".
     */
    public static StringBuilder newStringBuilder(String initial) {
        StringBuilder sb = new StringBuilder();
        return sb.append(initial);
    }

    public static void logDebug(int value, String message, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    public static void appendColorString(long colorLong, String suffix, StringBuilder builder) {
        builder.append(Color.toString_impl(colorLong)).append(suffix);
    }

    public static void runNodeAndEnd(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
    }

    /**
     * Any non-null argument matches the first check and is closed directly. A null argument
     * matches no branch and reaches the IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
            }
            else if (autoCloseable instanceof ExecutorService) {
                ExecutorService executor = (ExecutorService) autoCloseable;
                if (executor == ForkJoinPool.commonPool()) // cannot, in general, shutdown the common pool
                    return;

                boolean interrupted = false;
                boolean terminated = executor.isTerminated();
                if (!terminated) {
                    executor.shutdown();
                    while (!terminated)
                        try {
                            terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executor.shutdownNow();
                                interrupted = true;
                            }
                        }
                }
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
            else if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
            }
            else if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
            }
            else if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm) autoCloseable).release();
            } else {
                throw new IllegalArgumentException();
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from close, is rethrown as it is rather than
            // wrapped, so callers need no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void logWarning(String errorMessage, String detailMessage, String tag) {
        Log.w(tag, new StringBuilder(errorMessage).append(detailMessage).toString());
    }

    /**
     * Writes the Dp's string form and then suffix into the caller's builder; nothing is returned.
     */
    public static void appendDpString(StringBuilder sb, String suffix, float dp) {
        sb.append(Dp.toString_impl(dp)).append(suffix);
    }
}
