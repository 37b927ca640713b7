/*
 * Kotlin property reference to Bookmark.folder, exposed as the singleton built in the static
 * block. Its get method reads the folder of a Bookmark receiver. The owner, name and JVM signature
 * describe the property to Kotlin reflection.
 */
package lucy.downloader.export.pipeline;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;
import lucy.downloader.database.Bookmark;

final class FolderPropertyReference extends PropertyReference1 {
	public static final KProperty1 instance;
	
	@Override
	public KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(Bookmark.class);
	}

	@Override
	public Object get(Object receiver) {
		// The receiver must be a Bookmark, or the cast throws ClassCastException.
		return ((Bookmark)receiver).getFolder();
	}

	@Override
	public String getSignature() {
		return "getFolder()Llucy/downloader/database/Bookmark$Folder;";
	}

	@Override
	public String getName() {
		return "folder";
	}

	FolderPropertyReference() {
	}

	static {
		FolderPropertyReference reference = new FolderPropertyReference();
		instance = (KProperty1) reference;
	}
}
