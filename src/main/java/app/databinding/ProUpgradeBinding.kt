package app.databinding

/** The views of the pro upgrade dialog that its fragment reads after inflating them. */
class ProUpgradeBinding {
    var purchaseButton: Any? = null
    var advantagesButton: Any? = null
    var disadvantagesButton: Any? = null
    var restoreButton: Any? = null
    var imageView: Any? = null
    var progressBar: Any? = null
    var progressOverlay: Any? = null
    var messageText: Any? = null
    var secondaryText: Any? = null
    var tertiaryText: Any? = null
}
