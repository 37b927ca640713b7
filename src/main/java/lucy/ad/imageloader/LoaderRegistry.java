/*
 * Maps scheme strings to ImageTask subclasses and creates a task for a scheme by reflection,
 * giving it the handler and url.
 */
package lucy.ad.imageloader;

import android.os.Handler;

import java.util.HashMap;

public class LoaderRegistry {

    /**
     * Public and mutable, so callers register entries here; create returns null for any scheme
     * with no entry.
     */
    public static final HashMap<String, Class<? extends ImageTask>> loaders;

    static  {
        loaders = new HashMap<String, Class<? extends ImageTask>>();
    }

    public static ImageTask create(String scheme,
            Handler handler, String url) {
        final Class<? extends ImageTask> loaderClass = loaders.get(scheme);
        if (loaderClass == null) {
            return null;
        }

        ImageTask loader = null;
        try {
            // Needs an accessible no-argument constructor; if instantiation fails the stack trace
            // is printed and null is returned.
            loader = loaderClass.newInstance();
            loader.setHandler(handler);
            loader.setUrl(url);
            return loader;
        } catch (final InstantiationException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }
        return loader;
    }
}
