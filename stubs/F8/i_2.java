// Stand-in for Google's data transport runtime, which is not served here: a database step of its event store.
package F8;

/** One step of the event store run on its database. */
public interface i_2 {
    Object apply(Object database);
}
