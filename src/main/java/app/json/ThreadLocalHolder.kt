package app.json

import app.diag.ConfigDownloadCallback
import app.diag.ConfigDownloader
import app.diag.ConfigRequestParts
import app.diag.DownloadPolicy
import app.diag.Logger2
import app.diag.SecureInfoRepository

/**
 * A per-thread flag that a run on each thread sets for itself; the SDK's config updater, made
 * with its parts, is the same class: it builds the config request from [endpoints], downloads with
 * [downloader] when [downloadPolicy] allows, and keeps what it downloads.
 */
class ThreadLocalHolder() : ConfigDownloadCallback {
    @JvmField
    val threadLocal = ThreadLocal<Boolean>()

    lateinit var endpoints: ConfigRequestParts
    lateinit var downloadPolicy: DownloadPolicy
    lateinit var secureInfoRepository: SecureInfoRepository
    lateinit var downloader: ConfigDownloader

    /** The config updater. */
    constructor(endpoints: ConfigRequestParts, downloadPolicy: DownloadPolicy,
                secureInfoRepository: SecureInfoRepository, downloader: ConfigDownloader) : this() {
        this.endpoints = endpoints
        this.downloadPolicy = downloadPolicy
        this.secureInfoRepository = secureInfoRepository
        this.downloader = downloader
    }

    override fun onConfigDownloaded(json: String) {
        downloadPolicy.configRepository.save(json)
    }

    override fun onConfigDownloadFailed(url: String) {
        Logger2.error("ConfigUpdater", "Config download failed: $url")
    }
}
