// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzte: an enum verifier of the messages' schema.
package com.google.android.gms.internal.ads;

final class zzte {
    private static final zzte verifier = new zzte();

    private zzte() {
    }

    static Object zzaf() {
        return verifier;
    }
}
