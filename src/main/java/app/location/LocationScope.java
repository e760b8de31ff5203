package app.location;

public final class LocationScope {
  public final ke.B_2 dispatcher;

  public final b3.b_2 options;

  public volatile pe.e_2 scope;

  public LocationScope() {
    re.d_2 defaultDispatcher = ke.P_2.b;
    b3.b_2 createdOptions = new b3.b_2(15);
    // Assigned before the scope because ContentController receives this while construction is
    // still running.
    dispatcher = defaultDispatcher;
    options = createdOptions;
    scope = ke.G_2.b(o2.a_2.r(ke.G_2.e(), dispatcher).plus(new ContentController(this)));
  }

  public static ke.C0_2 collectWithin(LocationScope owner, kotlin.jvm.functions.Function2 block) {
    ke.F_2 start = ke.F_2.DEFAULT;
    return ke.G_2.A(owner.scope, Qd.l.b, start, block);
  }
}
