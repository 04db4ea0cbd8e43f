/*
 * Binds the views of the activity_ad_feedback layout into typed fields: a ConstraintLayout root
 * holding a back button, a progress bar, a title and a WebView. inflate creates the layout and
 * hands it to bind, which looks up each child by ID and builds the binding only if all four are
 * found.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.R;

public final class ActivityAdFeedbackBinding implements ViewBinding {

    public final ImageButton btnBack;

    public final ProgressBar progressFeedback;

    public final TextView title;

    public final WebView webViewFeedback;
    private final ConstraintLayout rootView;

    private ActivityAdFeedbackBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ProgressBar progressBar, TextView textView, WebView webView) {
        this.rootView = constraintLayout;
        this.btnBack = imageButton;
        this.progressFeedback = progressBar;
        this.title = textView;
        this.webViewFeedback = webView;
    }

    /**
     * Looks up the views in a fixed order and leaves id at the first missing ID, so the exception
     * names exactly that view. The root is cast to ConstraintLayout without a check, so a
     * different root type throws ClassCastException.
     */
    public static ActivityAdFeedbackBinding bind(View view) {
        int id = R.id.btnBack;
        ImageButton imageButton = ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.progressFeedback;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.title;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.webViewFeedback;
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        return new ActivityAdFeedbackBinding((ConstraintLayout) view, imageButton, progressBar, textView, webView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because every successful path has already
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAdFeedbackBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's XML layout parameters are not resolved against
        // any container.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAdFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand when attachToParent
        // is true, so bind receives the inflated root itself rather than the parent. Passing
        // attachToParent as true with a null viewGroup throws NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.activity_ad_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
