package app.ads3

/**
 * A screen's listener on the app-unlock billing (AppUnlockBilling's addListener and observe);
 * [type] tells which screen [owner] is.
 */
class PurchaseListener(val owner: Any, val type: Int = 0)
