/*
 * Models a message with two message-valued fields and two ints. The static block registers one
 * shared default instance, and a maps each operation index to a new instance, a new builder, that
 * default, or a parser that is built once and then cached.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzu extends zzdrt<zzsy$zzu, zzsy$zzu$zza> implements zzdtg {
    private static volatile zzdtn<zzsy$zzu> zzdz;
    static final zzsy$zzu zzbzj = new zzsy$zzu();
    private zzsy$zzq zzbys;
    private zzsy$zzo zzbyt;
    private int zzdl;
    private int zzbwc = 1000;

    private zzsy$zzu() {
    }

    static {
        a(zzsy$zzu.class, zzbzj);
    }

    @Override
    protected final Object a(int i, Object o, Object o1) {
        // Dispatches the generated-message operations by index.
        switch (atz.a[i - 1]) {
            case 1:
                return new zzsy$zzu();

            case 2:
                return new zzsy$zzu$zza();

            case 3:
                Object[] os = {"", "", zzte.zzaf(), "", ""};
                return a(zzbzj, "", os);

            case 4:
                return zzbzj;

            case 5:
                zzdtn parser = zzsy$zzu.zzdz;
                // Once zzdz is set, the volatile read skips the lock. The second check inside the
                // lock stops two racing threads from each creating a parser and overwriting the
                // other's.
                if ((parser == null)) {
                    synchronized (zzsy$zzu.class) {
                        parser = zzsy$zzu.zzdz;
                        if ((parser == null)) {
                            parser = new zza<>(zzbzj);
                            zzsy$zzu.zzdz = parser;
                        }
                    }
                }
                return (parser);

            case 6:
                return ((byte) 1);

            case 7:
                return (null);

            default:
                throw new UnsupportedOperationException();

        }
    }

}
