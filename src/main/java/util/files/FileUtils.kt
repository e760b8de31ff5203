/*
 * Static helpers read a file's lines or whole text as UTF-8, write text in a given charset, and
 * copy a file or create a target directory. Each helper opens its streams with use, so they close
 * on both success and failure.
 */
package util.files

import app.playlist.util.PlaylistUtils
import sequences.LineReaderSource
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.charset.Charset
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

abstract class FileUtils : PlaylistUtils() {
    companion object {
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun readLines(file: File): ArrayList<String> {
            val lines = ArrayList<String>()
            // constrainOnce makes a second pass over the line sequence throw. The list is filled
            // completely before use closes the reader.
            BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { reader ->
                for (line in LineReaderSource(reader, 2).constrainOnce()) {
                    lines.add(line)
                }
            }
            return lines
        }

        @JvmStatic
        fun readText(file: File): String {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                val writer = StringWriter()
                val buffer = CharArray(8192)
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192
                // chars is appended as read.
                var read = reader.read(buffer)
                while (read >= 0) {
                    writer.write(buffer, 0, read)
                    read = reader.read(buffer)
                }
                return writer.toString()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeText(file: File, text: String, charset: Charset) {
            val bytes = text.toByteArray(charset)
            // FileOutputStream truncates an existing file, so the file ends up holding exactly the
            // encoded bytes.
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
        }

        /**
         * Copies a file to [target], replacing it; for a directory only the target directory is created.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyRecursively(source: File, target: File) {
            if (!source.exists()) {
                throw NoSuchFileException(source, null, "The source file doesn't exist.")
            }
            // delete fails on a non-empty directory, so such a target causes
            // FileAlreadyExistsException rather than a merge.
            if (target.exists() && !target.delete()) {
                throw FileAlreadyExistsException(
                    source,
                    target,
                    "Tried to overwrite the destination, but failed to delete it.",
                )
            }
            if (!source.isDirectory) {
                // The result of mkdirs is ignored; if the parent can't be created,
                // FileOutputStream throws FileNotFoundException.
                target.parentFile?.mkdirs()
                FileInputStream(source).use { input ->
                    FileOutputStream(target).use { output ->
                        input.copyTo(output, 8192)
                    }
                }
                return
            }
            if (!target.mkdirs()) {
                throw FileSystemException(source, target, "Failed to create target directory.")
            }
        }
    }
}
