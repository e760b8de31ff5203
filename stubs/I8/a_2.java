// Stand-in for Google's data transport runtime, which is not served here: the priority mapping.
package I8;

/** Maps a priority to the number stored for it. */
public class a_2 {
    /** The stored number of [priority]: the stand-in's priorities are numbers already. */
    public static int a(int priority) {
        return priority;
    }
}
