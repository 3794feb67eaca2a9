/*
 * Wraps a Kotlin block as a Runnable so an executor can run it.
 */
package app.biz.search.keyword

internal class InvokeRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
