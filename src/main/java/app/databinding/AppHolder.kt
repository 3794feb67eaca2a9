/*
 * Holds the Application in a global field that must be assigned before any read.
 */
package app.databinding

import android.app.Application

object AppHolder {
    lateinit var application: Application
}
