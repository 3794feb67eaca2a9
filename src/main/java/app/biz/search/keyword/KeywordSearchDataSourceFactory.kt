/*
 * Builds a new PoiDataSource for the fixed area, coordinates and query each time paging asks for
 * one. It posts that source to sourceLiveData so observers can reach the current source's state
 * and retry hooks.
 */
package app.biz.search.keyword

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.brivirel.app.network.Poi

class KeywordSearchDataSourceFactory(
        private val area: String, private val lat: String, private val lng: String,
        private val query: String
) : DataSource.Factory<String, Poi>() {

    val sourceLiveData = MutableLiveData<PoiDataSource>()

    override fun create(): DataSource<String, Poi> {
        val source = PoiDataSource(area, query, lat, lng)
        sourceLiveData.postValue(source)
        return source
    }
}
