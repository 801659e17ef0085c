/*
 * Supplies the package name of the context held by the given ContentUriReader.
 */
package app.ui2

class PackageNameProvider(private val holder: ContentUriReader) : () -> String{
    override fun invoke(): String {
        return holder.context.packageName
    }
}
