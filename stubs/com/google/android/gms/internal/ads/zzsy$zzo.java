// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzsy$zzo: a message type used only as a field type.
package com.google.android.gms.internal.ads;

final class zzsy$zzo {
}
