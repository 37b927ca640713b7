// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzgx = Parser (marker).
package com.google.android.gms.internal.measurement;

public interface zzgx<T> {
}
