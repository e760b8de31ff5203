/*
 * Interface with three accessors: settings() as a PriorityBase, workManagerProvider() and
 * dataStore().
 */
package app.location;

public abstract interface ComponentProvider {
  public abstract PriorityBase settings();

  public abstract G0.a_2 workManagerProvider();

  public abstract ne.i_2 dataStore();
}
