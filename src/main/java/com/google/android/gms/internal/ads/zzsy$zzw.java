/*
 * Models a message with a boolean and an int, each tracked by its own bit in zzdl. The nested
 * builder changes the message only through the private setters a and b, and it runs the same flag
 * check before every change. zzog obtains a builder from the default instance, and a answers the
 * per-index operations, including a parser that is created once under a lock.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzw extends zzdrt<zzsy$zzw, zzsy$zzw.zza> implements zzdtg {
    private static volatile zzdtn<zzsy$zzw> zzdz;
    static final zzsy$zzw zzbzn = new zzsy$zzw();
    private int zzdl;
    private int zzbzm;
    private boolean zzbzl;

    private zzsy$zzw() {
    }

    /**
     * Bit value 1 marks zzbzl and bit value 2 marks zzbzm. After a(true) and then b(5), zzdl is 3
     * and zzbzm is 5. Repeating a call leaves the bit set and keeps the latest value.
     */
    private final void a(boolean z) {
        this.zzdl |= 1;
        this.zzbzl = z;
    }

    final void b(int i) {
        this.zzdl |= 2;
        this.zzbzm = i;
    }

    /**
     * The cast throws ClassCastException if c() on the default instance returns anything but this
     * builder type.
     */
    public static zza zzog() {
        return ((zza) zzbzn.c());
    }

    public static final class zza extends zzdrt.zzb<zzsy$zzw, zza> implements zzdtg {
        zza() {
            super(zzsy$zzw.zzbzn);
        }

        public final zza zzci(int i) {
            // The flag is cleared only after a() returns. If a() throws, the flag stays set and
            // the next setter call tries again before any change is made.
            if (this.b) {
                a();
                this.b = false;
            }
            ((zzsy$zzw) this.a).b(i);
            return this;
        }

        public final boolean zzof() {
            return (((zzsy$zzw) this.a).zzof());
        }

        public final zza zzw(boolean z) {
            if (this.b) {
                a();
                this.b = false;
            }
            ((zzsy$zzw) this.a).a(z);
            return this;
        }
    }

    static {
        zzdrt.a(zzsy$zzw.class, zzbzn);
    }

    @Override
    protected final Object a(int i, Object o, Object o1) {
        // Dispatches the generated-message operations by index.
        switch (atz.a[i - 1]) {
            case 1:
                return new zzsy$zzw();

            case 2:
                return new zza();

            case 3:
                Object[] os = {"", "", ""};
                return a(zzbzn, "", os);

            case 4:
                return zzbzn;

            case 5:
                // The lock is taken only while zzdz is still null. The re-check inside it keeps a
                // second thread from replacing a parser that the first has just published.
                zzdtn parser = zzsy$zzw.zzdz;
                if ((parser == null)) {
                    synchronized (zzsy$zzw.class) {
                        parser = zzsy$zzw.zzdz;
                        if ((parser == null)) {
                            parser = new zzdrt.zza<>(zzbzn);
                            zzsy$zzw.zzdz = parser;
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

    /**
     * Reads zzbzl without looking at bit 1 of zzdl. It gives false both when the value was never
     * set and when it was set to false.
     */
    public final boolean zzof() {
        return this.zzbzl;
    }

}
