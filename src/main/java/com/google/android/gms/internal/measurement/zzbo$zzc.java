/*
 * Models a message holding two strings, with a private constructor and one registered default
 * instance zzf. The index-dispatched a creates new instances and builders, returns the default,
 * and caches a single parser on first request.
 */
package com.google.android.gms.internal.measurement;

public final class zzbo$zzc extends zzfd<zzbo$zzc, zzbo$zzc$zza> implements zzgq {
    private static volatile zzgx<zzbo$zzc> zzg;
    static final zzbo$zzc zzf;
    private int zzc;
    private String zzd = "";
    private String zze = "";

    private zzbo$zzc() {
    }

    static {
        // Storing the instance in zzf before zzfd.a registers it means that the default is set by
        // the time the registration runs and whenever the parser case later reads zzf.
        zzbo$zzc instance = new zzbo$zzc();
        zzf = instance;
        zzfd.a(zzbo$zzc.class, instance);
    }

    @Override
    protected final Object a(int i, Object o, Object o1) {
        // Dispatches the generated-message operations by index.
        switch (ao.a[i - 1]) {
            case 1:
                return new zzbo$zzc();
            case 2:
                return new zzbo$zzc$zza();
            case 3:
                Object[] os = {"", "", ""};
                return a(zzf, "", os);
            case 4:
                return zzf;
            case 5:
                zzgx<zzbo$zzc> parser = zzbo$zzc.zzg;
                // Once zzg is set, later calls skip the lock. The check repeated under the lock
                // keeps two threads from each creating and storing a parser.
                if (parser == null) {
                    synchronized (zzbo$zzc.class) {
                        parser = zzbo$zzc.zzg;
                        if (parser == null) {
                            parser = new zzfd.zza<>(zzbo$zzc.zzf);
                            zzbo$zzc.zzg = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String zza() {
        return this.zzd;
    }

    public final String zzb() {
        return this.zze;
    }

}
