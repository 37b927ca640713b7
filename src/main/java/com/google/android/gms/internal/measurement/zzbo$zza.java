/*
 * Models a message with a string, two booleans and an int, tracked by bits in zzc. Its builder
 * forwards reads to the wrapped message and sets the string through the private setter. A static
 * block creates and registers the default instance zzh, which the builder constructor and the
 * parser case both use.
 */
package com.google.android.gms.internal.measurement;

public final class zzbo$zza extends zzfd<zzbo$zza, zzbo$zza.zza> implements zzgq {
    private static volatile zzgx<zzbo$zza> zzi;
    static final zzbo$zza zzh;
    private int zzc;
    private String zzd = "";
    private boolean zze;
    private boolean zzf;
    private int zzg;

    private zzbo$zza() {
    }

    private final void a(String value) {
        // getClass throws NullPointerException for a null value before zzc or zzd change, so a
        // failed call leaves the message exactly as it was.
        value.getClass();
        this.zzc |= 1;
        this.zzd = value;
    }

    public static final class zza extends zzfd.zzb<zzbo$zza, zza> implements zzgq {
        zza() {
            super(zzbo$zza.zzh);
        }

        public final zza zza(String str) {
            // Before the string is set, the flag b is tested, a() runs, and only then is the flag
            // cleared. An exception from a() leaves the flag set.
            if (this.b) {
                this.a();
                this.b = false;
            }
            ((zzbo$zza) (this.a)).a(str);
            return this;
        }

        public final String zza() {
            return ((zzbo$zza) (this.a)).zza();
        }

        public final boolean zzb() {
            return ((zzbo$zza) (this.a)).zzb();
        }

        public final boolean zzc() {
            return ((zzbo$zza) (this.a)).zzc();
        }

        public final boolean zzd() {
            return ((zzbo$zza) (this.a)).zzd();
        }

        public final int zze() {
            return ((zzbo$zza) (this.a)).zze();
        }
    }

    static {
        // zzh is assigned before zzfd.a registers the instance, so the default is already in place
        // when the registration runs and whenever a builder or the parser is made later.
        zzbo$zza instance = new zzbo$zza();
        zzh = instance;
        zzfd.a(zzbo$zza.class, instance);
    }

    @Override
    protected final Object a(int i, Object o, Object o1) {
        // Dispatches the generated-message operations by index.
        switch (ao.a[i - 1]) {
            case 1:
                return new zzbo$zza();
            case 2:
                return new zza();
            case 3:
                Object[] os = {"", "", "", "", ""};
                return a(zzh, "", os);
            case 4:
                return zzh;
            case 5:
                zzgx<zzbo$zza> parser = zzbo$zza.zzi;
                // This is double-checked creation on the volatile zzi, so at most one parser is
                // stored even when threads race on first use.
                if (parser == null) {
                    synchronized (zzbo$zza.class) {
                        parser = zzbo$zza.zzi;
                        if (parser == null) {
                            parser = new zzfd.zza<>(zzbo$zza.zzh);
                            zzbo$zza.zzi = parser;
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

    public final boolean zzb() {
        return this.zze;
    }

    public final boolean zzc() {
        return this.zzf;
    }

    public final boolean zzd() {
        // Tests bit value 8 of zzc. A zzc of 9 returns true. A zzc of 1, the bit that a(String)
        // sets, returns false.
        return (this.zzc & 8) != 0;
    }

    public final int zze() {
        return this.zzg;
    }
}
