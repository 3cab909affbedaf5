/*
 * Downloads an HTTP resource into a byte array and splits the bytes into strings on a one-byte
 * delimiter, '|' by default, while keeping a running count of bytes received by all calls. The
 * path is fetchFields to split to fetch: fetch closes the stream and connection in a finally
 * block, and split makes one pass to count delimiters and a second to cut fields. toSlug is a
 * separate helper that lower-cases a string and replaces each character outside a to z with '+'.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpUtil {

    /**
     * Public and not final, so a change affects every later fetchFields call.
     */
    public static int SEPARATOR = '|';

    /**
     * totalBytes is only added to while holding this lock.
     */
    private static Object LOCK = new Object();

    public static long totalBytes = 0;

    public static String[] fetchFields(String url) throws IOException, InterruptedIOException {
        return split(url, SEPARATOR);
    }

    public static String[] split(String url, int delimiter) throws IOException, InterruptedIOException {
        // allocate enough element slots for array
        int slots = 0;
        int x = 0;
        int y = 0;
        byte[] bytes = fetch(url);
        if (bytes == null)
            return null;
        int n = bytes.length;
        for (int i = 0; i < n; i++)
            if (bytes[i] == delimiter)
                slots++;
        // Null is returned both when the download yields nothing and when no delimiter appears.
        if (slots == 0) // no delimiters nothing to do, return null
            return null;
        // One slot per delimiter, since each field is the text before a delimiter: "a|b|c" has 2
        // delimiters and gives {"a","b"}, the text after the last delimiter not being kept.
        String[] fields = new String[slots];
        // convert buffer to string
        for (int i = 0; i < n; i++) {
            if (bytes[i] == delimiter) {
                // Uses the platform default character encoding.
                String value = new String(bytes, x, i - x);
                fields[y++] = value;
                x = i + 1;
            }
        }
        return fields;
    }

    public static byte[] fetch(String url) throws IOException, InterruptedIOException {

        HttpConnection hc = null;
        DataInputStream dis = null;
        byte[] buffer = null;
        int length = 0;

        try {
            // The true flag asks for timeout exceptions, which surface as InterruptedIOException.
            hc = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);

            // Getting the InputStream of the HttpConnection opened previously.
            dis = new DataInputStream(hc.openInputStream());

            // Reading the receipt of HTTP and pass it to an array of characters.
            if (dis == null)
                throw new IOException();

            // getLength returns -1 when the response gives no content length.
            length = (int)hc.getLength();
            int read;

            if (length == -1) {

                // unknown length: read in 512-byte chunks, growing the buffer as needed
                int chunkSize = 512;
                int offset = 0;
                buffer = new byte[chunkSize];
                while (true) {
                    // Keeps 512 free bytes past offset: after 512 bytes are read, the 1024-byte
                    // buffer is grown to offset plus 512 = 1024.
                    if (buffer.length < offset + chunkSize) {
                        byte[] bigger = new byte[offset + chunkSize];
                        System.arraycopy(buffer, 0, bigger, 0, buffer.length);
                        buffer = bigger;
                    }
                    read = dis.read(buffer, offset, chunkSize);
                    if (read == -1)
                        break;
                    offset += read;
                }
                // The returned array still has at least 512 zero bytes after the data, and split
                // never emits them because fields end only at a delimiter.
                length = offset;
            }
            else {
                buffer = new byte[length];
                // readFully blocks until exactly length bytes arrive and throws EOFException if
                // the stream ends first.
                dis.readFully(buffer);
            }

            synchronized(LOCK) {
                totalBytes += length;
            }
        } finally {

            if (dis != null)
                dis.close();
            if (hc != null)
                hc.close();
        }
        return buffer;
    }

    public static String toSlug(String str) {

        // Any character outside a to z after lower-casing, digits and spaces included, becomes
        // '+': "New York 2" gives "new+york++".
        char[] charBuf = str.toLowerCase().toCharArray();
        for (int i = 0; i < charBuf.length; i++) {
            if (charBuf[i]  < 'a' || charBuf[i]  > 'z')
                charBuf[i] = '+';
        }
        return new String(charBuf);
    }
}
