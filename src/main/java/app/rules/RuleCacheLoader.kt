/*
 * Parses a binary rule file into a RuleSet and then loads every RuleSource in items against it.
 * onTaskCompleted is the entry point: readRules turns the file into named BinaryRule tensors,
 * applyAliases renames them, and a null result or a failing RuleSet constructor ends the chain
 * without a report. Each source's file is then downloaded when it has a URL and the file is
 * missing, or passed straight to its TaskCallback. kind decides what invoke does with items; the
 * settings constructor ignores its settings and sets kind to 1.
 */
package app.rules

import callbacks.TaskCallback
import download.Action
import download.DownloadTask
import events.RuleFileLoader
import listeners.LoaderSettings
import listeners.RuleTarget
import media.CueListener
import media.HashUtils
import ruleset.BinaryRule
import ruleset.RuleFormat
import ruleset.RuleSet
import ruleset.RuleSource
import java.io.DataInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import safety.Safety
import text.Encodings
import org.json.JSONObject

class RuleCacheLoader : RuleFileLoader, Action {
    /**
     * A value of 0 makes invoke hand items to a CueListener as cues; every other value takes the
     * RuleTarget branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val items: List<*>

    constructor(settings: LoaderSettings?, items: List<*>) {
        kind = 1
        this.items = items
    }

    constructor(items: List<*>, kind: Int) {
        this.kind = kind
        this.items = items
    }

    override fun onTaskCompleted(file: File) {
        val map = readRules(file)
        if (map != null) {
            val properRules = applyAliases(map)
            if (properRules != null) {
                val ruleSet = try {
                    RuleSet(properRules)
                } catch (e: Exception) {
                    null
                }
                if (ruleSet != null) {
                    // Load each rule source, downloading its file first when it is missing
                    @Suppress("UNCHECKED_CAST")
                    (items as List<RuleSource>).forEach { source ->
                        val builder = StringBuilder().append(source.prefix).append('_')
                        val fileName = HashUtils.appendToString("_rule", source.version, builder)
                        val ruleDownloaderAction = TaskCallback(23, source, ruleSet)
                        val ruleFile = File(RuleFormat.rulesDirectory(), fileName)

                        val actualUrl = source.url
                        // A source with a null url always goes to the callback with the local
                        // path, even when that file does not exist.
                        if (actualUrl != null && !ruleFile.exists()) {
                            // Download from URL if file doesn't exist
                            DownloadTask(actualUrl, ruleFile, ruleDownloaderAction).execute()
                        } else {
                            // Use the file that is already there
                            ruleDownloaderAction.onTaskCompleted(ruleFile)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (listener as CueListener).onCues(items as List<Nothing>)
            }
            else -> {
                (listener as RuleTarget).javaClass
            }
        }
    }

    // Renames the rules by the key aliases of RuleSet; an alias that maps to null drops the whole result.
    private fun applyAliases(rules: HashMap<String, BinaryRule>): HashMap<String, BinaryRule>? {
        val renamed = HashMap<String, BinaryRule>()
        // No aliases are read while Safety has RuleSet disabled, and a throw while reading them is
        // reported. In both cases the null mapping makes any non-empty input return null, while an
        // empty input still returns an empty map.
        val keyMapping: Map<String, String>? = if (!Safety.isDisabled(RuleSet::class.java)) {
            try {
                RuleSet.aliases
            } catch (t: Throwable) {
                Safety.report(RuleSet::class.java, t)
                null
            }
        } else {
            null
        }
        for ((name, rule) in rules) {
            var key = name
            val mapping = keyMapping ?: return null
            // Names without an alias keep their own name; when two names land on the same key, the
            // one iterated later wins.
            if (mapping.containsKey(name)) {
                key = mapping[name] ?: return null
            }
            renamed[key] = rule
        }
        return renamed
    }

    private fun readRules(file: File): HashMap<String, BinaryRule>? {
        // Skipped while crash protection has disabled this class.
        if (Safety.isDisabled(RuleFormat::class.java)) return null
        try {
            val stream = file.inputStream()
            val length = stream.available()
            val dataStream = DataInputStream(stream)
            val fileBuffer = ByteArray(length)
            dataStream.readFully(fileBuffer)
            dataStream.close()
            // Four bytes at the beginning of the file contain the header length.
            if (length < 4) return null
            val headerLengthBuffer = ByteBuffer.wrap(fileBuffer, 0, 4)
            headerLengthBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // Layout: 4-byte little-endian header length, a JSON header of that size, then float
            // data. A length of 20 puts the JSON at bytes 4 to 23 and the first tensor at byte 24.
            val headerLength = headerLengthBuffer.int
            // Current position is updated after reading header.
            var currentPos = 4
            if (length < currentPos + headerLength) return null
            val headerText = String(fileBuffer, currentPos, headerLength, Encodings.DEFAULT)
            currentPos = currentPos + headerLength
            val header = JSONObject(headerText)
            // Read input names.
            val names = header.names()!!
            val inputNamesCount = names.length()
            val inputNames = Array<String?>(inputNamesCount) { idx -> names.getString(idx) }
            // Tensors are read back to back in ascending name order, not in the header's key
            // order.
            inputNames.sort()
            val rules = HashMap<String, BinaryRule>()
            // Iterate through input names & create a rule for each one.
            for (nameIndex in inputNames.indices) {
                val inputName = inputNames[nameIndex] ?: continue
                // Read dimensions of the rule tensor.
                val dimArray = header.getJSONArray(inputName)
                val bounds = IntArray(dimArray.length())
                var inputCount = 1
                for (i in bounds.indices) {
                    bounds[i] = dimArray.getInt(i)
                    // inputCount is the product of the dimensions: [2, 3] gives 6 floats and
                    // dataLength 24 bytes; an empty dimension array gives 1 float.
                    inputCount *= bounds[i]
                }

                // Read float values from data section.
                val dataLength = inputCount * 4
                // A short data section discards the whole map instead of returning part of it.
                if (length < currentPos + dataLength) return null
                val buffer = ByteBuffer.wrap(fileBuffer, currentPos, dataLength)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val ruleData = BinaryRule(bounds)
                buffer.asFloatBuffer()[ruleData.values, 0, inputCount]
                rules[inputName] = ruleData
                currentPos += dataLength
            }
            return rules
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            Safety.report(RuleFormat::class.java, t)
            return null
        }
    }
}
