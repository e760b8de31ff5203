package app.animation.parse;

import E2.e_2;

public abstract class GroupItemsNames {
  public static final e_2 names = e_2.I("nm", "hd", "it");
}
