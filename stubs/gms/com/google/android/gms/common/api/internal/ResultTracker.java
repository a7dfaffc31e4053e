// Stand-in for the Play services client runtime's call result tracker (not usable here).
package com.google.android.gms.common.api.internal;

public class ResultTracker {
}
