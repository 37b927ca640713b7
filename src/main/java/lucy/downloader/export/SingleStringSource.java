/*
 * Contract for producing one string asynchronously through an RxJava Single.
 */
package lucy.downloader.export;

import io.reactivex.Single;

public interface SingleStringSource {
	Single<String> load();
}
