/*
 * Function that passes a bookmark list through unchanged; it is shared through the single instance
 * made in the static initializer.
 */
package lucy.downloader.export.pipeline;

import java.util.List;

import io.reactivex.functions.Function;
import lucy.downloader.database.Bookmark;

/**
 * Returns the exact same input list
 */
final class IdentityBookmarkListMapper implements Function {
	
	public static final IdentityBookmarkListMapper instance;
	
	IdentityBookmarkListMapper() {
	}

	@Override
	public Object apply(Object o) {
		// Unchecked cast: any input that is not a List throws ClassCastException.
		return identity((List) o);
	}
	
	public final List<Bookmark> identity(List<Bookmark> it) {
		return it;
	}
	
	static {
		IdentityBookmarkListMapper mapper = new IdentityBookmarkListMapper();
		instance = mapper;
	}
}
