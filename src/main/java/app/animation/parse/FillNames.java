package app.animation.parse;

import E2.e_2;

public abstract class FillNames {
  public static final e_2 names = e_2.I("nm", "c", "o", "fillEnabled", "r", "hd");
}
