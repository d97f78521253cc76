/*
 * Exposes whether text is trimmed, plus its spacing and offset values.
 */
package textlayout;

public interface TextMetrics {
    boolean isTrimmed();

    float getSpacing();

    float getOffset();
}
