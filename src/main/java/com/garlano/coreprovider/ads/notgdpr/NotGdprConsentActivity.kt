/*
 * Shows a consent screen where the user picks one of three NotGdprLocation values; the choice is
 * written to the shared ConsentManager and the screen then closes. All setup runs in onCreate:
 * views are looked up and bound, the app label is filled in, and the placeholder name in the texts
 * is replaced. The content stays invisible behind a progress bar while the texts are rewritten and
 * is shown afterwards. binding and manager are assigned before any click handler can run.
 */
package com.garlano.coreprovider.ads.notgdpr

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.consent.ConsentManager
import com.facebook.appevents.n_2
import androidx.appcompat.app.AppCompatActivity
import viewbinding.ConsentScreenBinding
import com.tordato.countryradios.R

class NotGdprConsentActivity : AppCompatActivity() {
    /**
     * Computed once on first use of myAppName and then cached; loadLabel resolves the app's label
     * through the package manager.
     */
    val appNameLazy = lazy {
        applicationInfo.loadLabel(packageManager).toString()
    }
    val myAppName: String
        get() = appNameLazy.value

    lateinit var binding: ConsentScreenBinding
    lateinit var manager: ConsentManager

    override fun onCreate(
        savedState: Bundle?
    ) {
        super.onCreate(savedState)
        // Inflated without a parent; the root is cast to FrameLayout for the binding and then set
        // as the content view.
        val root = layoutInflater.inflate(R.layout.activity_consent, null, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            val child: View? = n_2.f(id, root)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        }

        val firstButton = requireChild<Button>(R.id.btn_consent_first)
        val secondButton = requireChild<Button>(R.id.btn_consent_second)
        // The header is only checked for presence and is not kept in the binding.
        requireChild<LinearLayout>(R.id.consent_header)
        val contentLayout = requireChild<LinearLayout>(R.id.consent_content)
        val progressBar = requireChild<ProgressBar>(R.id.progress_consent)
        val introText = requireChild<TextView>(R.id.tv_consent_intro)
        val optionText = requireChild<TextView>(R.id.tv_consent_option)
        val detailText = requireChild<TextView>(R.id.tv_consent_detail)
        val noteText = requireChild<TextView>(R.id.tv_consent_note)
        val appNameText = requireChild<TextView>(R.id.tv_title_text)
        // Arguments are passed by position and several share a type, so swapping two TextViews
        // here would still compile but bind the wrong view.
        binding = ConsentScreenBinding(
            root as FrameLayout, firstButton, secondButton, contentLayout, progressBar,
            introText, optionText, detailText, noteText, appNameText
        )
        setContentView(root)

        (binding.appNameText as TextView).text = myAppName
        // manager must be assigned before the click handlers below can fire, because each of them
        // writes consentType on it.
        manager = ConsentManager.instance

        (binding.optionText as TextView).setOnClickListener {
            // Tapping the option text, not either button, picks SERVE_PARTNERS.
            manager.consentType = NotGdprLocation.SERVE_PARTNERS
            finish()
        }
        (binding.secondButton as Button).setOnClickListener {
            // The second button picks SERVE_ESSENTIALS.
            manager.consentType = NotGdprLocation.SERVE_ESSENTIALS
            finish()
        }
        (binding.firstButton as Button).setOnClickListener {
            // The first button picks SERVE_BEST.
            manager.consentType = NotGdprLocation.SERVE_BEST
            finish()
        }
        (binding.contentLayout as LinearLayout).visibility = View.INVISIBLE
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        // Replaces the placeholder app name in the screen texts
        val replacer = Regex("myTuner", RegexOption.IGNORE_CASE)

        (binding.introText as TextView).text = replacer.replace((binding.introText as TextView).text, myAppName)
        (binding.detailText as TextView).text = replacer.replace((binding.detailText as TextView).text, myAppName)
        (binding.noteText as TextView).text = replacer.replace((binding.noteText as TextView).text, myAppName)
        (binding.optionText as TextView).text = replacer.replace((binding.optionText as TextView).text, myAppName)
        (binding.firstButton as Button).text = replacer.replace((binding.firstButton as Button).text, myAppName)
        (binding.secondButton as Button).text = replacer.replace((binding.secondButton as Button).text, myAppName)
        (binding.progressBar as ProgressBar).visibility = View.INVISIBLE

        (binding.contentLayout as LinearLayout).visibility = View.VISIBLE

    }

    companion object {
        const val NO_STATE = 0
    }
}
