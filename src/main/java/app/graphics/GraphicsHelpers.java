/*
 * Static helpers: small int-to-label and Boolean-to-int mappings, plus shortcuts for building
 * Compose vector paths. A start helper creates a PathBuilder and sets its first point. Append
 * helpers then add segments, close the subpath and return the builder's node list, so calls must
 * run in that order on one builder.
 */
package app.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

abstract public class GraphicsHelpers {
    /**
     * Null gives 1, true gives 2 and false gives 3.
     */
    public static int classifyBoolean(Boolean bool) {
        if (bool == null) {
            return 1;
        }
        return bool.booleanValue() ? 2 : 3;
    }

    /**
     * 1 is events, 2 is people, 3 is anonymous_people and 4 is groups.
     */
    public static String typeLabel(int i) {
        if (i == 1) {
            return "events";
        }
        if (i == 2) {
            return "people";
        }
        if (i != 3) {
            if (i != 4) {
                throw null;
            }
            return "groups";
        }
        return "anonymous_people";
    }

    public static PathBuilder startPath(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    public static PathBuilder startPathWithRelativeLine(float moveX, float moveY, float lineDX, float lineDY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        // The line is relative to the moved-to point: moving to (2, 3) and then adding (4, 0) ends
        // at (6, 3).
        builder.lineToRelative(lineDX, lineDY);
        return builder;
    }

    public static List appendRelativeLineAndClose(PathBuilder builder, float lineDX, float lineDY, float finalDX, float finalDY) {
        builder.lineToRelative(lineDX, lineDY);
        builder.lineToRelative(finalDX, finalDY);
        // Closing draws back to the subpath's first point.
        builder.close();
        return builder.getNodes();
    }

    /**
     * Returns nothing, unlike the other closing helpers; moveX and moveY serve as an absolute line
     * end point.
     */
    public static void appendVerticalLineAndClose(PathBuilder builder, float moveX, float moveY, float verticalDY) {
        builder.lineTo(moveX, moveY);
        builder.verticalLineToRelative(verticalDY);
        builder.close();
    }

    public static void moveAndHorizontalVertical(PathBuilder builder, float moveX, float moveY, float horizontalDX, float verticalDY) {
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(horizontalDX);
        // Leaves the subpath open for further segments.
        builder.verticalLineToRelative(verticalDY);
    }

    public static PathBuilder startPathWithLine(float moveX, float moveY, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineTo(lineX, lineY);
        return builder;
    }

    public static List appendLinesAndClose(PathBuilder builder, float lineX, float lineY, float finalX, float finalY) {
        builder.lineTo(lineX, lineY);
        builder.lineTo(finalX, finalY);
        builder.close();
        return builder.getNodes();
    }

    public static List appendReflectiveCurveAndClose(PathBuilder builder, float controlDX1, float controlDY1, float controlDX2, float controlDY2) {
        // The first pair is the second control point and the second pair is the end point, both
        // relative; the first control point is the previous curve's second control point
        // reflected.
        builder.reflectiveCurveToRelative(controlDX1, controlDY1, controlDX2, controlDY2);
        builder.close();
        return builder.getNodes();
    }

    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            // Anything outside 1 to 10 gives the text null, not a null reference.
            default:
                return "null";
        }
    }
}
