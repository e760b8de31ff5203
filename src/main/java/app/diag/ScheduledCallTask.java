/*
 * A TimerTask that, each time the timer fires, calls onScheduledCall on its SpeedTestBase owner
 * with the task id given at construction.
 */
package app.diag;

import java.util.TimerTask;

public final class ScheduledCallTask extends TimerTask {
   public final SpeedTestBase owner;
   public final int taskId;

   public ScheduledCallTask(SpeedTestBase owner, int taskId) {
      this.owner = owner;
      this.taskId = taskId;
   }

   @Override
   public void run() {
      this.owner.onScheduledCall(this.taskId);
   }
}
