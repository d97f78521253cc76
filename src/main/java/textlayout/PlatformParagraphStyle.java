/*
 * Paragraph style whose only state, includeFontPadding, is always true after construction, so all
 * instances are equal and share one hash. toString always reports the Default emoji policy via
 * EmojiSupportMatch.describe(0).
 */
package textlayout;

public final class PlatformParagraphStyle {
    public final boolean includeFontPadding;

    public PlatformParagraphStyle() {
        includeFontPadding = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        final PlatformParagraphStyle paragraphStyle = (PlatformParagraphStyle) obj;
        return this.includeFontPadding == paragraphStyle.includeFontPadding;
    }

    @Override
    public String toString() {
        final StringBuilder r = new StringBuilder();
        r.append("PlatformParagraphStyle(includeFontPadding=");
        r.append(this.includeFontPadding);
        r.append(", emojiSupportMatch=");
        r.append(EmojiSupportMatch.describe(0));
        r.append(')');
        return r.toString();
    }

    @Override
    public int hashCode() {
        // Uses Boolean's hash constant for true, 1231, times 31, so the result is always 38161.
        return ((includeFontPadding ? 1231 : 1237) * 31);
    }
}
