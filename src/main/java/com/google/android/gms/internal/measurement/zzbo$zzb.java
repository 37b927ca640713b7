/*
 * Models a message with scalar fields and three lists of other message types, using bits 1 and 2
 * of zzc as presence flags. Its builder reads list entries and the size of zzh, replaces entries
 * of zzh, and resets zzi, guarding each change with the same flag check. The default instance zzl
 * backs the builder, the registration and the cached parser.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class zzbo$zzb extends zzfd<zzbo$zzb, zzbo$zzb.zza>
    implements zzgq {
  private static volatile zzgx<zzbo$zzb> zzm;
  static final zzbo$zzb zzl = new zzbo$zzb();

  private int zzc;
  private int zzf;
  private long zzd;
  private String zze = "";
  private zzfl<zzbo$zzc> zzg = f();
  private zzfl<zzbo$zza> zzh = f();
  private zzfl<zzbj$zza> zzi = f();
  private String zzj = "";
  private boolean zzk;

  static {
    zzfd.a(zzbo$zzb.class, zzl);
  }

  private zzbo$zzb() {}

  private final void a(int index, zzbo$zza value) {
    // A null value throws NullPointerException here, before zzh is touched.
    value.getClass();
    // When zzh.zza() reports false, zzh is replaced by the list that zzfd.a returns for it, and
    // set then acts on that replacement. set replaces an existing element, so index must already
    // be within the list.
    if (!zzh.zza()) {
      zzh = zzfd.a(zzh);
    }
    zzh.set(index, value);
  }

  final void g() {
    // Assigns a new list from f(), the same source as the field initializer. Lists returned
    // earlier by zzg(), and views made from them, still refer to the old list.
    zzi = f();
  }

  public static zza zzi() {
    return (zza) zzl.c();
  }

  @Override
  protected final Object a(int index, Object arg1, Object arg2) {
    // Dispatches the generated-message operations by index.
    switch (ao.a[index - 1]) {
      case 1:
        return new zzbo$zzb();
      case 2:
        return new zza();
      case 3:
        {
          // The three class literals appear in the same order as the list fields zzg, zzh and zzi
          // are declared.
          Object[] objarr = {
            "",
            "",
            "",
            "",
            "",
            zzbo$zzc.class,
            "",
            zzbo$zza.class,
            "",
            zzbj$zza.class,
            "",
            ""
          };
          return a(zzl, "", objarr);
        }
      case 4:
        return zzl;
      case 5:
        {
          // The volatile read avoids the lock after the first creation. The re-check inside it
          // prevents two threads from both storing a parser.
          zzgx<zzbo$zzb> parser = zzbo$zzb.zzm;
          if (parser == null) {
            synchronized (zzbo$zzb.class) {
              parser = zzbo$zzb.zzm;
              if (parser == null) {
                parser = new zzfd.zza<>(zzl);
                zzbo$zzb.zzm = parser;
              }
            }
          }
          return parser;
        }
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public final zzbo$zza zza(int index) {
    return zzh.get(index);
  }

  public final boolean zza() {
    // zza tests bit value 1 and zzc tests bit value 2, so a zzc of 3 makes both true and a zzc of
    // 2 makes only zzc true.
    return (zzc & 1) != 0;
  }

  public final long zzb() {
    return zzd;
  }

  public final boolean zzc() {
    return (zzc & 2) != 0;
  }

  public final String zzd() {
    return zze;
  }

  public final List<zzbo$zzc> zze() {
    return zzg;
  }

  public final int zzf() {
    return zzh.size();
  }

  public final List<zzbj$zza> zzg() {
    return zzi;
  }

  public final boolean zzh() {
    return zzk;
  }

  public static zzbo$zzb zzj() {
    return zzl;
  }

  public static final class zza extends zzfd.zzb<zzbo$zzb, zza>
      implements zzgq {
    zza() {
      super(zzbo$zzb.zzl);
    }

    public final int zza() {
      return ((zzbo$zzb) this.a).zzf();
    }

    public final zzbo$zza zza(int index) {
      return ((zzbo$zzb) this.a).zza(index);
    }

    public final zza zza(int i, zzbo$zza.zza value) {
      if (this.b) {
        this.a();
        this.b = false;
      }
      ((zzbo$zzb) this.a).a(i, (zzbo$zza) ((zzfd) value.zzu()));
      return this;
    }

    public final List<zzbj$zza> zzb() {
      // Writes through this view throw UnsupportedOperationException. The view wraps the list zzi
      // holds at call time, so a later zzc() call does not change what it shows.
      return Collections.unmodifiableList(((zzbo$zzb) this.a).zzg());
    }

    public final zza zzc() {
      // After g() runs, zzi refers to a new list, and views returned earlier by zzb() are left on
      // the old one.
      if (this.b) {
        this.a();
        this.b = false;
      }
      ((zzbo$zzb) this.a).g();
      return this;
    }
  }
}
