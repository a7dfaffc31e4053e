// Stand-in for the Play services client runtime's feature list (not available here).
package b.a.a.a.d.b;

import com.google.android.gms.common.d_2;

public final class f_2 {
   public static final d_2 a = new d_2("CLIENT_TELEMETRY", 1L);
   public static final d_2[] b = new d_2[]{a};
}
