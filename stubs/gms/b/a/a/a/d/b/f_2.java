// Stand-in for the Play services client runtime's feature list (not available here).
package b.a.a.a.d.b;

import com.google.android.gms.common.Feature;

public final class f_2 {
   public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);
   public static final Feature[] b = new Feature[]{a};
}
