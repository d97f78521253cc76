/*
 * Collects the bytes of a line that runs past LineReader's buffer and decodes them with the
 * reader's charset.
 */
package app.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader lineReader, int initialCapacity) {
        super(initialCapacity);
        this.reader = lineReader;
    }

    @Override
    public final String toString() {
        int endOffset = this.count;
        // Drops one trailing carriage return (byte 13), which can be left when a CRLF is split
        // across refills; for example, bytes 'a', 'b', 13 decode to "ab".
        if (endOffset > 0 && this.buf[endOffset - 1] == 13) {
            endOffset--;
        }
        try {
            return new String(this.buf, 0, endOffset, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset object, so the encoding is expected to be
            // available.
            throw new AssertionError(e);
        }
    }
}
