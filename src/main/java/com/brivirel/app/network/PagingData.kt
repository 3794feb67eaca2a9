/*
 * Holds one page of results along with its paging counts and size.
 */
package com.brivirel.app.network

data class PagingData<T>(val page_size: Int, val current_page: String, val count: Int, val total_page: Int, val results: ArrayList<T>)
