/*
 * Shows a web page in a borderless, title-less dialog sized to 90% of the screen. onCreateView
 * inflates the layout and stores the close button, progress bar and WebView in a WebDialogViews
 * binding. onViewCreated then sizes the dialog again, enables JavaScript, shows the progress bar
 * and loads the URL from the ARG_WEBVIEW_URL argument. onDestroy stops loading and drops the
 * binding.
 */
package web.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.preference.ConsentWebViewClient
import app.ui.ViewClickDispatcher
import com.tordato.countryradios.R
import views.WebDialogViews

class WebViewDialogFragment : DialogFragment() {
    var binding: WebDialogViews? = null

    fun resizeDialog(dialog: Dialog) {
        val metrics = DisplayMetrics()
        val display = requireActivity().windowManager
        val window = dialog.window!!
        display.defaultDisplay.getMetrics(metrics)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        // Both sides are scaled from the display metrics and truncated, so 1080x2400 gives
        // 972x2160. Copying the current attributes first keeps the window's other settings.
        layoutParams.width = (metrics.widthPixels * 0.9f).toInt()
        layoutParams.height = (metrics.heightPixels * 0.9f).toInt()
        window.attributes = layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        resizeDialog(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater with no parent, so the container argument is
        // ignored.
        val root = layoutInflater.inflate(R.layout.dialog_web_view, null, false)
        // A missing view fails at once with its resource name, rather than later as a null in the
        // binding.
        val id = root.findViewById<View>(R.id.btn_close) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_close)}")
        val id2 = root.findViewById<View>(R.id.progress_web) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress_web)}")
        val id3 = root.findViewById<View>(R.id.web_view) as WebView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.web_view)}")

        val binding = WebDialogViews()
        binding.button = id
        binding.progressBar = id2
        binding.webView = id3
        this.binding = binding
        // The cast throws if the layout's root is not a ConstraintLayout.
        return root as ConstraintLayout
    }

    override fun onDestroy() {
        (this.binding?.webView as WebView?)?.stopLoading()
        this.binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = requireDialog()
        // Applied again once the view exists, in addition to the call in onCreateDialog.
        resizeDialog(dialog)

        val binding = this.binding!!
        val webView = binding.webView as WebView
        webView.settings.javaScriptEnabled = true
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        // Throws unless the fragment has arguments with a non-null ARG_WEBVIEW_URL string.
        webView.loadUrl(requireArguments().getString("ARG_WEBVIEW_URL")!!)
        webView.webViewClient = ConsentWebViewClient(binding, 2)
        (binding.button as ImageButton).setOnClickListener(ViewClickDispatcher(this, 24))
    }
}
