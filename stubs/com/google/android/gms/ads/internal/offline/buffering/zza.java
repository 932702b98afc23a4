/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads.internal.offline.buffering;

/** The offline-buffering object: three strings, as OfflineBufferingParcelCreator reads them. */
public final class zza {
    public final String zza;
    public final String zzb;
    public final String zzc;

    public zza(String zza, String zzb, String zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }
}
