/*
 * Immutable caption cue that holds either text or a bitmap, plus layout values such as line,
 * position, size, window colour and shearing, and writes them into a Bundle under short base-36
 * keys. The constructor enforces the text-or-bitmap rule and freezes the text. toBuilder copies
 * every field back out so a changed copy can be made. equals compares every field, matching
 * bitmaps by pixels, while hashCode matches bitmaps by size only.
 */
package syvotix;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import common.BundleCreator;
import common.Bundleable;

import java.util.Arrays;

/**
 * Describes caption information for a cue.
 */
public final class CaptionCue implements Bundleable {

    /**
     * Each key is the field's ordinal in base 36, so ordinals 0 to 9 become "0" to "9" and 10 to
     * 16 become "a" to "g" (FIELD_TEXT_SIZE is "a"). Keys must stay distinct, because toBundle
     * writes every field into one Bundle and a repeated key would overwrite an earlier value.
     */
    public static final String FIELD_TEXT = Integer.toString( 0 , Character. MAX_RADIX );
    public static final String FIELD_TEXT_ALIGNMENT =
            Integer.toString( 1 , Character. MAX_RADIX );
    public static final String FIELD_MULTI_ROW_ALIGNMENT =
            Integer.toString( 2 , Character. MAX_RADIX );
    public static final String FIELD_BITMAP = Integer.toString( 3 , Character. MAX_RADIX );
    public static final String FIELD_BITMAP_HEIGHT = Integer.toString( 4 , Character. MAX_RADIX );
    public static final String FIELD_LINE = Integer.toString( 5 , Character. MAX_RADIX );
    public static final String FIELD_LINE_ANCHOR = Integer.toString( 6 , Character. MAX_RADIX );
    public static final String FIELD_LINE_POSITION =
            Integer.toString( 7 , Character. MAX_RADIX );
    public static final String FIELD_LINE_TYPE = Integer.toString( 8 , Character. MAX_RADIX );
    public static final String FIELD_TEXT_SIZE_TYPE =
            Integer.toString( 9 , Character. MAX_RADIX );
    public static final String FIELD_TEXT_SIZE = Integer.toString( 10 , Character. MAX_RADIX );
    public static final String FIELD_POSITION = Integer.toString( 11 , Character. MAX_RADIX );
    public static final String FIELD_POSITION_ANCHOR =
            Integer.toString( 12 , Character. MAX_RADIX );
    public static final String FIELD_WINDOW_COLOR = Integer.toString( 13 , Character. MAX_RADIX );
    public static final String FIELD_WINDOW_COLOR_SET =
            Integer.toString( 14 , Character. MAX_RADIX );
    public static final String FIELD_VERTICAL_TYPE =
            Integer.toString( 15 , Character. MAX_RADIX );
    public static final String FIELD_SHEARING = Integer.toString( 16 , Character. MAX_RADIX );
    public static final BundleCreator BUNDLER =
            new BundleCreator(8);

    // an empty text cue is built once when the class is loaded
    static {
        // Empty text with a null bitmap passes the constructor's text-or-bitmap check, and the
        // null alignments are accepted because the constructor stores them as given.
        new CaptionCue("", null, null, null, -Float.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, -Float.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MIN_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, false, Color.BLACK,
                Integer.MIN_VALUE, 0.0F);
    }

    public final int lineType;

    /**
     * The cue text. When this field is null, {@link #bitmap} will contain the cue image.
     */
    public final CharSequence text;

    /**
     * May be null, as in the cue built at class load. toBundle writes it even then, and equals
     * compares it by reference, which is enough for enum constants.
     */
    public final Layout.Alignment textAlignment;

    public final Layout.Alignment multiRowAlignment;

    /**
     * The cue image. When this field is null, {@link #text} will contain the cue text.
     */
    public final Bitmap bitmap;

    public final float bitmapHeight;

    public final float linePosition;

    public final int line;

    public final int lineAnchor;

    public final float position;

    public final float positionAnchor;

    public final boolean windowColorSet;

    public final int verticalType;

    public final int windowColor;

    public final int textSizeType;

    public final float textSize;

    public final float shearing;

    public CaptionCue(
            CharSequence text,
            Layout.Alignment textAlignment,
            Layout.Alignment multiRowAlignment,
            Bitmap bitmap,
            float bitmapHeight,
            int line,
            int lineAnchor,
            float linePosition,
            int lineType,
            int textSizeType,
            float textSize,
            float position,
            float positionAnchor,
            boolean windowColorSet,
            int windowColor,
            int verticalType,
            float shearing
    ) {
        // a cue without text needs a bitmap; a cue with text must not have one
        if (text == null) {
            // Calling getClass on a null bitmap throws NullPointerException, so a cue with neither
            // text nor bitmap fails here before any field is set.
            bitmap.getClass();
        } else {
            com.bumptech.glide.d_2.C(bitmap == null);
        }

        // Spanned text is copied into an immutable SpannedString and any other text becomes a
        // String, so later edits to a mutable source such as a SpannableStringBuilder do not reach
        // the cue.
        if (text == null) {
            this.text = null;
        } else if (text instanceof Spanned) { //converts `text` to SpannedString type
            this.text = SpannedString.valueOf(text);
        } else {
            this.text = text.toString();
        }

        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.bitmapHeight = bitmapHeight;
        this.line = line;
        this.lineAnchor = lineAnchor;
        this.linePosition = linePosition;
        this.lineType = lineType;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearing = shearing;
    }

    /** Returns a builder holding this cue's values. */
    public CaptionCueBuilder toBuilder() {
        // Every field is copied, including text and bitmap, so changing the builder's fields
        // leaves this cue untouched.
        CaptionCueBuilder builder = new CaptionCueBuilder(0);
        builder.text = text;
        builder.bitmap = bitmap;
        builder.textAlignment = textAlignment;
        builder.multiRowAlignment = multiRowAlignment;
        builder.bitmapHeight = bitmapHeight;
        builder.line = line;
        builder.lineAnchor = lineAnchor;
        builder.linePosition = linePosition;
        builder.lineType = lineType;
        builder.textSizeType = textSizeType;
        builder.textSize = textSize;
        builder.position = position;
        builder.positionAnchor = positionAnchor;
        builder.windowColorSet = windowColorSet;
        builder.windowColor = windowColor;
        builder.verticalType = verticalType;
        builder.shearing = shearing;
        return builder;
    }

    @Override
    public Bundle toBundle() {
        // Text and bitmap are written only when non-null, so a missing key means null. Every other
        // field, including a null alignment, is written each time.
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putCharSequence(FIELD_TEXT, text);
        }
        bundle.putSerializable(FIELD_TEXT_ALIGNMENT, textAlignment);
        bundle.putSerializable(FIELD_MULTI_ROW_ALIGNMENT, multiRowAlignment);
        if (bitmap != null) {
            bundle.putParcelable(FIELD_BITMAP, bitmap);
        }
        bundle.putFloat(FIELD_BITMAP_HEIGHT, bitmapHeight);
        bundle.putInt(FIELD_LINE, line);
        bundle.putInt(FIELD_LINE_ANCHOR, lineAnchor);
        bundle.putFloat(FIELD_LINE_POSITION, linePosition);
        bundle.putInt(FIELD_LINE_TYPE, lineType);
        bundle.putInt(FIELD_TEXT_SIZE_TYPE, textSizeType);
        bundle.putFloat(FIELD_TEXT_SIZE, textSize);
        bundle.putFloat(FIELD_POSITION, position);
        bundle.putFloat(FIELD_POSITION_ANCHOR, positionAnchor);
        bundle.putBoolean(FIELD_WINDOW_COLOR_SET, windowColorSet);
        bundle.putInt(FIELD_WINDOW_COLOR, windowColor);
        bundle.putInt(FIELD_VERTICAL_TYPE, verticalType);
        bundle.putFloat(FIELD_SHEARING, shearing);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CaptionCue cue = (CaptionCue) o;
        // TextUtils.equals is null-safe and compares characters only, so cues whose text differs
        // only in spans count as equal here.
        if (!TextUtils.equals(text, cue.text)
                || textAlignment != cue.textAlignment
                || multiRowAlignment != cue.multiRowAlignment) {
            return false;
        }
        // Null-ness is checked first so sameAs below is reached only with two bitmaps. sameAs
        // compares dimensions, config and pixels.
        if ((bitmap == null) != (cue.bitmap == null)) {
            return false;
        }
        if (bitmap != null && !bitmap.sameAs(cue.bitmap)) {
            return false;
        }
        return bitmapHeight == cue.bitmapHeight
                && line == cue.line
                && lineAnchor == cue.lineAnchor
                && linePosition == cue.linePosition
                && lineType == cue.lineType
                && position == cue.position
                && positionAnchor == cue.positionAnchor
                && windowColorSet == cue.windowColorSet
                && windowColor == cue.windowColor
                && textSizeType == cue.textSizeType
                && textSize == cue.textSize
                && verticalType == cue.verticalType
                && shearing == cue.shearing;
    }

    @Override
    public int hashCode() {
        // A bitmap hashes by size only, as width*31+height; a 640x360 bitmap gives 19840+360 =
        // 20200. This agrees with equals, because bitmaps equal under sameAs have the same size.
        // Primitive fields are boxed into the array and combined by Arrays.hashCode.
        return
                Arrays.hashCode(
                        new Object[]{
                                text, textAlignment, multiRowAlignment,
                                bitmap == null ? null : bitmap.getWidth() * 31 + bitmap.getHeight(), bitmapHeight,
                                line, lineAnchor, linePosition, lineType,
                                position, positionAnchor, windowColorSet, windowColor,
                                textSizeType, textSize,
                                verticalType, shearing
                });
    }

}
