/*
 * Reads lines from a file stream through an 8192-byte buffer and accepts only
 * ImageRequestBuilder.SUPPORTED_CHARSET. readLine first returns a line found wholly within the
 * buffered bytes. Otherwise it copies the rest into a LineBuffer and refills until a line feed
 * turns up. Lines end at LF, with one preceding CR removed. End of stream before an LF raises
 * EOFException. Calls are serialised on the stream, and close drops the buffer so that later reads
 * fail.
 */
package app.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            // A null charset throws a NullPointerException.
            throw null;
        } else if (charset.equals(ImageRequestBuilder.SUPPORTED_CHARSET)) {
            this.stream = fileInputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            } else if (this.pos >= this.end) {
                int read = this.stream.read(this.buf, 0, this.buf.length);

                if (read == -1) {

                    // End of stream with nothing buffered raises EOFException; readLine never
                    // returns null.
                    throw new EOFException();
                }

                this.pos = 0;
                this.end = read;
            }

            int i;
            for (i = this.pos; i != this.end; ++i) {
                if (this.buf[i] == 10) {
                    int lineEnd = i;
                    // A CR is removed only if it lies inside the current line, not before pos. For
                    // example, buffered "ab\r\n" at pos 0 yields "ab" and leaves pos at 4.
                    if (i != this.pos && this.buf[i - 1] == 13) {
                        lineEnd = i - 1;
                    }

                    String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }

            // No LF among the buffered bytes, so an overflow buffer is sized to the leftover plus
            // 80 bytes.
            LineBuffer out = new LineBuffer(this, this.end - this.pos + 80);

            byte[] buffer;
            while (true) {

                buffer = this.buf;
                int start = this.pos;
                // All unread bytes, including a trailing CR, go into out; LineBuffer.toString
                // removes such a CR when it is the last byte.
                out.write(buffer, start, this.end - start);

                // Refill the buffer; reaching the end of the stream before a line break is an error.
                this.end = -1;
                byte[] readBuffer = this.buf;
                int read = this.stream.read(readBuffer, 0, readBuffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;

                for (i = this.pos; i != this.end; ++i) {
                    if (this.buf[i] == 10) {
                        // Bytes before the LF are appended only if there are any. A CR directly
                        // before the LF is left in out and removed by LineBuffer.toString.
                        if (i != this.pos) {
                            out.write(this.buf, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // A second close finds buf null and does nothing.
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
