// Stand-in for the Play services client runtime's registered listener entry (not usable here).
package com.google.android.gms.common.api.internal;

public final class RegisteredListener {
   public final RegisterListenerMethod registerMethod;
   public final UnregisterListenerMethod unregisterMethod;

   public RegisteredListener(RegisterListenerMethod registerMethod, UnregisterListenerMethod unregisterMethod) {
      this.registerMethod = registerMethod;
      this.unregisterMethod = unregisterMethod;
   }
}
