// Stand-in for the Play services client runtime's task completion source (not available here).
package b.a.a.a.g;

public class i<T> {
   private final h<T> task = new h<>();

   public h<T> a() {
      return this.task;
   }

   /** Sets the result; the task must not be complete yet. */
   public void c(T result) {
      if (!this.task.set(result)) {
         throw new IllegalStateException("Task is already complete");
      }
   }

   /** Sets the result only if the task is not yet complete. */
   public boolean e(T result) {
      return this.task.set(result);
   }
}
