/*
 * Empty final class with no fields or methods.
 */
package lucy.ad;

public final class AdModule {

}
