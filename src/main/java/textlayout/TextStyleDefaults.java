/*
 * Static text style defaults fixed at class load: line height and font size from t_2.Z, shadow and
 * decoration from Color constants, and trim set to 0.
 */
package textlayout;

import colors.Color;

public abstract class TextStyleDefaults {
    public static final long defaultLineHeight;

    public static final long defaultFontSize;

    public static final long defaultShadow;

    public static final long defaultDecoration;

    static {
        defaultTrim = 0;
        defaultLineHeight = androidx.core.view.t_2.Z(14);
        defaultFontSize = androidx.core.view.t_2.Z(0);
        defaultShadow = Color.transparent;
        defaultDecoration = Color.none;
    }

    public static final int defaultTrim;
}
