/*
 * The store behind the Play Billing stand-in (Play Billing is not served by the registry; this
 * class has no counterpart in it). It is empty: no products and no purchases, so the app stays
 * unpaid. Only test code fills it: addProduct registers product details (JSON as in
 * ProductDetails), and checkout, null unless a test sets it, decides what a purchase flow for a
 * registered product buys. With checkout null every such flow ends USER_CANCELED. No main code
 * calls these members.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PlayStoreStandIn {
    /** What a purchase flow buys: the purchase, or null when the buyer backs out. */
    public interface Checkout {
        @Nullable
        Purchase buy(@NonNull ProductDetails productDetails, @Nullable String offerToken);
    }

    /** Null unless a test sets it; then every flow for a registered product ends unpaid. */
    public static volatile Checkout checkout;

    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Owned> owned = new ArrayList<>();

    /** An owned purchase beside the type of its product. */
    private static final class Owned {
        final String productType;
        Purchase purchase;

        Owned(String productType, Purchase purchase) {
            this.productType = productType;
            this.purchase = purchase;
        }
    }

    private PlayStoreStandIn() {
    }

    public static synchronized void addProduct(@NonNull String productDetailsJson) throws JSONException {
        products.add(new ProductDetails(productDetailsJson));
    }

    /** Empties the store and clears checkout. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        checkout = null;
    }

    static synchronized ProductDetails find(String productId, String productType) {
        for (ProductDetails details : products) {
            if (details.getProductId().equals(productId) && details.getProductType().equals(productType)) return details;
        }
        return null;
    }

    static synchronized boolean isRegistered(ProductDetails productDetails) {
        return products.contains(productDetails);
    }

    static synchronized boolean owns(String productId) {
        for (Owned entry : owned) {
            if (entry.purchase.getProducts().contains(productId)) return true;
        }
        return false;
    }

    static synchronized void own(String productType, Purchase purchase) {
        owned.add(new Owned(productType, purchase));
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Owned entry : owned) {
            if (entry.productType.equals(productType)) result.add(entry.purchase);
        }
        return result;
    }

    /** Marks the owned purchase with this token acknowledged. */
    static synchronized void acknowledge(String purchaseToken) throws JSONException {
        for (Owned entry : owned) {
            Purchase purchase = entry.purchase;
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                entry.purchase = new Purchase(json.toString(), purchase.getSignature());
            }
        }
    }
}
