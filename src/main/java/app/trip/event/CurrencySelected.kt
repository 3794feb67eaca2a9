/*
 * Bus event pairing a picked currency with the requesting id.
 */
package app.trip.event

import com.brivirel.app.network.GetCurrency

data class CurrencySelected(val requestId: Long, val currency: GetCurrency.Currency) {
}
