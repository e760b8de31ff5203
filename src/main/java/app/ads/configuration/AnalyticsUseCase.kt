package app.ads.configuration

/** The ad format that a paid event is reported for. */
typealias AnalyticsUseCase = AdType
