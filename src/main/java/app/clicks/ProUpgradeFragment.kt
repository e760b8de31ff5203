package app.clicks

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.callbacks.CallbackClickListener
import app.callbacks.FunctionObserver
import app.callbacks.GuardedCallback
import app.databinding.ProUpgradeBinding
import app.ui.callbacks.ScreenCallback
import app.wiring.ProviderThunk
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dialog that offers the pro upgrade and shows its price.
 */
internal class ProUpgradeFragment : DialogFragment() {

    var binding: ProUpgradeBinding? = null

    val lazyOwner = lazy(ProUpgradeLazyInit.INSTANCE)
    private val viewModel: ProUpgradeViewModel by viewModels(factoryProducer = ProviderThunk(this, 4) as () -> androidx.lifecycle.ViewModelProvider.Factory)

    override fun getTheme() = 2132083029

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558468, container, false)
        // Id of the view that is looked up; reported if it is missing
        var missingId = 2131362044
        // Each lookup sets missingId first, so if a result is null the run block ends and the
        // exception below names exactly that id. Views whose result is not kept still have to
        // exist.
        run {
            val purchaseButton = view.findViewById<View>(2131362044) as ImageButton? ?: return@run
            missingId = 2131362052
            val advantagesButton = view.findViewById<View>(2131362052) as Button? ?: return@run
            missingId = 2131362055
            val disadvantagesButton = view.findViewById<View>(2131362055) as Button? ?: return@run
            missingId = 2131362154
            val restoreButton = view.findViewById<View>(2131362154) as RelativeLayout? ?: return@run
            missingId = 2131362243
            val imageView = view.findViewById<View>(2131362243) as ImageView? ?: return@run
            missingId = 2131362245
            view.findViewById<View>(2131362245) as LinearLayout? ?: return@run
            missingId = 2131362378
            view.findViewById<View>(2131362378) as ImageView? ?: return@run
            missingId = 2131362391
            view.findViewById<View>(2131362391) as ImageView? ?: return@run
            missingId = 2131362396
            view.findViewById<View>(2131362396) as ImageView? ?: return@run
            missingId = 2131362827
            val progressBar = view.findViewById<View>(2131362827) as ProgressBar? ?: return@run
            missingId = 2131362872
            val progressOverlay = view.findViewById<View>(2131362872) as FrameLayout? ?: return@run
            missingId = 2131363112
            view.findViewById<View>(2131363112) as TextView? ?: return@run
            missingId = 2131363118
            val messageText = view.findViewById<View>(2131363118) as TextView? ?: return@run
            missingId = 2131363119
            val secondaryText = view.findViewById<View>(2131363119) as TextView? ?: return@run
            missingId = 2131363120
            val tertiaryText = view.findViewById<View>(2131363120) as TextView? ?: return@run
            missingId = 2131363121
            view.findViewById<View>(2131363121) as TextView? ?: return@run
            missingId = 2131363139
            view.findViewById<View>(2131363139) as TextView? ?: return@run
            missingId = 2131363142
            view.findViewById<View>(2131363142) as TextView? ?: return@run
            missingId = 2131363143
            view.findViewById<View>(2131363143) as TextView? ?: return@run
            missingId = 2131363144
            view.findViewById<View>(2131363144) as TextView? ?: return@run

            // The root is cast only after every required view has been found. A root that is not a
            // ConstraintLayout throws ClassCastException instead.
            val root = view as ConstraintLayout
            val newBinding = ProUpgradeBinding()
            newBinding.purchaseButton = purchaseButton
            newBinding.advantagesButton = advantagesButton
            newBinding.disadvantagesButton = disadvantagesButton
            newBinding.restoreButton = restoreButton
            newBinding.imageView = imageView
            newBinding.progressBar = progressBar
            newBinding.progressOverlay = progressOverlay
            newBinding.messageText = messageText
            newBinding.secondaryText = secondaryText
            newBinding.tertiaryText = tertiaryText
            // binding is assigned before returning, because onViewCreated reads it with !!.
            binding = newBinding
            return root
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is non-null only when onCreateView returned normally, which it must have for this
        // callback to run.
        val currentBinding = this.binding!!
        // Both clicks share the same callback and flag
        val once = AtomicBoolean(true)
        val callback = GuardedCallback(3, once, this)
        (currentBinding.purchaseButton as ImageButton).setOnClickListener(CallbackClickListener(callback, 2))
        (currentBinding.restoreButton as RelativeLayout).setOnClickListener(UpgradeClickListener(0, callback, this))

        val advantagesButton = currentBinding.advantagesButton as Button
        // The OR keeps the existing paint flags and adds only the underline.
        advantagesButton.paintFlags = advantagesButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        advantagesButton.setOnClickListener(LinkClickListener(this, 0))

        val disadvantagesButton = currentBinding.disadvantagesButton as Button
        disadvantagesButton.paintFlags = disadvantagesButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        disadvantagesButton.setOnClickListener(LinkClickListener(this, 1))

        // Observing with viewLifecycleOwner stops updates when the view is destroyed. The view
        // model, and its single price query, outlive the view.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(1, ScreenCallback(this, 2)))
    }
}
