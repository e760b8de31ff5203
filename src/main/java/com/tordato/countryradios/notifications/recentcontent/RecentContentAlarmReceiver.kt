package com.tordato.countryradios.notifications.recentcontent

import app.content.Clock
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RegionalDependencies
import app.suggestions.SuggestionsUseCase
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.Config
import billing.RadioRepository
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RecentContentAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action != "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS") return

        // pendingResult is finished in the finally block, so it is released even when the use case
        // throws.
        val pendingResult = goAsync()
        // The scope belongs to no lifecycle; only pendingResult bounds the work.
        val scope = CoroutineScope(SupervisorJob())
        // IO keeps the suggestion loading off the main thread that onReceive runs on.
        scope.launch(Dispatchers.IO) {
            try {
                val useCase = buildSuggestionsUseCase()
                useCase()
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Builds fresh dependencies on every alarm; nothing is cached between broadcasts.
     */
    private fun buildSuggestionsUseCase(): SuggestionsUseCase {
        val app = c_2.j()
        val module = app.appModule
        val repository = RadioRepository(Config)
        val regionalLazy = RegionalDependencies(module, repository)
        val podcastLazy = PodcastDependencies(module, repository)
        return SuggestionsUseCase(Clock(), regionalLazy, podcastLazy)
    }

    companion object {
        const val alarmId: Int = 0
    }
}
