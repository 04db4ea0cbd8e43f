/*
 * What the catalogue server answers (Gson): at its root the category names, for one category its
 * folders (emoji_battery, emoji_sticker) with their files. Every field has a default, so Gson
 * builds through the no-argument constructor and an absent field stays empty, not null.
 */
package com.talrirel.battery.animation.server

data class ApiResponse(
    val categories: List<String> = emptyList(),
    val folders: List<Folder> = emptyList()
)

data class Folder(
    val name: String = "",
    val files: List<FileItem> = emptyList()
)
