// The builder of zzsy$zzv.
package com.google.android.gms.internal.ads;

/**
 * Package-private, so only code in this package can create this builder.
 */
public final class zzsy$zzv$zza extends zzdrt.zzb<zzsy$zzv, zzsy$zzv$zza> implements zzdtg {
    zzsy$zzv$zza() {
        super(zzsy$zzv.zzbzk);
    }
}
