package app.animation.parse;

import E2.e_2;

/**
 * Keys are in a fixed order; a reader that switches on a key's position depends on it.
 */
public abstract class StarNames {
  public static final e_2 names = e_2.I("nm", "p", "s", "r", "hd");
}
