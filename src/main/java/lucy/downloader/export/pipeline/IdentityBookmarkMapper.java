/*
 * Function that passes one Bookmark through unchanged; it is shared through the single instance
 * made in the static initializer.
 */
package lucy.downloader.export.pipeline;

import io.reactivex.functions.Function;
import lucy.downloader.database.Bookmark;

/**
 * Returns the exact same input Bookmark object
 */
final class IdentityBookmarkMapper implements Function {
	
	public static final IdentityBookmarkMapper instance;
	
	IdentityBookmarkMapper() {
		
	}

	@Override
	public Object apply(Object o) {
		// Unchecked cast: any non-Bookmark input throws ClassCastException.
		return identity((Bookmark) o);
	}
	
	public final Bookmark identity(Bookmark it) {
		return it;
	}
	
	static {
		IdentityBookmarkMapper mapper = new IdentityBookmarkMapper();
		instance = mapper;
	}
}
