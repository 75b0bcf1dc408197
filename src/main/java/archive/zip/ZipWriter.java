package archive.zip;

import archive.zip.LittleEndianOutput.EntryInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes raw deflate data (nowrap) for each entry, then a data descriptor holding its CRC and
 * sizes. The central directory and end record follow in finish(). bytesWritten must count every
 * byte sent to out, because it supplies the directory offset.
 */
public class ZipWriter extends DeflaterOutputStream {
    public final List<EntryInfo> entries = new ArrayList<>();
    public final CRC32 crc = new CRC32();
    public EntryInfo currentEntry;
    public int bytesWritten = 0;
    public boolean finished = false;

    public final LittleEndianOutput headerWriter;

    public void closeEntry() throws IOException {
        EntryInfo entry = currentEntry;
        if (entry == null) throw new IllegalStateException("not current zip current");
        // All pending deflater output must be drained before the byte counts are read.
        def.finish();
        while (!def.finished())
            deflate();
        entry.size = def.getBytesRead();
        entry.compressedSize = (int) def.getBytesWritten();
        entry.crc = crc.getValue();
        bytesWritten += entry.compressedSize;
        LittleEndianOutput ZipWriter = headerWriter;
        // Resetting count lets bytesWritten add exactly the bytes of this descriptor.
        ZipWriter.count = 0;
        ZipWriter.writeInt(0x08074b50); // data descriptor signature
        ZipWriter.writeInt(entry.crc);
        ZipWriter.writeLong(entry.compressedSize);
        ZipWriter.writeLong(entry.size);
        bytesWritten += ZipWriter.count;
        currentEntry = null;
        // Resetting the deflater and CRC here means the next entry starts from clean totals.
        def.reset();
        crc.reset();
    }

    @Override
    public void finish() throws IOException {
        // Repeated calls after the first do nothing, so close() after finish() writes nothing
        // twice.
        if (finished) return;
        if (currentEntry != null) closeEntry();
        // The central directory starts at the current total byte count.
        int central = bytesWritten;
        for (EntryInfo entry : entries) {
            LittleEndianOutput ZipWriter = headerWriter;
            ZipWriter.count = 0;
            // Zip64 applies only when the uncompressed size exceeds 0xffffffff. The size field
            // then holds 0xffffffff, and an extra field (id 1, 8-byte size, 12 bytes in all)
            // carries the real value.
            boolean zip64 = entry.size > 0xffffffffL;

            ZipWriter.writeInt(0x02014b50); // central directory header signature
            ZipWriter.writeShort((short) 45); // version made by
            ZipWriter.writeShort(zip64 ? 45 : 20); // version needed to extract
            // Flag bit 3 (value 8) marks that CRC and sizes follow the data in a descriptor.
            ZipWriter.writeShort((short) 8);
            ZipWriter.writeShort((short) Deflater.DEFLATED);
            ZipWriter.writeInt(0);
            ZipWriter.writeInt(entry.crc);
            ZipWriter.writeInt(entry.compressedSize);
            ZipWriter.writeInt(zip64 ? 0xffffffffL : entry.size);
            // The length is counted in chars, which matches the written bytes only for ASCII
            // names.
            ZipWriter.writeShort((short) entry.name.length());
            ZipWriter.writeShort((short) (zip64 ? 2 + 2 + 8 : 0));
            ZipWriter.writeShort((short) 0);
            ZipWriter.writeShort((short) 0);
            ZipWriter.writeShort((short) 0);
            ZipWriter.writeInt(0);
            ZipWriter.writeInt(entry.offset);
            byte[] name = entry.name.getBytes(StandardCharsets.US_ASCII);
            ZipWriter.output.write(name);
            if (zip64) {
                ZipWriter.writeShort((short) 1);
                ZipWriter.writeShort((short) 8);
                ZipWriter.writeLong(entry.size);
            }
            bytesWritten += ZipWriter.count;
            bytesWritten += name.length;
        }

        LittleEndianOutput ZipWriter = headerWriter;
        int totalNumberOfEntries = entries.size();
        int size = bytesWritten - central;
        ZipWriter.count = 0;
        ZipWriter.writeInt(0x06054b50); // end of central directory record
        ZipWriter.writeShort((short) 0); // number of this disk
        ZipWriter.writeShort((short) 0); // disk where central directory starts
        ZipWriter.writeShort((short) totalNumberOfEntries); // number of central directory records on this disk
        ZipWriter.writeShort((short) totalNumberOfEntries); // total number of central directory records
        ZipWriter.writeInt(size); // size of central directory
        ZipWriter.writeInt(central); // start of central directory offset
        ZipWriter.writeShort((short) 0); // comment length
        bytesWritten += ZipWriter.count;
        finished = true;
    }

    public ZipWriter(OutputStream out) {
        super(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true));
        this.headerWriter = new LittleEndianOutput(out);
    }

    public void setLevel(int level) {
        def.setLevel(level);
    }

    @Override
    public void close() throws IOException {
        finish();
        out.close();
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        // (off | len) < 0 catches a negative off or len in one test.
        if ((off | len) < 0 || off > b.length - len)
            throw new IndexOutOfBoundsException();
        if (len == 0)
            return;
        super.write(b, off, len);
        // The CRC covers the uncompressed input bytes.
        crc.update(b, off, len);
    }
}
