/*
 * Wraps an int emoji-match policy with value-based equality, and the hash is the value itself.
 * describe maps 0 and 1 to named labels and any other value to a diagnostic; for example, 5 gives
 * "Invalid(value=5)".
 */
package textlayout;

/**
 * Emoji support match policy, held as an int value.
 */
public final class EmojiSupportMatch {

    public final int value;

    public EmojiSupportMatch(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmojiSupportMatch && this.value == ((EmojiSupportMatch) obj).value;
    }

    public static String describe(int value) {
        return value == 0?
                "EmojiSupportMatch.Default":
                (value == 1?
                        "EmojiSupportMatch.None":
                        "Invalid(value="+ value +')');
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
