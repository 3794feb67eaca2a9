/*
 * Wraps a no-argument action as a Runnable so executors can run it.
 */
package app.biz.search.keyword

class RetryRunnable(val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
