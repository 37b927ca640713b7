// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzdtn = Parser (marker).
package com.google.android.gms.internal.ads;

public interface zzdtn<T> {
}
