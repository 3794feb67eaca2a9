package app.databinding

import org.greenrobot.eventbus.EventBus

object LoggerHolder {

    /**
     * Created once on first access to LoggerHolder and shared after that.
     */
    val logger = EventBus()
}
