/*
 * Retrofit endpoint that fetches an ApiResponse with a suspending GET from whatever full URL the
 * caller passes. It replaces EmojiApiService.java, which Kotlin can't call as suspend.
 */
package com.talrirel.battery.animation.server

import retrofit2.http.GET
import retrofit2.http.Url

interface EmojiApiService {
    @GET
    suspend fun getAll(@Url url: String): ApiResponse
}
