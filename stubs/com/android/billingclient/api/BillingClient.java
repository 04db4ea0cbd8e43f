/*
 * Stand-in for Play Billing's BillingClient (Play Billing is not served by the registry), over
 * the empty PlayStoreStandIn, so the app stays unpaid. Every answer comes later on the main
 * thread. startConnection connects (OK); a closed client cannot connect again. Calls on a client
 * that is not connected answer SERVICE_DISCONNECTED. queryProductDetailsAsync finds only products
 * a test registered; queryPurchasesAsync finds no purchases unless a test's checkout made one.
 * A purchase flow always ends in onPurchasesUpdated: with no product DEVELOPER_ERROR, with an
 * unregistered one ITEM_UNAVAILABLE, with an owned one ITEM_ALREADY_OWNED, and with a registered
 * one USER_CANCELED unless a test set PlayStoreStandIn.checkout. acknowledgePurchase answers OK.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers every call from a local store; it never opens Play's screens and never calls
 * onBillingServiceDisconnected, unlike Play Billing.
 */
public final class BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, and build() never checks it; Play Billing's builder keeps it
     * and throws when none is given.
     */
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        if (state == CLOSED) {
            main.post(() -> listener.onBillingSetupFinished(
                    new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed and can't be reused.")));
            return;
        }
        if (state == DISCONNECTED) state = CONNECTING;
        main.post(() -> {
            if (state == CLOSED) return;
            state = CONNECTED;
            listener.onBillingSetupFinished(ok());
        });
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void endConnection() {
        state = CLOSED;
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                         @NonNull ProductDetailsResponseListener listener) {
        main.post(() -> {
            if (!isReady()) {
                listener.onProductDetailsResponse(disconnected(), new QueryProductDetailsResult(Collections.emptyList()));
                return;
            }
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails details = PlayStoreStandIn.find(product.productId, product.productType);
                if (details != null) found.add(details);
            }
            listener.onProductDetailsResponse(ok(), new QueryProductDetailsResult(found));
        });
    }

    /** Answers whether the flow started; how it ended comes to the PurchasesUpdatedListener. */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        // The activity is ignored and no purchase screen appears; in Play Billing the flow opens
        // the store's screen over that activity.
        BillingResult refused = null;
        ProductDetails details = null;
        String offerToken = null;
        if (!isReady()) {
            refused = disconnected();
        } else if (params.productDetailsParamsList.isEmpty() || params.productDetailsParamsList.get(0).productDetails == null) {
            refused = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product given for the purchase flow.");
        } else {
            details = params.productDetailsParamsList.get(0).productDetails;
            offerToken = params.productDetailsParamsList.get(0).offerToken;
            if (!PlayStoreStandIn.isRegistered(details)) {
                refused = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The product is not in the store.");
            } else if (PlayStoreStandIn.owns(details.getProductId())) {
                refused = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "The product is already owned.");
            }
        }
        if (refused != null) {
            BillingResult result = refused;
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return refused;
        }
        ProductDetails product = details;
        String token = offerToken;
        main.post(() -> {
            PlayStoreStandIn.Checkout checkout = PlayStoreStandIn.checkout;
            Purchase purchase = checkout == null ? null : checkout.buy(product, token);
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not completed."), null);
                return;
            }
            PlayStoreStandIn.own(product.getProductType(), purchase);
            purchasesUpdatedListener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
        });
        return ok();
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        main.post(() -> {
            if (!isReady()) listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList());
            else listener.onQueryPurchasesResponse(ok(), PlayStoreStandIn.purchases(params.productType));
        });
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
                                    @NonNull AcknowledgePurchaseResponseListener listener) {
        // An empty or unknown token still answers OK here; Play Billing answers DEVELOPER_ERROR
        // for an empty token.
        main.post(() -> {
            if (!isReady()) {
                listener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            try {
                PlayStoreStandIn.acknowledge(params.purchaseToken);
                listener.onAcknowledgePurchaseResponse(ok());
            } catch (org.json.JSONException e) {
                listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ERROR, e.getMessage()));
            }
        });
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases(@NonNull PendingPurchasesParams pendingPurchasesParams) {
            this.pendingPurchasesParams = pendingPurchasesParams;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Play Billing defines more codes, such as BILLING_UNAVAILABLE and ITEM_NOT_OWNED, that this
     * stub lacks.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
