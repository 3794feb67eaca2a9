/*
 * Builds a new PoiPageKeyedDataSource for a fixed type and area each time the paging library asks
 * for one.
 */
package app.biz.search.keyword

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.brivirel.app.network.Poi

class PoiDataSourceFactory(val type: String, val area: String) : DataSource.Factory<Int, Poi>() {
    val dataSourceLiveData = MutableLiveData<PoiPageKeyedDataSource>()

    override fun create(): DataSource<Int, Poi> {
        val dataSource = PoiPageKeyedDataSource(type, area)
        // Publishing each new source lets holders of the factory reach its state LiveData and
        // retry.
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
