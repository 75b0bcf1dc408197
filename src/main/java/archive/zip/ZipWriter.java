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
 * Writes a local header (putNextEntry) and raw deflate data (nowrap) for each entry, then a data
 * descriptor holding its CRC and sizes. The central directory and end record follow in finish().
 * bytesWritten must count every byte sent to out, because it supplies the entry and directory
 * offsets.
 */
public class ZipWriter extends DeflaterOutputStream {
    public final List<EntryInfo> entries = new ArrayList<>();
    public final CRC32 crc = new CRC32();
    public EntryInfo currentEntry;
    public int bytesWritten = 0;
    public boolean finished = false;

    public final LittleEndianOutput headerWriter;

    public void putNextEntry(String name) throws IOException {
        if (currentEntry != null) closeEntry();
        EntryInfo entry = new EntryInfo(name);
        // The local header starts at the current total byte count; finish() writes this offset.
        entry.offset = bytesWritten;
        headerWriter.count = 0;
        headerWriter.writeInt(0x04034b50); // local file header signature
        headerWriter.writeShort(20); // version needed to extract
        // Flag bit 3: CRC and sizes are not known yet, so they are 0 here and closeEntry() writes
        // them in the data descriptor. There is no Zip64 extra field: a reader that finds one
        // expects 8-byte descriptor sizes, but JDK 17's ZipInputStream decides that only from the
        // inflated byte counts.
        headerWriter.writeShort(8);
        headerWriter.writeShort(Deflater.DEFLATED);
        headerWriter.writeInt(0); // time and date
        headerWriter.writeInt(0); // crc
        headerWriter.writeInt(0); // compressed size
        headerWriter.writeInt(0); // uncompressed size
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        headerWriter.writeShort(nameBytes.length);
        headerWriter.writeShort(0); // extra field length
        headerWriter.output.write(nameBytes);
        bytesWritten += headerWriter.count;
        bytesWritten += nameBytes.length;
        entries.add(entry);
        currentEntry = entry;
    }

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
        // Resetting count lets bytesWritten add exactly the bytes of this descriptor.
        headerWriter.count = 0;
        headerWriter.writeInt(0x08074b50); // data descriptor signature
        headerWriter.writeInt(entry.crc);
        // The sizes take 8 bytes each only when the entry is Zip64 (same test as in finish()),
        // which is also when JDK 17's ZipInputStream reads them as 8 bytes.
        if (entry.size > 0xffffffffL) {
            headerWriter.writeLong(entry.compressedSize);
            headerWriter.writeLong(entry.size);
        } else {
            headerWriter.writeInt(entry.compressedSize);
            headerWriter.writeInt(entry.size);
        }
        bytesWritten += headerWriter.count;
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
            headerWriter.count = 0;
            // Zip64 applies only when the uncompressed size exceeds 0xffffffff. The size field
            // then holds 0xffffffff, and an extra field (id 1, 8-byte size, 12 bytes in all)
            // carries the real value.
            boolean zip64 = entry.size > 0xffffffffL;

            headerWriter.writeInt(0x02014b50); // central directory header signature
            headerWriter.writeShort(45); // version made by
            headerWriter.writeShort(zip64 ? 45 : 20); // version needed to extract
            // Flag bit 3 (value 8) marks that CRC and sizes follow the data in a descriptor.
            headerWriter.writeShort(8);
            headerWriter.writeShort(Deflater.DEFLATED);
            headerWriter.writeInt(0);
            headerWriter.writeInt(entry.crc);
            headerWriter.writeInt(entry.compressedSize);
            headerWriter.writeInt(zip64 ? 0xffffffffL : entry.size);
            // The length is counted in chars, which matches the written bytes only for ASCII
            // names.
            headerWriter.writeShort(entry.name.length());
            headerWriter.writeShort(zip64 ? 2 + 2 + 8 : 0);
            headerWriter.writeShort(0);
            headerWriter.writeShort(0);
            headerWriter.writeShort(0);
            headerWriter.writeInt(0);
            headerWriter.writeInt(entry.offset);
            byte[] name = entry.name.getBytes(StandardCharsets.US_ASCII);
            headerWriter.output.write(name);
            if (zip64) {
                headerWriter.writeShort(1);
                headerWriter.writeShort(8);
                headerWriter.writeLong(entry.size);
            }
            bytesWritten += headerWriter.count;
            bytesWritten += name.length;
        }

        int totalNumberOfEntries = entries.size();
        int size = bytesWritten - central;
        headerWriter.count = 0;
        headerWriter.writeInt(0x06054b50); // end of central directory record
        headerWriter.writeShort(0); // number of this disk
        headerWriter.writeShort(0); // disk where central directory starts
        headerWriter.writeShort(totalNumberOfEntries); // number of central directory records on this disk
        headerWriter.writeShort(totalNumberOfEntries); // total number of central directory records
        headerWriter.writeInt(size); // size of central directory
        headerWriter.writeInt(central); // start of central directory offset
        headerWriter.writeShort(0); // comment length
        bytesWritten += headerWriter.count;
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
        def.end();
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
