/*
 * One file of a catalogue folder: its name and the full URL of its image.
 */
package com.talrirel.battery.animation.server

data class FileItem(
    val name: String = "",
    val url: String = ""
)
