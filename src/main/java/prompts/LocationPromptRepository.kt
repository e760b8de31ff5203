package prompts

/** The remote settings, among them where and when the location prompt shows. */
typealias LocationPromptRepository = app.ads.AdsConfig
