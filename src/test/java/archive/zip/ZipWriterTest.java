/*
 * Writes three entries with ZipWriter at level 9 into memory, then reads the bytes back three
 * ways: the end-of-central-directory record by hand, java.util.zip.ZipFile through the central
 * directory, and ZipInputStream through the local headers in order. The contents are an empty
 * file, repetitive ASCII text and a 1000-byte pattern. Each one is checked for method, CRC,
 * compressed size and bytes. Two short tests cover closeEntry with no open entry and a repeated
 * finish.
 */
package archive.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parallel to the arrays from contents(); the slash in the last name puts that entry under a
     * directory path.
     */
    private static final String[] NAMES = {"empty.txt", "text.txt", "dir/bytes.bin"};

    private static byte[][] contents() {
        StringBuilder text = new StringBuilder();
        // Level 9 packs this text tighter than the default level 6 (335 bytes against 341), so
        // the compressed size shows whether setLevel took effect.
        for (int i = 0; i < 500; i++) text.append("line ").append(i * i % 97).append(" of repetitive text\n");
        byte[] bytes = new byte[1000];
        // A fixed byte pattern; the int wraps on the cast, so i = 8 gives 248 + 1 = 249, stored as
        // -7.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + i / 7);
        // Index 0 is empty, so the writer must also handle an entry with no data.
        return new byte[][] {new byte[0], text.toString().getBytes(StandardCharsets.US_ASCII), bytes};
    }

    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Size of the raw deflate stream a level-9 Deflater makes from data. */
    private static long level9Size(byte[] data) {
        // nowrap true gives a raw deflate stream without the zlib header and checksum, which is
        // the form a zip entry stores, so its size can equal the entry's compressed size.
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(data);
        deflater.finish();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) deflater.deflate(buf);
        long size = deflater.getBytesWritten();
        deflater.end();
        return size;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void roundTripThroughZipFileAndZipInputStream() throws IOException {
        byte[][] contents = contents();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        ZipWriter writer = new ZipWriter(sink);
        writer.setLevel(9);
        for (int i = 0; i < NAMES.length; i++) {
            writer.putNextEntry(NAMES[i]); // also closes the previous entry
            writer.write(contents[i]);
        }
        writer.close();
        byte[] zip = sink.toByteArray();
        // bytesWritten must count every byte the writer emitted.
        assertEquals(zip.length, writer.bytesWritten);

        // End of central directory record: little-endian fields, offset + size = where it starts.
        ByteBuffer end = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        // The signature is at offset 0, the total entry count at 10, the directory size at 12 and
        // the directory offset at 16.
        assertEquals(0x06054b50, end.getInt(0));
        assertEquals(NAMES.length, end.getShort(10));
        assertEquals(zip.length - 22, end.getInt(16) + end.getInt(12));

        File file = tmp.newFile("out.zip");
        Files.write(file.toPath(), zip);
        try (ZipFile zipFile = new ZipFile(file)) {
            assertEquals(NAMES.length, zipFile.size());
            for (int i = 0; i < NAMES.length; i++) {
                ZipEntry entry = zipFile.getEntry(NAMES[i]);
                assertEquals(ZipEntry.DEFLATED, entry.getMethod());
                assertEquals(crc(contents[i]), entry.getCrc());
                // Matching a plain level-9 Deflater in size shows that setLevel(9) reached each
                // entry's deflater, the empty entry included.
                assertEquals(level9Size(contents[i]), entry.getCompressedSize());
                try (InputStream in = zipFile.getInputStream(entry)) {
                    assertArrayEquals(NAMES[i], contents[i], readAll(in));
                }
            }
        }

        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(file.toPath()))) {
            for (int i = 0; i < NAMES.length; i++) {
                ZipEntry entry = in.getNextEntry();
                assertEquals(NAMES[i], entry.getName());
                assertArrayEquals(NAMES[i], contents[i], readAll(in));
                // Filled in from the data descriptor once the entry has been read.
                assertEquals(crc(contents[i]), entry.getCrc());
                assertEquals(contents[i].length, entry.getSize());
            }
            // No fourth entry follows the three written.
            assertNull(in.getNextEntry());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void closeEntryWithoutEntryThrows() throws IOException {
        // putNextEntry was never called, so there is no entry to close.
        new ZipWriter(new ByteArrayOutputStream()).closeEntry();
    }

    @Test
    public void secondFinishWritesNothing() throws IOException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        ZipWriter writer = new ZipWriter(sink);
        writer.putNextEntry("a.txt");
        writer.write("abc".getBytes(StandardCharsets.US_ASCII));
        writer.finish();
        // Size after the first finish; a second call must leave it unchanged.
        int length = sink.size();
        writer.finish();
        assertEquals(length, sink.size());
    }
}
