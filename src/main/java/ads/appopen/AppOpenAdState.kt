package ads.appopen

/**
 * Where the app-open waterfall stands. The order counts: [AppOpenWaterfall.refresh] restarts only
 * from Idle, and from ReadyAd once its ad is stale.
 */
enum class AppOpenAdState {
    Idle,
    LoadingAd,
    ShowingAd,
    ReadyAd,
    Destroyed,
    WaterfallError,
}
