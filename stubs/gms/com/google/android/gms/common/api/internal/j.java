// Stand-in for the Play services client runtime's listener holder (not available here).
package com.google.android.gms.common.api.internal;

public final class j {
   /** The key a listener is registered under. */
   public static final class a_2<L> {
   }
}
