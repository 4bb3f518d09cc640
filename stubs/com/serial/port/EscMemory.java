package com.serial.port;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ESC itself (the motor controller behind the USB-serial cable), which cannot be
 * had. It holds a memory of 24-bit offsets (zeros wherever nothing was stored) and speaks the
 * frame protocol of the app's RAMChannelPacket: a 4-byte big-endian address, a 2-byte
 * little-endian size, then the data.
 * <ul>
 * <li>0x55000000 + offset (a header alone) is a read: the answer is the same header followed by
 * the size bytes the memory holds at offset.</li>
 * <li>0xD5000000 + offset (a header and size data bytes) is a write: the data is stored at offset
 * and the answer is the same header alone.</li>
 * <li>A header with any other high byte is dropped unanswered.</li>
 * </ul>
 * Switched off (setPowered(false)), the ESC takes in nothing and answers nothing, as an ESC
 * without power behind a connected cable. SerialPort hands it the bytes written to the port.
 *
 * <p>Memory image format (load): a plain text file, one run of bytes per line:
 * <pre>
 * # a comment; everything from '#' to the end of a line is ignored, as are blank lines
 * &lt;hex offset&gt; &lt;hex byte&gt; &lt;hex byte&gt; ...
 * 20022 05 01        # stores 0x05 at offset 0x20022 and 0x01 at 0x20023
 * </pre>
 * Offsets and bytes are hexadecimal (an optional 0x prefix is allowed); bytes are stored in the
 * order given from the offset upward, so multi-byte numbers are written little-endian, as the ESC
 * keeps them. Loading first clears the whole memory to zeros. The sample image is
 * {@link #SAMPLE_IMAGE}.
 */
public final class EscMemory {

    /** The high byte of a read request's address. */
    public static final int READ = 0x55;
    /** The high byte of a write request's address. */
    public static final int WRITE = 0xD5;
    /** The sample memory image, relative to the project directory. */
    public static final String SAMPLE_IMAGE = "stubs/com/serial/port/esc-sample.txt";

    private static final int HEADER_SIZE = 6;
    private static final int PAGE_BITS = 12;
    private static final int PAGE_SIZE = 1 << PAGE_BITS;

    /** Memory pages of PAGE_SIZE bytes by page number; a missing page reads as zeros. */
    private static final Map<Integer, byte[]> pages = new HashMap<>();
    /** Bytes received and not yet making a whole frame. */
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private static boolean powered = true;

    private EscMemory() {
    }

    /** Sets every byte of the memory to zero. */
    public static synchronized void clear() {
        pages.clear();
    }

    /** Clears the memory and fills it from an image file (format above). */
    public static void load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            load(in);
        }
    }

    public static synchronized void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        clear();
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            int comment = line.indexOf('#');
            if (comment >= 0) line = line.substring(0, comment);
            line = line.trim();
            if (line.isEmpty()) continue;

            String[] tokens = line.split("\\s+");
            if (tokens.length < 2) {
                throw new IOException("Line " + number + ": an offset and at least one byte expected");
            }
            try {
                int offset = parseHex(tokens[0]);
                byte[] data = new byte[tokens.length - 1];
                for (int i = 1; i < tokens.length; i++) {
                    int value = parseHex(tokens[i]);
                    if (value > 0xFF) throw new NumberFormatException("not a byte: " + tokens[i]);
                    data[i - 1] = (byte) value;
                }
                write(offset, data);
            } catch (NumberFormatException e) {
                throw new IOException("Line " + number + ": " + e.getMessage(), e);
            }
        }
    }

    private static int parseHex(String token) {
        if (token.startsWith("0x") || token.startsWith("0X")) token = token.substring(2);
        return Integer.parseInt(token, 16);
    }

    /** The length bytes the memory holds from offset on. */
    public static synchronized byte[] read(int offset, int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            int at = (offset + i) & 0xFFFFFF;
            byte[] page = pages.get(at >>> PAGE_BITS);
            data[i] = page == null ? 0 : page[at & (PAGE_SIZE - 1)];
        }
        return data;
    }

    /** Stores data from offset on. */
    public static synchronized void write(int offset, byte... data) {
        for (int i = 0; i < data.length; i++) {
            int at = (offset + i) & 0xFFFFFF;
            byte[] page = pages.get(at >>> PAGE_BITS);
            if (page == null) {
                page = new byte[PAGE_SIZE];
                pages.put(at >>> PAGE_BITS, page);
            }
            page[at & (PAGE_SIZE - 1)] = data[i];
        }
    }

    /** Switches the ESC on or off; either way a frame it was part way through is lost. */
    public static synchronized void setPowered(boolean on) {
        powered = on;
        pending.reset();
    }

    /**
     * The ESC's side of the line: takes in the bytes the port sent and returns its answers to
     * every frame that is now complete (none while it is switched off).
     */
    static synchronized byte[] receive(byte[] bytes, int length) {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (!powered) return answer.toByteArray();

        pending.write(bytes, 0, length);
        byte[] in = pending.toByteArray();
        int at = 0;
        while (in.length - at >= HEADER_SIZE) {
            int address = ((in[at] & 0xFF) << 24) | ((in[at + 1] & 0xFF) << 16)
                    | ((in[at + 2] & 0xFF) << 8) | (in[at + 3] & 0xFF);
            int size = (in[at + 4] & 0xFF) | ((in[at + 5] & 0xFF) << 8);
            int offset = address & 0xFFFFFF;
            int kind = address >>> 24;

            if (kind == WRITE) {
                if (in.length - at < HEADER_SIZE + size) break; // the data is still on its way
                byte[] data = new byte[size];
                System.arraycopy(in, at + HEADER_SIZE, data, 0, size);
                write(offset, data);
                answer.write(in, at, HEADER_SIZE);
                at += HEADER_SIZE + size;
            } else {
                if (kind == READ) {
                    answer.write(in, at, HEADER_SIZE);
                    byte[] data = read(offset, size);
                    answer.write(data, 0, data.length);
                }
                at += HEADER_SIZE;
            }
        }
        pending.reset();
        pending.write(in, at, in.length - at);
        return answer.toByteArray();
    }
}
