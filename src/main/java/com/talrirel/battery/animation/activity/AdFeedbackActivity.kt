/*
 * Hosts a web feedback page in a WebView and tags it with a per-install ID kept in preferences.
 * onCreate wires back navigation, warns when offline and gives the WebView a client that shows and
 * hides the progress bar. It then loads the address from buildFeedbackUrl. The lifecycle overrides
 * pass pause and resume on to the WebView and tear it down on destroy.
 */
package com.talrirel.battery.animation.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.databinding.ActivityAdFeedbackBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import java.util.UUID

class AdFeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityAdFeedbackBinding

    companion object {
        private const val TAG = "AdFeedbackActivity"
        private const val KEY_INSTALL_ID  = "feedback_install_id"
    }

    /**
     * The install ID and the fixed version string are URI-encoded and placed after '#'. That
     * fragment is not sent in the HTTP request, so only the loaded page's scripts can read these
     * values. The page's address is a setting: the system property feedback.url, else the
     * feedback_url string.
     */
    private fun buildFeedbackUrl(): String {
        val installId = getInstallId()
        val encodedId = Uri.encode(installId)
        val encodedVersion = Uri.encode("11.0")
        val page = System.getProperty("feedback.url") ?: getString(R.string.feedback_url)
        return "$page#installId=$encodedId&platform=android&appVersion=$encodedVersion"
    }

    /**
     * Returns the stored ID when it is non-blank. Otherwise it makes a random UUID and saves it,
     * so the first call creates the ID and every later call returns that same value until
     * preferences are cleared.
     */
    private fun getInstallId(): String {
        val prefs = AppPreferences.getInstance(this)
        val existing = prefs.getString(KEY_INSTALL_ID, "")
        if (!existing.isNullOrBlank()) return existing
        val newId = UUID.randomUUID().toString()
        prefs.setString(KEY_INSTALL_ID, newId)
        return newId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sends the toolbar button through the dispatcher, so it takes the same path as the system
        // back gesture.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Back first steps through the WebView's page history, and the activity finishes only when
        // no history is left.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.webViewFeedback.canGoBack()) {
                binding.webViewFeedback.goBack()
            } else {
                finish()
            }
        }

        // This is only a warning: the page load below still runs when offline.
        if (!AnimationUtils.isInternetAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.webViewFeedback.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.progressFeedback.visibility = View.VISIBLE
                }
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressFeedback.visibility = View.GONE
                }
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Failures of subresources such as a broken image are ignored. Only a failed
                    // main page hides the spinner and logs.
                    if (request?.isForMainFrame == true) {
                        binding.progressFeedback.visibility = View.GONE
                        Log.w(TAG, "Feedback page failed: ${error?.description}")
                    }
                }
            }
            loadUrl(buildFeedbackUrl())
        }
    }

    override fun onDestroy() {
        // Stops, detaches and then destroys the WebView. Any exception is swallowed so
        // super.onDestroy still runs, including the one thrown when onCreate never set binding.
        try {
            val wv = binding.webViewFeedback
            wv.stopLoading()
            (wv.parent as? ViewGroup)?.removeView(wv)
            wv.destroy()
        } catch (_: Exception) {}
        super.onDestroy()
    }

    override fun onPause() {
        binding.webViewFeedback.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webViewFeedback.onResume()
    }
}
