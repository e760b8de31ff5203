package Se

/**
 * A kind told apart by identity alone: it carries no fields ([app.location.ConstantKinds]' five
 * constants are its instances).
 */
abstract class l
