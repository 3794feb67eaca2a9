/*
 * Holds the three required string navigation arguments of the POI list screen. fromBundle reads
 * them from a Bundle, and equality, hash and text all cover the three fields together.
 */
package app.biz.search.keyword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args for [PoiPagingListFragment]
 */
class PoiPagingListFragmentArgs(
        val poiType: String,
        val title: String,
        val tdid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PoiPagingListFragmentArgs {
            return ArgsBundleReader.readFromBundle(bundle)
        }

        private object ArgsBundleReader {
            fun readFromBundle(bundle: Bundle): PoiPagingListFragmentArgs {
                // Sets the class loader before any reads from the bundle.
                bundle.classLoader = PoiPagingListFragmentArgs::class.java.classLoader
                var poiType: String
                if (bundle.containsKey("poi_type")) {
                    // A missing key and a key set to null both throw IllegalArgumentException,
                    // with different messages. Keys are checked in the order poi_type, title,
                    // tdid, so only the first problem found is reported.
                    poiType = bundle.getString("poi_type") ?: throw IllegalArgumentException("Argument \"poi_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"poi_type\" is missing and does not have an android:defaultValue")
                }

                var title: String
                if (bundle.containsKey("title")) {
                    title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                }

                var tdId: String
                if (bundle.containsKey("tdid")) {
                    tdId = bundle.getString("tdid") ?: throw IllegalArgumentException("Argument \"tdid\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"tdid\" is missing and does not have an android:defaultValue")
                }
                return PoiPagingListFragmentArgs(poiType, title, tdId)
            }
        }
    }

    /**
     * A reference to the same object is equal at once. Otherwise the other object must be of this
     * type and match on all three fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            other is PoiPagingListFragmentArgs &&
                    this.poiType == other.poiType &&
                    this.title == other.title &&
                    this.tdid == other.tdid
        } else true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes as (poiType*31 + title)*31 + tdid, so two args that are
        // equal always hash the same.
        var result = poiType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + tdid.hashCode()
        return result
    }

    override fun toString(): String {
        return "PoiPagingListFragmentArgs(poiType=$poiType, title=$title, tdid=$tdid)"
    }
}
