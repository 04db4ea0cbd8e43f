/*
 * Collects vm.singleCategory for as long as the flow emits and ignores every result that is not
 * Success. Each folder's files are routed by folder name: emoji_battery goes to
 * adapterEmojiBattery.setData, emoji_sticker goes to adapterEmojiSticker.submitList, and any other
 * name is only logged.
 */
package com.talrirel.battery.animation.activity

import android.util.Log
import com.talrirel.battery.animation.server.Resource

suspend fun EmojiEditApplyActivity.collectSingleCategory() {
    vm.singleCategory.collect { res ->
        if (res is Resource.Success) {
            // Folders are handled in list order, so a repeated name delivers its files twice, with
            // the later set last.
            res.data.folders.forEach { folder ->
                when (folder.name) {
                    "emoji_battery" -> {
                        Log.d("APIData", "files List: ${folder.files}")
                        adapterEmojiBattery.setData(
                            folder.files
                        )
                    }
                    "emoji_sticker" -> { adapterEmojiSticker.submitList(folder.files)
                        Log.d(
                            "APIData",
                            "files List: ${folder.files}"
                        )
                    }
                    else -> {

                        Log.d("APIData", "name List: ${folder.name}")
                        Log.d("APIData", "files List: ${folder.files}")
                    }
                }
            }
        }
    }
}
