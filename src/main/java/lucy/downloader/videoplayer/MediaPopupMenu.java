/*
 * A list panel of activity targets built from ResolveInfo entries. setItems hands the list to a
 * ResolveInfoAdapter that is given this view, so it can reach the package-visible getIcon and
 * getLabel. Those two methods memoize results in two HashMaps keyed by package and activity name.
 * The maps are never cleared, so entries last as long as the view. Icons are looked up at the
 * launcher's large-icon density from the target app's resources, with ResolveInfo.loadIcon as the
 * fallback.
 */
package lucy.downloader.videoplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lucy.videodownloaderforfacebook.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPopupMenu extends RelativeLayout {
    ResolveTargetListener popupListener;
    private TextView titleView;
    private ListView listView;
    private ResolveInfoAdapter adapter;
    /**
     * Because lookups use containsKey, a cached null icon still counts as a hit and is not loaded
     * again.
     */
    private Map<String, Drawable> iconCache = new HashMap<String, Drawable>();
    private Map<String, CharSequence> labelCache = new HashMap<String, CharSequence>();

    /**
     * Tries two sources in order, each at launcher density: the explicit icon in the resolve
     * package, then the ResolveInfo's icon resource in the activity's own package. A
     * NameNotFoundException from either lookup is logged and falls through to the default loader.
     */
    private Drawable loadIcon(ResolveInfo ri) {
        PackageManager pm = getContext().getPackageManager();
        try {
            // Only tried when both a resolve package name and a non-zero icon id are present.
            if (ri.resolvePackageName != null && ri.icon != 0) {
                Resources app_resources = pm.getResourcesForApplication(ri.resolvePackageName);
                Drawable icon_drawable = loadLauncherIcon(app_resources, ri.icon);
                if (icon_drawable != null) {
                    return icon_drawable;
                }
            }
            int icon_resource = ri.getIconResource();
            if (icon_resource != 0) {
                Resources app_resources = pm.getResourcesForApplication(ri.activityInfo.packageName);
                Drawable icon_drawable = loadLauncherIcon(app_resources, icon_resource);
                if (icon_drawable != null) {
                    return icon_drawable;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The last resort, also reached when both density-specific lookups return null or are
        // skipped.
        return ri.loadIcon(pm);
    }

    /**
     * Returns null instead of throwing when the id is not found in those resources, so loadIcon
     * can move on to the next source.
     */
    private Drawable loadLauncherIcon(Resources res, int icon_id) {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int icon_density = am.getLauncherLargeIconDensity();
        Drawable app_icon;
        try {

            // A null theme is passed, so the drawable is resolved without theme attributes.
            app_icon = ResourcesCompat.getDrawableForDensity(res, icon_id, icon_density, null);

        } catch (Resources.NotFoundException e) {
            app_icon = null;
        }
        return app_icon;
    }

    private void initView(Context context) {
        inflate(context, R.layout.c3, this);
        titleView = (TextView) findViewById(R.id.hv);
        listView = (ListView) findViewById(R.id.ht);
        adapter = new ResolveInfoAdapter(this, context);
        listView.setAdapter(adapter);
    }

    private CharSequence loadLabel(ResolveInfo ri) {
        return ri.loadLabel(getContext().getPackageManager());
    }

    /**
     * Combines package and activity class names, for example
     * "com.example.app:com.example.app.ShareActivity", so two activities in one package get
     * separate cache entries.
     */
    private String getComponentKey(ResolveInfo ri) {
        return ri.activityInfo.packageName + ":" + ri.activityInfo.name;
    }

    public MediaPopupMenu(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView(context);
    }

    public MediaPopupMenu(Context context, AttributeSet attr, int styleId) {
        super(context, attr, styleId);
        this.initView(context);
    }

    public void setItems(List<ResolveInfo> items) {
        adapter.setItems(items);
    }

    /**
     * The first request loads and stores the icon; later calls return that same Drawable instance
     * for every row that shows this component.
     */
    final Drawable getIcon(ResolveInfo ri) {
        String key = getComponentKey(ri);
        if (iconCache.containsKey(key)) {
            return iconCache.get(key);
        }
        Drawable icon = loadIcon(ri);
        iconCache.put(key, icon);
        return icon;

    }

    /**
     * Memoized like getIcon, so each component's label is resolved through the PackageManager only
     * once.
     */
    final CharSequence getLabel(ResolveInfo ri) {
        String key = getComponentKey(ri);
        if (labelCache.containsKey(key)) {
            return labelCache.get(key);
        }
        CharSequence label = loadLabel(ri);
        labelCache.put(key, label);
        return label;
    }
}
