/*
 * Builds the log file from the app's external files directory and a name made of a NativeUtils
 * prefix, a timestamp from the owner's date format and .txt.
 */
package app.ui2

import util.StringBuilderFactory
import app.bridge.NativeUtils
import app.functions.ZeroArgFunction
import java.io.File

class LogFileFactory(private val owner: FileLogger) : ZeroArgFunction<File> {
    override fun invoke(): File {
        val path = owner.context.getExternalFilesDir(null)
        val prefix = StringBuilderFactory.create(NativeUtils.getString(2673))
        val now = owner.dateFormat.format(System.currentTimeMillis())
        return File(path, prefix.append(now).append(".txt").toString())
    }
}
