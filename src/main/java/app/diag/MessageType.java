/*
 * Two message kinds, JOB_RESULT and VIDEO, plus one shared companion instance.
 */
package app.diag;

public enum MessageType {
   JOB_RESULT,
   VIDEO;

   public static final MessageTypeCompanion Companion = new MessageTypeCompanion();
}
