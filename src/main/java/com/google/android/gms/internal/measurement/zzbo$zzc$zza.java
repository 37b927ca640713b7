// The builder of zzbo$zzc.
package com.google.android.gms.internal.measurement;

/**
 * Package-private, so only code in this package can create this builder.
 */
public final class zzbo$zzc$zza extends zzfd.zzb<zzbo$zzc, zzbo$zzc$zza> implements zzgq {
    zzbo$zzc$zza() {
        super(zzbo$zzc.zzf);
    }
}
