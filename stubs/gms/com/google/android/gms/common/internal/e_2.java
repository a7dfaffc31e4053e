// Stand-in for the Play services client runtime's client settings (not available here).
package com.google.android.gms.common.internal;

public class e_2 {
}
