/*
 * Empty package-private class with no fields or methods.
 */
package lucy.ad;

class Marker {}
