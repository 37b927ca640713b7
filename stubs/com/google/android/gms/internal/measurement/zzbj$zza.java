// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzbj$zza: a message type used only as a list element type.
package com.google.android.gms.internal.measurement;

public final class zzbj$zza {
}
