/*
 * Keeps a partly downloaded file on disk together with a map of which byte ranges are done, so
 * several threads can write into it and a later run can continue. Every method but the constructor
 * is synchronized or only called from synchronized ones, so one instance can be shared by all
 * segment workers. A run begins with create() for a fresh file or readState() for an existing one.
 * Workers then take ranges through getNextSegment, splitSegment or splitAt, write into them, and
 * saveState() rewrites the trailer after the furthest written byte. abort() keeps the trailer for
 * a later readState(), whereas close() first requires every closed-ended segment to be complete.
 */
package lucy.downloader.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The ".downloadpart" file: the data at its final offsets, followed by a trailer that holds the
 * segments, URI, ETag, total size and continuing state, so an interrupted download can resume.
 * close() cuts the trailer off, leaving exactly the data.
 */
public class DownloadFile {
    /**
     * Marks both the start of the trailer and its last four bytes; readState rejects a file where
     * either mark does not match.
     */
    private static final int MAGIC = 0x44505254;

    private String path;
    private RandomAccessFile file;
    /**
     * Kept in offset order; each segment holds start, end (-1 while unknown) and current, the
     * bytes written from start.
     */
    private final ArrayList<FileSegment> segments = new ArrayList<>();
    /**
     * -1 while the size is unknown.
     */
    private long totalSize = -1;
    private int continuingState;
    private String uri;
    private String etag;

    public DownloadFile(String path) {
        this.path = path;
    }

    /**
     * A new file holding one open segment from 0 of unknown size.
     */
    public synchronized boolean create() {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            file = new RandomAccessFile(f, "rw");
            // Truncates any file already at this path, so its earlier data and state are lost.
            file.setLength(0);
            segments.clear();
            segments.add(new FileSegment(0, -1, 0));
            totalSize = -1;
            continuingState = 0;
            // The empty file gets a trailer at once, so readState can open it even if nothing is
            // ever written.
            saveState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens an existing file and reads its trailer. A missing or damaged trailer throws
     * DownloadException.
     */
    public synchronized boolean readState() throws DownloadException, IOException {
        File f = new File(path);
        if (!f.isFile()) {
            return false;
        }
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        try {
            long length = raf.length();
            // The last 8 bytes are the trailer length and then the magic; a shorter file cannot
            // hold them.
            if (length < 8) {
                throw new DownloadException("no state in " + path);
            }
            byte[] tail = new byte[8];
            raf.seek(length - 8);
            raf.readFully(tail);
            int trailerLength = ByteArrayUtils.readInt(tail, 0);
            // The trailer length must fit before the footer. Example: in a 1000-byte file with
            // trailer length 86, the trailer occupies bytes 906 to 991 and the footer 992 to 999.
            if (ByteArrayUtils.readInt(tail, 4) != MAGIC || trailerLength <= 0 || trailerLength > length - 8) {
                throw new DownloadException("bad state in " + path);
            }
            byte[] data = new byte[trailerLength];
            raf.seek(length - 8 - trailerLength);
            raf.readFully(data);
            int pos = 0;
            if (ByteArrayUtils.readInt(data, pos) != MAGIC) {
                throw new DownloadException("bad state in " + path);
            }
            pos += 4;
            long total = ByteArrayUtils.readLong(data, pos);
            pos += 8;
            int state = ByteArrayUtils.readInt(data, pos);
            pos += 4;
            int count = ByteArrayUtils.readInt(data, pos);
            pos += 4;
            ArrayList<FileSegment> read = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each segment takes 24 bytes: start, end and current as longs.
                read.add(new FileSegment(ByteArrayUtils.readLong(data, pos), ByteArrayUtils.readLong(data, pos + 8), ByteArrayUtils.readLong(data, pos + 16)));
                pos += 24;
            }
            int uriLength = ByteArrayUtils.readInt(data, pos);
            pos += 4;
            // Length -1 stands for null, and then the offset does not advance.
            String readUri = uriLength < 0 ? null : new String(data, pos, uriLength, StandardCharsets.UTF_8);
            pos += Math.max(uriLength, 0);
            int etagLength = ByteArrayUtils.readInt(data, pos);
            pos += 4;
            String readEtag = etagLength < 0 ? null : new String(data, pos, etagLength, StandardCharsets.UTF_8);
            totalSize = total;
            continuingState = state;
            segments.clear();
            segments.addAll(read);
            uri = readUri;
            etag = readEtag;
            // The handle stays open, and raf is cleared so the finally block does not close it.
            file = raf;
            raf = null;
            return true;
        } catch (FileCloseException | IndexOutOfBoundsException e) {
            throw new DownloadException("bad state in " + path + ": " + e.getMessage());
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Bytes downloaded so far, over all segments.
     */
    public synchronized long getLength() {
        // Sums current over all segments: ranges 0-500 holding 500 and 500-1000 holding 200 give
        // 700.
        long length = 0;
        for (FileSegment segment : segments) {
            length += segment.current;
        }
        return length;
    }

    public synchronized int getContinuingState() {
        return continuingState;
    }

    public synchronized void setContinuingState(int continuingState) {
        this.continuingState = continuingState;
    }

    public synchronized int getSegmentCount() {
        return segments.size();
    }

    public synchronized boolean isOpen() {
        return file != null;
    }

    public synchronized long getTotalSize() {
        return totalSize;
    }

    /**
     * A known size closes the open end of the last segment.
     */
    public synchronized void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        // Only an open last end is filled: with totalSize 5000, a last segment [3000, -1) becomes
        // [3000, 5000); a negative size changes no segment.
        if (totalSize >= 0 && !segments.isEmpty()) {
            FileSegment last = segments.get(segments.size() - 1);
            if (last.end < 0) {
                last.end = totalSize;
            }
        }
    }

    public synchronized void setUri(String uri) {
        this.uri = uri;
    }

    public synchronized void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Moves the file to a new path and keeps it open there.
     */
    public synchronized void setPath(String newPath) {
        if (newPath == null || newPath.equals(path)) {
            return;
        }
        try {
            if (file != null) {
                file.close();
            }
            File target = new File(newPath);
            // Any file already at the new path is removed first.
            target.delete();
            if (!new File(path).renameTo(target)) {
                throw new IOException("cannot move " + path + " to " + newPath);
            }
            path = newPath;
            file = new RandomAccessFile(target, "rw");
        } catch (IOException e) {
            // On failure the handle is dropped, so isOpen() is false and write() throws.
            file = null;
        }
    }

    /**
     * The first segment no task holds that still has bytes to fetch; with assign set it is
     * handed to the caller.
     */
    public synchronized FileSegment getNextSegment(boolean assign) {
        // Segments are scanned in offset order, so the lowest free range is handed out first; null
        // means nothing is left to assign.
        for (FileSegment segment : segments) {
            if (!segment.assigned && !segment.isComplete()) {
                if (assign) {
                    segment.assigned = true;
                }
                return segment;
            }
        }
        return null;
    }

    /**
     * Marks the segment as held by a task.
     */
    public synchronized void finishSegment(FileSegment segment) {
        // Sets the same flag as getNextSegment(true).
        segment.assigned = true;
    }

    synchronized void releaseSegment(FileSegment segment) {
        // Makes the segment available again to getNextSegment.
        segment.assigned = false;
    }

    /**
     * Cuts the segment after size bytes (or after what it already holds); the rest becomes a new
     * free segment.
     */
    public synchronized void splitSegment(FileSegment segment, long size) {
        // The cut never falls before written data. Example: segment [0, 1000) with 200 written:
        // size 500 cuts at 500, leaving [0, 500) and a free [500, 1000), while size 100 cuts at
        // 200. A cut at or past a known end does nothing; an open-ended segment always splits.
        long at = segment.start + Math.max(size, segment.current);
        if (segment.end >= 0 && at >= segment.end) {
            return;
        }
        FileSegment rest = new FileSegment(at, segment.end, 0);
        segment.end = at;
        // Inserting right after the segment keeps the list in offset order.
        segments.add(segments.indexOf(segment) + 1, rest);
    }

    /**
     * Takes [start, end) out of the segment that covers it, as a new assigned segment; what lies
     * after end stays free. Returns null when that range is already written or taken.
     */
    synchronized FileSegment splitAt(long start, long end) {
        for (int i = 0; i < segments.size(); i++) {
            FileSegment segment = segments.get(i);
            // A segment covers start when start falls inside it; an unknown end covers everything
            // from the segment's start on.
            boolean covers = segment.start <= start && (segment.end < 0 || start < segment.end);
            if (!covers) {
                continue;
            }
            // The taken range begins no earlier than the segment's write position, so written
            // bytes are never handed out again. Example: segment [0, -1) at position 300 and range
            // [1000, 2000): the segment becomes [0, 1000), [1000, 2000) is taken, and [2000, -1)
            // is added as free.
            long from = Math.max(start, segment.position());
            if (from >= end) {
                return null;
            }
            long oldEnd = segment.end;
            segment.end = from;
            FileSegment taken = new FileSegment(from, end, 0);
            taken.assigned = true;
            segments.add(i + 1, taken);
            // A free rest segment is only needed when the old end lay beyond end or was unknown.
            if (oldEnd < 0 || end < oldEnd) {
                segments.add(i + 2, new FileSegment(end, oldEnd, 0));
            }
            return taken;
        }
        return null;
    }

    /**
     * Bytes left in the segment, or -1 when its end is not known.
     */
    synchronized long remaining(FileSegment segment) {
        // Example: end 1000 at position 700 leaves 300; a position past the end gives 0.
        return segment.end < 0 ? -1 : Math.max(0, segment.end - segment.position());
    }

    synchronized void write(FileSegment segment, byte[] buffer, int length) throws IOException {
        if (file == null) {
            throw new IOException("file closed: " + path);
        }
        // Each write seeks to its segment's own position, so threads can fill segments in any
        // order; current then advances by the bytes written.
        file.seek(segment.position());
        file.write(buffer, 0, length);
        segment.current += length;
    }

    /**
     * Data ends at the known size or at the furthest write position, whichever is larger, so the
     * trailer never overwrites downloaded bytes.
     */
    private long dataEnd() {
        long end = Math.max(totalSize, 0);
        for (FileSegment segment : segments) {
            end = Math.max(end, segment.position());
        }
        return end;
    }

    /**
     * Writes the trailer after the data.
     */
    public synchronized void saveState() throws IOException {
        if (file == null) {
            return;
        }
        byte[] uriBytes = uri == null ? null : uri.getBytes(StandardCharsets.UTF_8);
        byte[] etagBytes = etag == null ? null : etag.getBytes(StandardCharsets.UTF_8);
        // Header fields, 24 bytes per segment and two length-prefixed strings; the extra 8 bytes
        // hold the footer. Example: two segments, a 10-byte URI and no ETag give 4+8+4+4+48+4+10+4
        // = 86, so 94 bytes are written.
        int length = 4 + 8 + 4 + 4 + 24 * segments.size() + 4 + (uriBytes == null ? 0 : uriBytes.length)
                + 4 + (etagBytes == null ? 0 : etagBytes.length);
        byte[] data = new byte[length + 8];
        try {
            int pos = 0;
            ByteArrayUtils.writeInt(data, pos, MAGIC);
            pos += 4;
            ByteArrayUtils.writeLong(data, pos, totalSize);
            pos += 8;
            ByteArrayUtils.writeInt(data, pos, continuingState);
            pos += 4;
            ByteArrayUtils.writeInt(data, pos, segments.size());
            pos += 4;
            for (FileSegment segment : segments) {
                ByteArrayUtils.writeLong(data, pos, segment.start);
                ByteArrayUtils.writeLong(data, pos + 8, segment.end);
                ByteArrayUtils.writeLong(data, pos + 16, segment.current);
                pos += 24;
            }
            ByteArrayUtils.writeInt(data, pos, uriBytes == null ? -1 : uriBytes.length);
            pos += 4;
            if (uriBytes != null) {
                System.arraycopy(uriBytes, 0, data, pos, uriBytes.length);
                pos += uriBytes.length;
            }
            ByteArrayUtils.writeInt(data, pos, etagBytes == null ? -1 : etagBytes.length);
            pos += 4;
            if (etagBytes != null) {
                System.arraycopy(etagBytes, 0, data, pos, etagBytes.length);
                pos += etagBytes.length;
            }
            // Footer: the trailer length, not counting these 8 bytes, then the magic again;
            // readState reads from here.
            ByteArrayUtils.writeInt(data, pos, length);
            ByteArrayUtils.writeInt(data, pos + 4, MAGIC);
        } catch (FileCloseException e) {
            throw new IOException(e.getMessage());
        }
        long end = dataEnd();
        file.seek(end);
        file.write(data);
        // Truncating right after the new trailer drops any older, longer one.
        file.setLength(end + data.length);
    }

    /**
     * Finishes the file: every segment must be complete; the trailer is cut off.
     */
    public synchronized void close() throws FileCloseException, IOException {
        if (file == null) {
            return;
        }
        for (FileSegment segment : segments) {
            // Open-ended segments are skipped here, as their end is unknown.
            if (segment.end >= 0 && !segment.isComplete()) {
                throw new FileCloseException("segment " + segment.start + "-" + segment.end + " incomplete");
            }
        }
        // Cutting to the known size, or to the furthest written byte when no size is known,
        // removes the trailer.
        file.setLength(totalSize >= 0 ? totalSize : dataEnd());
        file.close();
        file = null;
    }

    /**
     * Closes the file and keeps it as it is, trailer included.
     */
    public synchronized void abort() throws IOException {
        if (file != null) {
            // The field is cleared before closing, so the file reads as closed even if close
            // throws.
            RandomAccessFile f = file;
            file = null;
            f.close();
        }
    }
}
