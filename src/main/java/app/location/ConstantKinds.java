/*
 * Five ConstantKinds singletons, TYPE_1 to TYPE_5, built on Se.l; they have no fields of their
 * own, so callers tell them apart only by which constant they are.
 */
package app.location;

public final class ConstantKinds extends Se.l {
  public ConstantKinds() {}

  public static final ConstantKinds TYPE_1 = new ConstantKinds();
  public static final ConstantKinds TYPE_2 = new ConstantKinds();
  public static final ConstantKinds TYPE_3 = new ConstantKinds();
  public static final ConstantKinds TYPE_4 = new ConstantKinds();
  public static final ConstantKinds TYPE_5 = new ConstantKinds();
}
