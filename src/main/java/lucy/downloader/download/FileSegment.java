package lucy.downloader.download;

/**
 * A byte range of a DownloadFile: [start, end) with the bytes written from start so far. An end of
 * -1 means the size is not known yet.
 */
public class FileSegment {
    long start;
    long end;
    long current;
    boolean assigned;

    FileSegment(long start, long end, long current) {
        this.start = start;
        this.end = end;
        this.current = current;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * The next offset to write.
     */
    long position() {
        return start + current;
    }

    /**
     * An unknown end (-1) never counts as complete. Example: start 100, end 200, current 100 gives
     * position 200, so the segment is complete.
     */
    boolean isComplete() {
        return end >= 0 && start + current >= end;
    }
}
