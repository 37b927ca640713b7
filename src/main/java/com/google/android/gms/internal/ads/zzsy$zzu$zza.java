// The builder of zzsy$zzu.
package com.google.android.gms.internal.ads;

public final class zzsy$zzu$zza extends zzdrt.zzb<zzsy$zzu, zzsy$zzu$zza> implements zzdtg {
    /**
     * Package-private, so only code in this package can create this builder.
     */
    zzsy$zzu$zza() {
        super(zzsy$zzu.zzbzj);
    }
}
