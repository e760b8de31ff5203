package H0

/** A playlist of media sources: the listener its events go to ([i]) and the handler that posts them ([j]). */
class b0_2(@JvmField val i: X0.C_2, @JvmField val j: D0.f_2)
