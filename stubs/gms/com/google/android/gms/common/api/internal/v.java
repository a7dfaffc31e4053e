// Stand-in for the Play services client runtime's call result tracker (not available here).
package com.google.android.gms.common.api.internal;

public class v {
}
