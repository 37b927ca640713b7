/*
 * Contract for supplying a string synchronously, on each call.
 */
package lucy.downloader.export;

public interface StringProvider {
	String provide();
}
