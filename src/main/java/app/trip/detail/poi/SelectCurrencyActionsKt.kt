/*
 * Builds navigation directions to the currency selection destination, carrying a request id and
 * the current value as bundle arguments.
 */
package app.trip.detail.poi

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.app.R

// Navigation action to the currency selection screen.
fun selectCurrencyAction(requestId: Long, current: String?) : NavDirections =
        ActionSelectCurrency(requestId, current)

private class ActionSelectCurrency(
    private val requestId: Long,
    private val current: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_select_currency

    // A null current is still put under its key, so the key is present and holds null.
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("requestId", this.requestId)
        result.putString("current", this.current)
        return result
    }

    // Equality and hashCode both use the two fields, so two actions with the same id and current
    // value compare equal and hash alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != ActionSelectCurrency::class) return false

        other as ActionSelectCurrency

        if (requestId != other.requestId) return false
        if (current != other.current) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + (current?.hashCode() ?: 0)
        return result
    }

    override fun toString() : String =
            "ActionSelectCurrency(requestId=${requestId}, current=${current})"
}
