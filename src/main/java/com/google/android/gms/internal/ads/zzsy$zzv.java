/*
 * Models a message with one message-valued field and two ints. It keeps a single registered
 * default instance, and a returns instances, builders, that default or a lazily cached parser
 * according to the operation index.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzv extends zzdrt<zzsy$zzv, zzsy$zzv$zza> implements zzdtg {
    private static volatile zzdtn<zzsy$zzv> zzdz;
    static final zzsy$zzv zzbzk = new zzsy$zzv();
    private zzsy$zzq zzbys;
    private int zzdl;
    private int zzbwc = 1000;

    private zzsy$zzv() {
    }

    static {
        a(zzsy$zzv.class, zzbzk);
    }

    @Override
    protected final Object a(int i, Object o, Object o1) {
        // Dispatches the generated-message operations by index.
        switch (atz.a[i - 1]) {
            case 1:
                return new zzsy$zzv();

            case 2:
                return new zzsy$zzv$zza();

            case 3:
                Object[] os = {"", "", zzte.zzaf(), ""};
                return a(zzbzk, "", os);

            case 4:
                return zzbzk;

            case 5:
                zzdtn parser = zzsy$zzv.zzdz;
                // Reading the volatile field into a local means the common case costs one read and
                // no lock. The re-check under the class lock keeps a single parser when several
                // threads first arrive together.
                if ((parser == null)) {
                    synchronized (zzsy$zzv.class) {
                        parser = zzsy$zzv.zzdz;
                        if ((parser == null)) {
                            parser = new zza<>(zzbzk);
                            zzsy$zzv.zzdz = parser;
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
