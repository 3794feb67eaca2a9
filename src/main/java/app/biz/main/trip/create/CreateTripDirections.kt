/*
 * Wraps RegionDirections' global region-selected action, passing the area id and name.
 */
package app.biz.main.trip.create

import androidx.navigation.NavDirections
import app.databinding.RegionDirections

fun createTripAction(areaId: String, areaName: String): NavDirections =
    RegionDirections.actionGlobalRegionSelected(areaId, areaName)
