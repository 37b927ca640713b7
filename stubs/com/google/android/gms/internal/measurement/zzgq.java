// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzgq = MessageLiteOrBuilder (marker).
package com.google.android.gms.internal.measurement;

public interface zzgq {
}
