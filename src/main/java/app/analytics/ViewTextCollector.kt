package app.analytics

import Y7.g_2
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.Locale

object ViewTextCollector {
    // Text of the other views under the same parent
    @JvmStatic
    fun collectDescendantKeywords(view: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val result = ArrayList<String>()
            val parent = g_2.h(view)
            if (parent == null) {
                return result
            } else {
                val children = g_2.a(parent!!)
                for (child in children) {
                    if (view !== child) {
                        result.addAll(collectTextKeywords(child)!!)
                    }
                }
                return result
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector::class.java)
            return null
        }
    }

    @JvmStatic
    fun collectViewKeywords(view: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val keywords = ArrayList<String>()
            val hint = g_2.g(view)
            keywords.add(hint)
            val tag = view.tag
            tag?.let {
                keywords.add(it.toString())
            }
            val description = view.contentDescription
            description?.let {
                keywords.add(it.toString())
            }
            try {
                if (view.id != -1) {
                    val name = view.resources.getResourceName(view.id)
                    val splitValue = Regex("/")
                    val parts = splitValue.split(name, 0)
                    if (parts.size == 2) {
                        keywords.add(parts[1])
                    }
                }
            } catch (ignored: Resources.NotFoundException) {
            }
            val cleanedKeywords = ArrayList<String>()
            var iterator = keywords.iterator()
            while (iterator.hasNext()) {
                val keyword = iterator.next()
                if (keyword.length > 0 && keyword.length <= 100) {
                    cleanedKeywords.add(keyword.lowercase(Locale.getDefault()))
                }
            }
            return cleanedKeywords
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector::class.java)
            return null
        }
    }

    @JvmStatic
    fun containsAnyKeyword(
        indicators: ArrayList<String>,
        keys: ArrayList<String>
    ): Boolean {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) {
            return false
        }
        try {
            val textIterator = indicators.iterator()
            while (textIterator.hasNext()) {
                val text = textIterator.next()
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        val keyIterator = keys.iterator()
                        while (keyIterator.hasNext()) {
                            val keyword = keyIterator.next()
                            if (text.contains(keyword)) {
                                return true
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
            }
            return false
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector::class.java)
            return false
        }
    }

    fun collectTextKeywords(view: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val keywords = ArrayList<String>()
            if (view is EditText) {
                return keywords
            } else if (view is TextView) {
                val text = view.text.toString()
                if (text.length > 0 && text.length < 100) {
                    keywords.add(text.lowercase(Locale.getDefault()))
                }
                return keywords
            } else {
                val children = g_2.a(view)
                for (child in children) {
                    keywords.addAll(collectTextKeywords(child)!!)
                }
                return keywords
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }
}
