// Stand-in for Google Mobile Ads' initialisation status: the screens read nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
