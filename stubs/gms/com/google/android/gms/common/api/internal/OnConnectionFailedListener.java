// Stand-in for the Play services client runtime's connection-failed listener (not usable here).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
