/*
 * Loads the emoji catalogue from the catalogue server. url is the server's root (its last path
 * segment empty, e.g. http://127.0.0.1:8080/): GET url lists the category names, GET url/<category>
 * gives that category's folders with their files. Each load publishes Loading and then Success or
 * Error; offline it publishes Error without a request.
 */
package com.talrirel.battery.animation.server

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EmojiViewModel(context: Context) : ViewModel() {

    private val networkChecker = NetworkChecker(context)

    private val _categories = MutableStateFlow<Resource<List<String>>>(Resource.Loading)
    val categories: StateFlow<Resource<List<String>>> = _categories

    private val _singleCategory = MutableStateFlow<Resource<ApiResponse>>(Resource.Loading)
    val singleCategory: StateFlow<Resource<ApiResponse>> = _singleCategory

    fun loadCategoryNames(url: String) {
        viewModelScope.launch {
            _categories.value = Resource.Loading
            _categories.value = fetch(url, null) { it.categories }
        }
    }

    fun loadCategory(url: String, category: String) {
        viewModelScope.launch {
            _singleCategory.value = Resource.Loading
            _singleCategory.value = fetch(url, category) { it }
        }
    }

    // GET url, or url/<category> when a category is given; pick takes what the caller reads.
    private suspend fun <T> fetch(url: String, category: String?, pick: (ApiResponse) -> T): Resource<T> {
        if (!networkChecker.isConnected) return Resource.Error("No internet connection")
        return try {
            val root = HttpUrl.get(url)
            val target = if (category == null) root else root.newBuilder().addPathSegment(category).build()
            val api = Retrofit.Builder()
                .baseUrl(root)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EmojiApiService::class.java)
            Resource.Success(pick(api.getAll(target.toString())))
        } catch (e: Exception) {
            Resource.Error(e.message ?: e.toString())
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
