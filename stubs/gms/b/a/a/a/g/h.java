// Stand-in for the Play services client runtime's task (not available here): completes once.
package b.a.a.a.g;

public class h<T> {
   private boolean complete;
   private T result;

   synchronized boolean set(T value) {
      if (this.complete) {
         return false;
      }
      this.complete = true;
      this.result = value;
      return true;
   }

   public synchronized boolean isComplete() {
      return this.complete;
   }

   public synchronized T getResult() {
      if (!this.complete) {
         throw new IllegalStateException("Task is not yet complete");
      }
      return this.result;
   }
}
