// Stand-in for the Play services client runtime's client settings (not usable here).
package com.google.android.gms.common.internal;

public class ClientSettings {
}
