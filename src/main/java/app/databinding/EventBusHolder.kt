package app.databinding

import org.greenrobot.eventbus.EventBus

object EventBusHolder {

    /**
     * Created once on first access to EventBusHolder and shared after that.
     */
    val bus = EventBus()
}
