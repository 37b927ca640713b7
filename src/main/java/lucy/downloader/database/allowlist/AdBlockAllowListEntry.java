package lucy.downloader.database.allowlist;

/**
 * A host on which ads are not blocked.
 */
public final class AdBlockAllowListEntry {
    /**
     * The value of the store's domain column, which is unique within the list.
     */
    private final String domain;

    public AdBlockAllowListEntry(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
