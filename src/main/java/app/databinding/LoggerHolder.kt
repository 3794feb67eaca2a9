package app.databinding

object LoggerHolder {

    /**
     * Created once on first access to LoggerHolder and shared after that.
     */
    val logger = j.a.a.d_2()
}
