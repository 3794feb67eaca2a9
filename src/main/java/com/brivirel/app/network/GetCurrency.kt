/*
 * Models a currency response: a success flag plus currencies, each keyed, with its exchange rate
 * held as text.
 */
package com.brivirel.app.network

class GetCurrency {
    data class Response(val success:Boolean, val currencies: ArrayList<Currency>)
    data class Currency(val key: String, val name: String, val exrate: String )
}
