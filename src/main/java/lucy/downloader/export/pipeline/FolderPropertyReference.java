package lucy.downloader.export.pipeline;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import e.h.KDeclarationContainer;
import e.h.KProperty1;
import lucy.downloader.database.Bookmark;

/**
 * A property reference to Bookmark.folder. Its name and signature strings must match the getter on
 * Bookmark.
 */
final class FolderPropertyReference extends PropertyReference1 {
	public static final KProperty1 instance;
	
	@Override
	public KDeclarationContainer a() {
		return Reflection.a(Bookmark.class);
	}

	@Override
	public Object b(Object receiver) {
		return ((Bookmark)receiver).getFolder();
	}

	@Override
	public String c() {
		return "getFolder()Llucy/downloader/database/Bookmark$Folder;";
	}

	@Override
	public String b() {
		return "folder";
	}

	FolderPropertyReference() {
	}

	static {
		FolderPropertyReference reference = new FolderPropertyReference();
		instance = (KProperty1) reference;
	}
}
