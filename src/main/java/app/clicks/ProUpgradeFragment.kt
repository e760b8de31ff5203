/*
 * Shows the pro upgrade dialog: it inflates the layout, binds the required views by hand, wires
 * the buttons and renders the view model's load state. onCreateView must succeed before
 * onViewCreated, which reads binding with a non-null assertion. The view model comes from
 * viewModels with a factory from ProviderThunk. Purchase and restore clicks share one
 * GuardedCallback and its AtomicBoolean.
 */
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
import com.tordato.countryradios.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dialog that offers the pro upgrade and shows its price.
 */
internal class ProUpgradeFragment : DialogFragment() {

    /**
     * Set only when onCreateView finds every required view, and null until then.
     */
    var binding: ProUpgradeBinding? = null

    /**
     * The initializer runs on first access, synchronized by lazy's default mode.
     */
    val lazyOwner = lazy(ProUpgradeLazyInit.INSTANCE)
    /**
     * The unchecked cast supplies the factory; the model is built on first access to viewModel,
     * which happens in onViewCreated.
     */
    private val viewModel: ProUpgradeViewModel by viewModels(factoryProducer = ProviderThunk(this, 4) as () -> androidx.lifecycle.ViewModelProvider.Factory)

    override fun getTheme() = R.style.ProUpgradeDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_pro_upgrade, container, false)
        // Id of the view that is looked up; reported if it is missing
        var missingId = R.id.btn_buy
        // A null lookup leaves run via return@run with missingId naming that view; a view of the
        // wrong class throws ClassCastException instead.
        run {
            val purchaseButton = view.findViewById<View>(R.id.btn_buy) as ImageButton? ?: return@run
            // Advancing missingId before each lookup keeps the message accurate: if btn_restore is
            // absent, the error names btn_restore.
            missingId = R.id.btn_advantages
            val advantagesButton = view.findViewById<View>(R.id.btn_advantages) as Button? ?: return@run
            missingId = R.id.btn_disadvantages
            val disadvantagesButton = view.findViewById<View>(R.id.btn_disadvantages) as Button? ?: return@run
            missingId = R.id.btn_restore
            val restoreButton = view.findViewById<View>(R.id.btn_restore) as RelativeLayout? ?: return@run
            missingId = R.id.iv_pro_logo
            val imageView = view.findViewById<View>(R.id.iv_pro_logo) as ImageView? ?: return@run
            missingId = R.id.layout_advantages
            // Views like this are only checked for presence and are not stored in the binding.
            view.findViewById<View>(R.id.layout_advantages) as LinearLayout? ?: return@run
            missingId = R.id.iv_advantage_1
            view.findViewById<View>(R.id.iv_advantage_1) as ImageView? ?: return@run
            missingId = R.id.iv_advantage_2
            view.findViewById<View>(R.id.iv_advantage_2) as ImageView? ?: return@run
            missingId = R.id.iv_advantage_3
            view.findViewById<View>(R.id.iv_advantage_3) as ImageView? ?: return@run
            missingId = R.id.progress_bar
            val progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar? ?: return@run
            missingId = R.id.progress_overlay
            val progressOverlay = view.findViewById<View>(R.id.progress_overlay) as FrameLayout? ?: return@run
            missingId = R.id.tv_price
            view.findViewById<View>(R.id.tv_price) as TextView? ?: return@run
            missingId = R.id.tv_pro_message
            val messageText = view.findViewById<View>(R.id.tv_pro_message) as TextView? ?: return@run
            missingId = R.id.tv_pro_secondary
            val secondaryText = view.findViewById<View>(R.id.tv_pro_secondary) as TextView? ?: return@run
            missingId = R.id.tv_pro_tertiary
            val tertiaryText = view.findViewById<View>(R.id.tv_pro_tertiary) as TextView? ?: return@run
            missingId = R.id.tv_pro_note
            view.findViewById<View>(R.id.tv_pro_note) as TextView? ?: return@run
            missingId = R.id.tv_pro_title
            view.findViewById<View>(R.id.tv_pro_title) as TextView? ?: return@run
            missingId = R.id.tv_advantage_1
            view.findViewById<View>(R.id.tv_advantage_1) as TextView? ?: return@run
            missingId = R.id.tv_advantage_2
            view.findViewById<View>(R.id.tv_advantage_2) as TextView? ?: return@run
            missingId = R.id.tv_advantage_3
            view.findViewById<View>(R.id.tv_advantage_3) as TextView? ?: return@run

            // The cast throws if the layout root is not a ConstraintLayout.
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
            binding = newBinding
            // Returning here skips the throw below.
            return root
        }
        // Reached only after a failed lookup; getResourceName turns the id into its full resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if onCreateView did not set the binding.
        val currentBinding = this.binding!!
        // Both clicks share the same callback and flag
        val once = AtomicBoolean(true)
        val callback = GuardedCallback(3, once, this)
        (currentBinding.purchaseButton as ImageButton).setOnClickListener(CallbackClickListener(callback, 2))
        (currentBinding.restoreButton as RelativeLayout).setOnClickListener(UpgradeClickListener(0, callback, this))

        val advantagesButton = currentBinding.advantagesButton as Button
        // The OR adds underlining while keeping the paint flags already set.
        advantagesButton.paintFlags = advantagesButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The two link buttons share one listener class and differ only in the mode number, 0 or
        // 1.
        advantagesButton.setOnClickListener(LinkClickListener(this, 0))

        val disadvantagesButton = currentBinding.disadvantagesButton as Button
        disadvantagesButton.paintFlags = disadvantagesButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        disadvantagesButton.setOnClickListener(LinkClickListener(this, 1))

        // Tied to the view's lifecycle, the observer stops after onDestroyView and gets the latest
        // state each time it becomes active.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(1, ScreenCallback(this, 2)))
    }
}
