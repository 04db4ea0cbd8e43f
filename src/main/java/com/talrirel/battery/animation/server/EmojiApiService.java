/*
 * Retrofit endpoint that fetches an ApiResponse with a suspending GET from whatever full URL the
 * caller passes.
 */
package com.talrirel.battery.animation.server;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface EmojiApiService {
    @GET
    Object getAll(@Url String url, Continuation<? super ApiResponse> continuation);
}
