// Stand-in for the AppHarbr SDK, which is not served here: the callback an ad check reports to.
package p.haeg.ads;

/** Told of an ad of [adapter] for [unitId] that is to be checked. */
public interface i8_2 {
    void a(j8_2 adapter, String unitId, Object ad);
}
