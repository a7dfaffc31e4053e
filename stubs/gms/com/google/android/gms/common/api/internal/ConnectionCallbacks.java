// Stand-in for the Play services client runtime's connection callbacks (not usable here).
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
