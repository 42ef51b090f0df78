// Stand-in for Google Mobile Ads' AdInspectorError: the stand-in inspector never fails.
package com.google.android.gms.ads;

public class AdInspectorError {
}
