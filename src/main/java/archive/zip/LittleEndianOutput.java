/*
 * Writes 16-, 32- and 64-bit values low byte first to the wrapped stream and adds each value's
 * width to count. ZipWriter zeroes count before each header and adds it to its running offset
 * afterwards. It adds the name length separately, because names are written straight to output and
 * bypass count. EntryInfo carries one entry's offset, CRC and sizes from putNextEntry and
 * closeEntry into finish.
 */
package archive.zip;

import java.io.IOException;
import java.io.OutputStream;

public class LittleEndianOutput {
    public final OutputStream output;
    public int count = 0;

    public LittleEndianOutput(OutputStream output) {
        this.output = output;
    }

    /**
     * Keeps only the low 16 bits: 0x1234 goes out as 0x34 then 0x12.
     */
    public final void writeShort(int v) throws IOException {
        output.write((v >>> 0) & 0xff);
        output.write((v >>> 8) & 0xff);
        count += 2;
    }

    /**
     * The long parameter lets an unsigned 32-bit CRC pass unchanged; bits above 31 are dropped.
     */
    public final void writeInt(long v) throws IOException {
        output.write((int) ((v >>> 0) & 0xff));
        output.write((int) ((v >>> 8) & 0xff));
        output.write((int) ((v >>> 16) & 0xff));
        output.write((int) ((v >>> 24) & 0xff));
        count += 4;
    }

    public final void writeLong(long v) throws IOException {
        output.write((int) ((v >>> 0) & 0xFF));
        output.write((int) ((v >>> 8) & 0xFF));
        output.write((int) ((v >>> 16) & 0xFF));
        output.write((int) ((v >>> 24) & 0xFF));
        output.write((int) ((v >>> 32) & 0xFF));
        output.write((int) ((v >>> 40) & 0xFF));
        output.write((int) ((v >>> 48) & 0xFF));
        output.write((int) ((v >>> 56) & 0xFF));
        count += 8;
    }

    public static class EntryInfo {
        public final String name;
        public int offset;
        public long crc;
        public int compressedSize;
        public long size;

        public EntryInfo(String name) {
            this.name = name;
        }
    }
}
