/*
 * Appends each string as one line to the logger's file, and opens and closes the stream on every
 * call.
 */
package app.ui2

import app.functions.OneArgFunction
import java.io.FileOutputStream
import java.io.PrintWriter

class FileLogWriter(private val logger: FileLogger) : OneArgFunction<String, Unit> {
    override fun invoke(content: String) {
        // Append mode keeps earlier lines, and the first read of logFile fixes the file name.
        val writer = PrintWriter(FileOutputStream(logger.logFile.value, true))
        writer.println(content)
        writer.flush()
        writer.close()
    }
}
