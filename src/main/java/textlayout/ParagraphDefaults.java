/*
 * Two static defaults set at class load: break 0, and a line height from TimeUnits.defaultValue.
 */
package textlayout;

import units.TimeUnits;

public abstract class ParagraphDefaults {
    public static final int defaultBreak;

    public static final long defaultLineHeight;

    static {
        defaultBreak = 0;
        defaultLineHeight = TimeUnits.defaultValue;
    }
}
