/*
 * Lists the device's storage volumes as StorageInfo entries. On API 24 and later, each
 * StorageManager volume's path is read by reflection on getPath and its mounted state by
 * reflection on StorageManager.getVolumeState. Its index comes from separate counters for internal
 * and removable volumes, and older versions get one fixed entry.
 */
package lucy.downloader.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Retries getFilesDir once when it returns null and returns whatever the second call gives,
     * which can still be null.
     */
    public static File getFilesDirectory(Context mContext) {
        File internal = mContext.getFilesDir();
        if (internal == null) {
            internal = mContext.getFilesDir();
        }
        return internal;
    }

    /**
     * Calls StorageManager.getVolumeState by reflection; a reflection failure is printed and
     * yields "", which isVolumeMounted reads as not mounted.
     */
    private static String getVolumeState(StorageManager storageManager, String mountPoint) {
        try {
            Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
            if (getVolumeState != null) {
                return (String) getVolumeState.invoke(storageManager, mountPoint);
            }
            return "";
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the volume's path by reflection on getPath; a failure yields null, which
     * isVolumeMounted treats as not mounted.
     */
    private static String getVolumePath(StorageVolume storageVolume) {
        try {
            Method getPath = storageVolume.getClass().getMethod("getPath", new Class[0]);
            if (getPath != null) {
                return (String) getPath.invoke(storageVolume, new Object[0]);
            }
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isVolumeMounted(Context c, String volumePath) {
        String volumeState;
        if (volumePath == null) {
            return false;
        }
        // Before API 14 the path is ignored and the primary external storage state is used. From
        // API 14 on, the per-path state must equal "mounted", the value of
        // Environment.MEDIA_MOUNTED.
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) c.getSystemService(Context.STORAGE_SERVICE);
            try {
                volumeState = getVolumeState(storageManager, volumePath);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            volumeState = Environment.getExternalStorageState();
        }
        return "mounted".equals(volumeState);
    }

    public static List<StorageInfo> getStorageVolumes(Context context) {
        List<StorageInfo> list = new ArrayList<>();
        // A null context gives an empty list.
        if (context != null) {
            if (getSdkVersion() >= Build.VERSION_CODES.N) {
                List<StorageVolume> volumeList = ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes();
                if (volumeList != null) {
                    // Example: volumes that are internal, removable and removable, in that order,
                    // get indexes 1, 1 and 2, so only the second removable one gets a number
                    // suffix in its label.
                    int i = 1;
                    int extCount = 1;
                    for (StorageVolume storageVolume : volumeList) {
                        String volumePath = getVolumePath(storageVolume);
                        boolean mounted = isVolumeMounted(context, volumePath);
                        boolean removable = storageVolume.isRemovable();
                        // internal and removable volumes are numbered separately
                        int index;
                        if (!removable) {
                            index = i;
                            i++;
                        } else {
                            index = extCount;
                            extCount++;
                        }
                        list.add(new StorageInfo(index, volumePath, mounted, removable));
                    }
                }
            }else {
                // Below API 24 a single entry is returned with index 0 and a fixed path, and it is
                // marked mounted without any check.
                list.add(new StorageInfo(0, "/mnt/sdcard/", true, false));
            }
        }
        return list;
    }
}
