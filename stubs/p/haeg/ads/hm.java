// Stand-in for the AppHarbr SDK, which is not served here: its reflection helper.
package p.haeg.ads;

import java.lang.reflect.Field;

/** Its reflection helper. */
public class hm {
    /** The value of the [index]-th field that [type] declares, read from [target]; null when there is none. */
    public static Object b(Class<?> type, Object target, int index) {
        Field[] fields = type.getDeclaredFields();
        if (index < 0 || index >= fields.length) {
            return null;
        }
        try {
            fields[index].setAccessible(true);
            return fields[index].get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
