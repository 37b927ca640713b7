// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzfl = ProtobufList: a list field that knows whether it may be changed in place.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzfl<E> extends List<E> {
    boolean zza();
}
