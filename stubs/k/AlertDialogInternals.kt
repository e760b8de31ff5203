// Compile-time stand-ins for AppCompat's AlertDialog internals (its protected constructor, theme
// resolution and package-private AlertController with its params, adapters and item listeners)
// under the obfuscated names that app/dispatch/TaggedHolder.kt's kind 14 (the dialog builder) uses.
// The app never constructs that TaggedHolder: nothing here runs.
package k

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

/** Stand-in for AppCompat's AlertDialog. */
class i_2(context: ContextThemeWrapper, theme: Int) : Dialog(context, theme) {
    val h: Controller get() = unreachable()

    /** Stand-in for AlertController. */
    class Controller {
        var A: TextView? by unreachableProperty()
        var B: TextView? by unreachableProperty()
        var C: View? by unreachableProperty()
        var D: ListAdapter? by unreachableProperty()
        var E: Int by unreachableProperty()
        val G: Int get() = unreachable()
        val H: Int get() = unreachable()
        @get:JvmName("getCheckedItemLayout")
        val I: Int get() = unreachable()
        val J: Int get() = unreachable()
        var e: CharSequence? by unreachableProperty()
        var f: CharSequence? by unreachableProperty()
        var g: ListView? by unreachableProperty()
        var h: View? by unreachableProperty()
        var i: Int by unreachableProperty()
        var j_4: Boolean by unreachableProperty()
        var x: Int by unreachableProperty()
        var y: Drawable? by unreachableProperty()
        var z: ImageView by unreachableProperty()

        fun c(whichButton: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?): Unit =
            unreachable()
    }

    companion object {
        @JvmStatic
        fun g(context: Context, resid: Int): Int = unreachable()
    }
}

/** Stand-in for AlertController.AlertParams. */
class f_2(context: Context) {
    val a: Context get() = unreachable()
    val b: LayoutInflater get() = unreachable()
    val c: Drawable? get() = unreachable()
    val d: CharSequence? get() = unreachable()
    val e: View? get() = unreachable()
    val f: CharSequence? get() = unreachable()
    val g: CharSequence? get() = unreachable()
    val h: DialogInterface.OnClickListener? get() = unreachable()
    val i: CharSequence? get() = unreachable()
    val j: DialogInterface.OnClickListener? get() = unreachable()
    val k: DialogInterface.OnKeyListener? get() = unreachable()
    val l: Array<CharSequence>? get() = unreachable()
    val m: ListAdapter? get() = unreachable()
    val n: DialogInterface.OnClickListener? get() = unreachable()
    val o: View? get() = unreachable()
    val q: Boolean get() = unreachable()
    val r: Boolean get() = unreachable()
    val s: Int get() = unreachable()
    val t: DialogInterface.OnMultiChoiceClickListener? get() = unreachable()
}

/** Stand-in for the params' multi-choice adapter. */
class c_2(
    params: f_2,
    context: ContextThemeWrapper,
    resource: Int,
    items: Array<CharSequence>?,
    listView: ListView
) : ArrayAdapter<CharSequence>(context, resource) {
    init {
        unreachable()
    }
}

/** Stand-in for AlertController.CheckedItemAdapter. */
class g_2(context: Context, resource: Int, textViewResourceId: Int, items: Array<CharSequence>?) :
    ArrayAdapter<CharSequence>(context, resource, textViewResourceId) {
    init {
        unreachable()
    }
}

/** Stand-in for the params' single-choice item listener. */
class d_2(params: f_2, controller: i_2.Controller) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Unit = unreachable()
}

/** Stand-in for the params' multi-choice item listener. */
class e_2(params: f_2, listView: ListView, controller: i_2.Controller) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AppCompat internal: not reachable from the app")

private fun <T> unreachableProperty() = object : kotlin.properties.ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = unreachable()

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T): Unit = unreachable()
}
