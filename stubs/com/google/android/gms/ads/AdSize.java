// Stand-in for Google's ads library (served by no registry here): an ad size is only kept.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
