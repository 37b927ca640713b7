/*
 * Exercises DownloadFile as a segmented partial file. Segments from getNextSegment are filled
 * through write. saveState persists the written ranges and the metadata, and readState restores
 * them on a new object. splitAt carves a sub-range off a segment that is already handed out. close
 * succeeds only once the whole total size is written. Each test works in its own JUnit temporary
 * folder, so no file or state carries from one test to the next.
 */
package lucy.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ".downloadpart" file a resumed download rests on: its saved segments survive a reopen,
 * split ranges cover the file exactly once, and only a complete file can be closed.
 */
public class DownloadFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Seeds Random with the fixed value 7, so the reference bytes are the same every run and a
     * failure can be reproduced.
     */
    private static byte[] data(int size) {
        byte[] bytes = new byte[size];
        new Random(7).nextBytes(bytes);
        return bytes;
    }

    /**
     * Copies length bytes of the reference data starting at the segment's current position(), so a
     * chunk always matches the bytes that belong at that offset. In splitRangesCoverTheFileOnce
     * the second write to the first segment copies from wherever position() stands after the first
     * 100 bytes.
     */
    private static void write(DownloadFile file, FileSegment segment, byte[] data, int length) throws Exception {
        byte[] chunk = new byte[length];
        System.arraycopy(data, (int) segment.position(), chunk, 0, length);
        file.write(segment, chunk, length);
    }

    /**
     * 10000 bytes with 4000 written before the interruption: the reopened file must report length
     * 4000, total 10000 and continuing state 3, and hand out a segment at 4000 with 6000
     * remaining.
     */
    @Test
    public void interruptedFileResumesWhereItStoppedAndClosesToExactlyTheData() throws Exception {
        byte[] data = data(10000);
        String path = new File(folder.getRoot(), "clip.mp4.downloadpart").getPath();
        DownloadFile file = new DownloadFile(path);
        assertTrue(file.create());
        file.setTotalSize(data.length);
        file.setContinuingState(3);
        file.setEtag("\"v1\"");
        FileSegment segment = file.getNextSegment(true);
        write(file, segment, data, 4000);
        // saveState before abort is what lets readState on the second object see the 4000 written
        // bytes and the size and state values; abort closes without requiring completion.
        file.saveState();
        file.abort();

        DownloadFile reopened = new DownloadFile(path);
        assertTrue(reopened.readState());
        assertEquals(4000, reopened.getLength());
        assertEquals(data.length, reopened.getTotalSize());
        assertEquals(3, reopened.getContinuingState());
        FileSegment rest = reopened.getNextSegment(true);
        assertEquals(4000, rest.position());
        assertEquals(6000, reopened.remaining(rest));
        write(reopened, rest, data, 6000);
        reopened.close();

        // After close the file on disk must equal the 10000 data bytes exactly, with nothing extra
        // kept alongside them.
        assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void splitRangesCoverTheFileOnce() throws Exception {
        byte[] data = data(1000);
        DownloadFile file = new DownloadFile(new File(folder.getRoot(), "a.downloadpart").getPath());
        assertTrue(file.create());
        file.setTotalSize(1000);
        FileSegment first = file.getNextSegment(true);
        write(file, first, data, 100);

        // splitAt(500, 750) trims the running first segment to end at 500 and returns 500–750, so
        // getNextSegment then yields only the remainder 750–1000, and after that null.
        FileSegment middle = file.splitAt(500, 750);
        assertEquals(500, middle.getStart());
        assertEquals(750, middle.getEnd());
        assertEquals(500, first.getEnd());
        FileSegment last = file.getNextSegment(true);
        assertEquals(750, last.getStart());
        assertEquals(1000, last.getEnd());
        assertNull(file.getNextSegment(true));
        // A range the first task has already written past is not taken again.
        assertNull(file.splitAt(50, 100));

        // 100 + 400 + 250 + 250 = 1000 bytes across the three segments, equal to the total size,
        // so close may succeed.
        write(file, first, data, 400);
        write(file, middle, data, 250);
        write(file, last, data, 250);
        assertEquals(1000, file.getLength());
        file.close();
    }

    @Test
    public void incompleteFileDoesNotCloseAndDamagedStateIsRefused() throws Exception {
        String path = new File(folder.getRoot(), "b.downloadpart").getPath();
        DownloadFile file = new DownloadFile(path);
        assertTrue(file.create());
        file.setTotalSize(100);
        // Only 60 of the 100 bytes are written, so close must throw FileCloseException. abort then
        // releases the file without that completeness check.
        write(file, file.getNextSegment(true), data(100), 60);
        try {
            file.close();
            fail("closed with 40 bytes missing");
        } catch (FileCloseException expected) {
        }
        file.abort();

        // Cutting three bytes off the end of the part file must make readState on a fresh object
        // throw DownloadException instead of returning a result.
        RandomAccessFile raw = new RandomAccessFile(path, "rw");
        raw.setLength(raw.length() - 3);
        raw.close();
        try {
            new DownloadFile(path).readState();
            fail("read a cut trailer");
        } catch (DownloadException expected) {
        }
    }
}
