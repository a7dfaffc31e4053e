// Stand-in for the Play services client runtime's connection callbacks (not available here).
package com.google.android.gms.common.api.internal;

public interface d_2 {
}
