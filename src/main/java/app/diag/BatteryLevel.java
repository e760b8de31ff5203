/*
 * Maps each battery level to its BatteryTrigger constant, fixed at construction and read through
 * getTriggerType.
 */
package app.diag;

public enum BatteryLevel {
   OK(BatteryTrigger.BATTERY_OK),
   LOW(BatteryTrigger.BATTERY_LOW);

   private final BatteryTrigger triggerType;

   private BatteryLevel(BatteryTrigger triggerType) {
      this.triggerType = triggerType;
   }

   public final BatteryTrigger getTriggerType() {
      return this.triggerType;
   }
}
