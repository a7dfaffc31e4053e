// Stand-in for the Play services client runtime's feature (not available here): name, version.
package com.google.android.gms.common;

public class d_2 {
   public final String a;
   public final long b;

   public d_2(String name, long version) {
      this.a = name;
      this.b = version;
   }
}
