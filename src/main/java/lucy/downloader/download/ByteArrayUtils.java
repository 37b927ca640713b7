/*
 * Reads and writes big-endian 32-bit and 64-bit integers at a given offset in a byte array. Each
 * method throws FileCloseException when the array is null or the four or eight bytes would run
 * past either end.
 */
package lucy.downloader.download;

public class ByteArrayUtils {


    static int readInt(byte[] data, int arrayPos) throws FileCloseException {
        int i = 0;
        int tempint = 0;

        if (data == null || arrayPos < 0 || arrayPos + 4 > data.length)
            throw new FileCloseException("arrayPos = " + arrayPos);

        for (i = 0; i < 4; ++i)
            tempint |= (data[arrayPos + 3 - i] & 0xff) << (8 * (i));

        return tempint;
    }

    static void writeInt(byte[] data, int arrayPos, int tempint) throws FileCloseException {
        if (data == null || arrayPos < 0 || arrayPos + 4 > data.length)
            throw new FileCloseException("arrayPos = " + arrayPos);

        for (int i = 0; i < 4; ++i)
            data[arrayPos + 3 - i] = ((byte) (tempint >> (8 * (i))));
    }

    static void writeLong(byte[] data, int arrayPos, long templong) throws FileCloseException {
        int i = 0;

        if (data == null || arrayPos < 0 || arrayPos + 8 > data.length)
            throw new FileCloseException("arrayPos = " + arrayPos);

        for (i = 0; i < 8; ++i)
            data[arrayPos + 7 - i] = ((byte) (templong >> (8 * (i))));
    }

    static long readLong(byte[] data, int arrayPos) throws FileCloseException {
        int i = 0;
        long templong = 0;

        if (data == null || arrayPos < 0 || arrayPos + 8 > data.length)
            throw new FileCloseException("arrayPos = " + arrayPos);

        for (i = 0; i < 8; ++i)
            templong |= (long) (data[arrayPos + 7 - i] & 0xff) << (8 * (i));

        return templong;
    }
}
