// Stand-in for Google's data transport runtime, which is not served here: a transport context.
package y8;

/** Where events go: the backend [a] and the priority [c]. */
public class i_2 {
    public final String a;
    public final int c;

    public i_2(String a, int c) {
        this.a = a;
        this.c = c;
    }
}
