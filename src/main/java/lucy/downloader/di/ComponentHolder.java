/*
 * Declares an empty package-private class with no fields or methods.
 */
package lucy.downloader.di;

class ComponentHolder {
}
