package B6;

import java.util.List;

/** An entry of a grouped linked map: its key (a), its values (b), the next (c) and previous (d) entries. */
public final class c_2 {
    public final Object a;
    public List<Object> b;
    public c_2 c = this;
    public c_2 d = this;

    public c_2(Object key) {
        a = key;
    }
}
