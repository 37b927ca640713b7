package lucy.downloader.bootstrap.source.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.bookmarks.model.BookmarkItem;
import lucy.downloader.bookmarks.model.BookmarkStore;
import lucy.downloader.bootstrap.task.Task;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.view.MessageBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NavigationManager represents the driver for the Quick Access/Navigation Tab.
 * Uses the navigation.json configuration file to populate the Tab. It also
 * updates any new bookmarks on updated version of the file.
 *
 */
public class NavigationManager implements Task {

    /**
     * Public mutable statics. Changing them alters every lookup and parse.
     */
    public static String assetFolder = "home";
    public static String navigationFile = "navigation.json";
    public static String addUrl = "add";
    public static String addItemType = "add";

    /**
     * Set by load. syncNavigation reads it, so execute must run before accepts.
     */
    private boolean emptyStore;
    private List<BookmarkItem> defaultItems;
    private QuickAccessDatabase repository;
    public AppSettings settings;

    /**
     * Initialize the NavigationManager with the repository with.
     *
     * @param repository is the default repository.
     */
    public NavigationManager(QuickAccessDatabase repository) {
        // Inject the settings.
        BrowserApp.getComponent().inject(this);
        this.repository = repository;
    }

    /**
     * Syncs the new navigation.json download and puts the bookmarks or folders
     * in place.
     *
     * @param data is the parsed data from navigation.json.
     */
    private long syncNavigation(NavigationData data) {
        final List<NavigationItem> newData = data.items;
        long id = 0;
        List<BookmarkItem> bookmarks;
        // Items that fill the free positions in order.
        final List<BookmarkItem> toAppend = new ArrayList<>();

        // Items put after the ordered ones.
        final List<BookmarkItem> toInsert = new ArrayList<>();
        // Index the new items by serial number.
        final HashMap<String, NavigationItem> serialMap = indexBySerial(newData);

        // Store navigation items by url.
        final List<BookmarkItem> addItems = new ArrayList<>();
        final HashMap<String, NavigationItem> urlMap = indexByUrl(newData, addItems);
        // Load the stored items, deleted ones included.
        bookmarks = repository.loadItems(true);
        // Reading the store failed, so nothing is written and 0 blocks the version bump.
        if (bookmarks == null) {
            return 0;
        }

        for (BookmarkItem bookmarkItem : bookmarks) {
            // Stored add items are dropped. The file's add items are appended at the end instead.
            if (bookmarkItem.isAddType()) {
                continue;
            }
            // Normalize the url.
            if (!bookmarkItem.url.isEmpty()) {
                bookmarkItem.url = trimTrailingSlash(bookmarkItem.url);
            }
            // A deleted item that is no longer offered, or a deleted
            // preset, goes to the tail and blocks the matching new entry. A deleted non-preset
            // whose url is still offered is kept in the ordered part.
            if (bookmarkItem.deleted) {
                // It is deleted. Check if the new data still offers its url.
                if (!urlMap.containsKey(bookmarkItem.url)) {
                    // Drop the new item carrying the same serial.
                    if (serialMap.containsKey(bookmarkItem.serialNumber)) {
                        // Removes the url of the new item with that serial, not the stored url, so
                        // the replacement does not come back.
                        urlMap.remove(serialMap.get(bookmarkItem.serialNumber).url);
                        serialMap.remove(bookmarkItem.serialNumber);
                    }
                    // Keep it as is.
                    toInsert.add(bookmarkItem);
                } else {
                    if (urlMap.containsKey(bookmarkItem.url)) {
                        if (bookmarkItem.preset) {
                            // A deleted preset keeps the new item out.
                            urlMap.remove(bookmarkItem.url);
                            toInsert.add(bookmarkItem);
                        } else {
                            toAppend.add(bookmarkItem);
                        }
                    }
               }
                continue;
            }

            // The stored url is still offered by the new data.
            if (urlMap.containsKey(bookmarkItem.url)) {
                // We've seen an existing URL.
                final NavigationItem oldItem = urlMap.get(bookmarkItem.url);
                // Every parsed position is -1, so this branch always applies to parsed items. The
                // new item replaces the stored one.
                if (oldItem.position < 0) {
                    oldItem.preset = true;
                    // Put the item back. We don't need it in map anymore.
                    toAppend.add(oldItem);
                    urlMap.remove(bookmarkItem.url);
                }
                continue;
            }

            // Unvisited presets are only kept when the new data has their serial.
            final boolean unvisitedPreset = bookmarkItem.preset && bookmarkItem.visitCount == 0;
            // Find if its serial key is changed.
            if (unvisitedPreset || serialMap.containsKey(bookmarkItem.serialNumber)) {
                if (!serialMap.containsKey(bookmarkItem.serialNumber)) {
                    continue;
                }
                // Replace the old one.
                final NavigationItem oldItem = serialMap.get(bookmarkItem.serialNumber);
                oldItem.preset = true;
                toAppend.add(oldItem);
                // Delete it from our url map to avoid duplicates.
                urlMap.remove(oldItem.url);
                continue;
            }
            // Just add the current bookmark.
            toAppend.add(bookmarkItem);
        }

        // Order the list by position.
        final TreeMap<Integer, NavigationItem> orderedMap = orderByPosition(urlMap, bookmarks.size() - 1);
        final List<BookmarkItem> orderedList = new ArrayList<>();
        int appendIndex = 0;
        // The slot limit over-counts, so empty slots fall through every branch and add nothing.
        for (int i = 0, limit = toAppend.size() + newData.size(); i < limit; i++) {
            // Find position at i. It could be inserted now.
            if (orderedMap.containsKey(i)) {
                // Insert it now.
                final NavigationItem item = orderedMap.get(i);
                // Mark it as preset.
                item.preset = true;
                orderedMap.remove(i);
                orderedList.add(item);
            } else {
                // Fill the hole.
                if (!toAppend.isEmpty() && appendIndex < toAppend.size()) {
                    orderedList.add(toAppend.get(appendIndex));
                    appendIndex++;
                } else {
                    // Reached only if something is still in urlMap. orderByPosition normally
                    // leaves it empty.
                    if (!urlMap.isEmpty()) {
                        final Iterator<Map.Entry<String, NavigationItem>> it = urlMap.entrySet().iterator();
                        final NavigationItem item = it.next().getValue();
                        // Mark it as preset.
                        item.preset = true;
                        orderedList.add(item);
                        // Remove it from map.
                        it.remove();
                    } else if (!orderedMap.isEmpty()) {
                        final int firstKey = orderedMap.firstKey();
                        final NavigationItem item = orderedMap.get(firstKey);
                        orderedMap.remove(firstKey);
                        // Mark it as preset.
                        item.preset = true;
                        // Insert item.
                        orderedList.add(item);
                    }
                }
            }
        }
        // Append the items kept after the ordered ones.
        final int startIndex = orderedList.size();
        orderedList.addAll(startIndex, toInsert);
        // Then the add items.
        orderedList.addAll(orderedList.size(), addItems);

        // Sync to the repository.
        if ((MessageBus.getInstance().isBusy() || !emptyStore) && emptyStore) {
            // Don't modify anything while the bus is busy on an empty store.
        } else {
            // Replace the stored items.
            long ret = repository.replaceAll(orderedList);
            id = ret;
            // Look for any icons with path.
            for (BookmarkItem item : orderedList) {
                if (item != null && item.iconUrl != null) {
                    final Bitmap bitmap = loadAssetBitmap(item.iconUrl);
                    if (bitmap != null) {
                        item.icon = bitmap;
                        // Update this.
                        repository.updateBitmap(item.url, bitmap);
                    }
                }
            }
            // A nonzero result marks success. The posted items exclude deleted ones and use
            // message code 2318.
            if (id > 0) {
                // Post the refreshed items.
                postItems(repository.loadItems(false), true);
            }
        }
        return id;
    }

    /**
     * Index navigation items by URL. Sifts for any add-based bookmarks so they
     * can be added separately.
     *
     * @param data is the set of navigation items.
     * @param addItemCapture is the set of items of "add" type.
     */
    private HashMap<String, NavigationItem> indexByUrl(List<NavigationItem> data, List<BookmarkItem> addItemCapture) {
        final HashMap<String, NavigationItem> urlMap = new HashMap<>();
        for (NavigationItem item : data) {
            // Add items are kept apart.
            if (item.isAddType()) {
                addItemCapture.add(item);
                continue;
            }
            urlMap.put(item.url, item);
        }
        return urlMap;
    }

    /**
     * Converts a list of navigation items to an in-memory list of bookmarks.
     *
     * @param navigation is a list of navigation items.
     * @return returns an equivalent list of bookmarks.
     */
    private List<BookmarkItem> toQuickAccessItems(List<NavigationItem> navigation) {
        final List<BookmarkItem> items = new ArrayList<>();
        for (NavigationItem item : navigation) {
            // Create one.
            final BookmarkItem newItem = new BookmarkItem();
            // Copy values.
            newItem.iconUrl = item.iconUrl;
            newItem.preset = true;
            newItem.serialNumber = item.serialNumber;
            newItem.title = item.title;
            newItem.type = item.type;
            newItem.url = item.url;
            newItem.icon = item.icon;
            items.add(newItem);
        }
        return items;
    }

    /**
     * Order HashMap of navigation items by their position in the page.
     *
     * @param urlMap is a list of bookmarks indexed by url.
     * @param lastPosition is the last position in the list to assign to a
     *            bookmark.
     * @return returns an ordered list of navigation items.
     */
    @SuppressLint("UseSparseArrays")
    private TreeMap<Integer, NavigationItem> orderByPosition(HashMap<String, NavigationItem> urlMap, int lastPosition) {
        // Create a map.
        final TreeMap<Integer, NavigationItem> map = new TreeMap<>();
        final Iterator<String> it = urlMap.keySet().iterator();
        // Every entry is moved out of urlMap.
        while (it.hasNext()) {
            // Read key.
            final String key = it.next();
            // Find the position.
            final int position = urlMap.get(key).position;
            // Add data in.
            if (position >= 0) {
                // Use the recorded position.
                map.put(position, urlMap.get(key));
                it.remove();
            } else {
                // Add the data to the end.
                map.put(lastPosition, urlMap.get(key));
                it.remove();
                // Increase.
                lastPosition++;
            }
        }
        return map;
    }

    /**
     * Post bookmarks/folders to the view.
     *
     * @param items are the set of bookmarks to be posted.
     * @param folderMode signals whether to post folders or bookmarks.
     */
    private void postItems(List<BookmarkItem> items, boolean folderMode) {
        // Now, prepare the AsyncMessage.
        final BookmarkStore store = new BookmarkStore();
        final Message message = Message.obtain();
        if (folderMode) {
            // Post it back.
            message.what = 2318;
            store.setFolders(items);
        } else {
            message.what = 2317;
            store.setBookmarks(items);
        }
        message.obj = store;

        final MessageBus bus = MessageBus.getInstance();
        // Post off the message.
        bus.send(message);
    }

    /**
     * Parses a navigation.json array from JSONObject form to NavigationData
     * form.
     *
     * @param data is an initial NavigationData object.
     * @param object is the JSONObject form of the json.
     *
     * @throws JSONException if the JSONObject is not well formed.
     */
    private static void parseItems(NavigationData data, JSONObject object) throws JSONException {
        // Read items.
        final JSONArray items = object.optJSONArray("items");

// Save the number of items visible.
        int length = items.length();
// Create a new list.
        data.items = new ArrayList<>();
// For each navigation item,
        for (int i = 0; i < length; i++) {
// Create a navigation item.
            final NavigationItem item = new NavigationItem();
// Parse the item.
            parseItem(items.getJSONObject(i), item);
// Now, if we have it validated.,
            if (isValidItem(item)) {
// Add it to the list.
                data.items.add(item);
            }
        }
    }

    /**
     * Parses a set of items from the navigation.json file.
     *
     * @param jsonItem is a fragment of JSON containing the item data.
     * @param item is the initial NavigationItem object to be filled in.
     */
    private static void parseItem(JSONObject jsonItem, NavigationItem item) {
// Save the position as -1. It will be positioned correctly.
        item.position = -1;
// Read the title.
        item.title = jsonItem.optString("title");
// Trim the trailing slash when reading data.
        item.url = trimTrailingSlash(jsonItem.optString("url"));
// Seems like this is for add link.
        item.type = (addUrl.equals(item.url)) ? addItemType : jsonItem.optString("type");
// Save the logo path.
        item.iconUrl = jsonItem.optString("logo");
// Read icon.
        item.icon = NavigationManager.loadAssetBitmap(item.iconUrl);
// Save the serial.
        item.serialNumber = jsonItem.optString("serial");
    }

    /**
     * This method validates and verifies a navigation item parsed from
     * navigation.json. It should be added to the full list from JSON.
     *
     * @param item is a navigation item belonging to navigation.json.
     * @return true if the item meets the requirement to be added. Otherwise
     *         false.
     */
    private static boolean isValidItem(BookmarkItem item) {
        // Test for "add".
        if (item.title.compareToIgnoreCase("add") == 0) {
            return true;
        }
        // Add the URI only when the url and title aren't empty.
        return (!item.url.isEmpty() && !item.title.isEmpty());
    }

    /**
     * Build index by serial number for ordered list of navigation items.
     *
     * @param data is an ordered list of navigation items.
     * @return returns a map of navigation items indexed by serial number.
     */
    private HashMap<String, NavigationItem> indexBySerial(List<NavigationItem> data) {
        final HashMap<String, NavigationItem> serialIndex = new HashMap<>();
        for (NavigationItem item : data) {
            serialIndex.put(item.serialNumber, item);
        }
        return serialIndex;
    }

    /**
     * Parses navigation.json.
     *
     * @param json is the JSON representation of navigation.json.
     * @return returns an object NavigationData representing the JSON.
     * @throws JSONException is thrown when the JSON fed is not well-formed.
     */
    public static NavigationData parseJson(String json) throws JSONException {

// Create the result.
        final NavigationData data = new NavigationData();
// Let it be JSONObject.
        final JSONObject object;
        try {
// Create a JSONObject.
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
// Deny service here.
            return null;
        }
// Read the version.
        data.version = object.optInt("version");
// Let's save the navigation items.
        parseItems(data, object);
        return data;
    }

    /**
     * Parses navigation.json from an input stream. This method catches and
     * consumes the IOException if any. The returned NavigationData will be null
     * in this case.
     *
     * @param stream is an input stream to navigation.json.
     * @return returns a NavigationData that represents the stream content
     */
    public static NavigationData parseStream(InputStream stream) {
        final NavigationData data;
        String text;
// Buffer the stream.
        final BufferedInputStream bis = new BufferedInputStream(stream);
        try {
// Retrieve the size.
            final byte[] buffer = new byte[bis.available()];
// Read out the bits.
            bis.read(buffer);
// Convert the bits to text.
            text = new String(buffer);
        } catch (IOException e) {
// Print stack trace for diagnostic purposes.
            e.printStackTrace();
            text = null;
        }
// Close the stream.
        try {
            bis.close();
        } catch (IOException e) {
// Ignore it, don't care.
        }
        if (text == null) {
            return null;
        }
// Now, trying to parse the JSON text.
        try {
            data = parseJson(text);
        } catch (JSONException e) {
// Shouldn't handle anything from a corrupted JSON file.
            e.printStackTrace();
            return null;
        }
// Return the NavigationData.
        return data;
    }

    /**
     * Returns a bitmap containing the icon represented by the asset path.
     *
     * @param path is a path in the asset store.
     * @return returns a bitmap if possible, otherwise null.
     */
    public static Bitmap loadAssetBitmap(String path) {
        InputStream stream = null;
        if (path.startsWith("assets://")) {
            final String assetPath = path.replaceAll("assets://", "");
            try {
                stream = BrowserApp.getApplication().getAssets().open(assetPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = null;
        if (stream != null) {
            try {
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Loads the navigation.json file from the asset.
     *
     * @return returns a NavigationData instance representing the full list of
     *         contents.
     */
    public static NavigationData loadNavigation() {
        final Context context = BrowserApp.getApplication();
        if (context == null)
            return null;
// Set and manage the asset folder.
        final String assetFolder = NavigationManager.assetFolder;
        final String file = NavigationManager.navigationFile;
// Get the full list.
        final String[] contents;
        try {
            contents = context.getAssets().list(assetFolder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
// Search for navigation.json.
        for (String item : contents) {
// By ignoring case comparison.
            if (item.equalsIgnoreCase(file)) {
// Open the stream.
                final InputStream stream;
                try {
                    stream = context.getAssets().open(assetFolder + "/" + item);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
// We found the file.
                if (stream == null) {
                    return null;
                }
// Parse the stream.
                final NavigationData data = parseStream(stream);
                return data;
            }
        }
        return null;
    }

    /**
     * Trims a trailing slash from url.
     *
     * @param url is the input string.
     * @return returns the url without the trailing slash.
     */
    private static String trimTrailingSlash(String url) {
// Check if empty.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
// Check if has a slash.
        if (!url.endsWith("/")) {
            return url;
        }
// Remove that from the body.
        return url.substring(0, url.length() - 1);
    }

    /**
     * Loads the initial contents from asset into the database when the store
     * is empty, then posts the stored items. A failed read (null) writes nothing.
     *
     */
    private void load() {
        final List<BookmarkItem> bookmarks = repository.loadItems(true);
        emptyStore = ((bookmarks != null) ? bookmarks.isEmpty() : true);
        if (bookmarks != null && bookmarks.isEmpty()) {
            final NavigationData data = loadNavigation();
            if (data == null) {
                return;
            }
            defaultItems = toQuickAccessItems(data.items);
            repository.replaceAll(defaultItems);
        }
        postItems(repository.loadItems(false), false);
    }

    @Override
    public boolean isDone() {
        return false;
    }

    /**
     * The data argument is ignored. The file is merged only when its version is newer than the
     * stored one, and the stored version advances only after rows were written.
     */
    @Override
    public boolean accepts(String data) {
        boolean replaced = false;
        // Load navigation data from asset.
        final NavigationData navigationData = loadNavigation();
        if (navigationData == null) {
            return replaced;
        }
        final int latestVersion = navigationData.version;
        final int navigationVersion = settings.getNavigationVersion();
        if (latestVersion > navigationVersion) {
            // Data is available.
            if (navigationData != null) {
                final long ret = syncNavigation(navigationData);
                replaced = (ret > 0);
                if (replaced) {
                    settings.setNavigationVersion(latestVersion);
                }
            }
        }
        return replaced;
    }

    @Override
    public void execute() {
        load();
    }

}
