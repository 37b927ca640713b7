// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// ao: the switch map from method index to case of the generated dispatch.
package com.google.android.gms.internal.measurement;

final class ao {
    static final int[] a = {1, 2, 3, 4, 5, 6, 7};

    private ao() {
    }
}
