/*
 * Sells one weekly subscription through PlayStoreStandIn, which is filled before each test and
 * emptied after it, and buys it on ProActivity through buyWeekly. The store's checkout decides the
 * outcome. With the default checkout the user stays free and sees the cancelled message. When a
 * test sets checkout to return a purchased Purchase, the user becomes Pro and the paywall
 * finishes. A new BillingClient from ProPlans then finds one acknowledged subscription.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AppPreferences;
import com.talrirel.battery.animation.utils.ProPlans;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying the weekly plan on ProActivity: the unpaid store leaves the user free, a paid one makes the user Pro. */
@RunWith(RobolectricTestRunner.class)
public class ProPaywallTest {
    private Application app;

    @Before
    public void storeSellsTheWeeklyPlan() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset comes first so no product or checkout left by an earlier test remains.
        PlayStoreStandIn.reset();
        // The product JSON gives productId pro_weekly, type subs and one offer priced $1.99, which
        // is 1990000 micros, since Play Billing counts a million micros per currency unit.
        PlayStoreStandIn.addProduct("{\"productId\": \"pro_weekly\", \"type\": \"subs\", \"subscriptionOfferDetails\": [{"
                + "\"offerIdToken\": \"weekly-offer\", \"pricingPhases\": [{\"formattedPrice\": \"$1.99\","
                + " \"priceAmountMicros\": 1990000, \"priceCurrencyCode\": \"USD\"}]}]}");
    }

    @After
    public void emptyTheStore() {
        // Reset again after each test, because PlayStoreStandIn keeps its state in static members
        // shared across tests.
        PlayStoreStandIn.reset();
    }

    /**
     * The first idle lets the activity load the plan prices. The weekly plan must show its $1.99
     * formattedPrice before buyNow is clicked, and the second idle delivers the purchase result.
     */
    private ProActivity buyWeekly() {
        ProActivity paywall = Robolectric.buildActivity(ProActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        paywall.findViewById(R.id.viewWeekly).performClick();
        assertEquals("$1.99", ((TextView) paywall.findViewById(R.id.tvDesc)).getText().toString());
        paywall.findViewById(R.id.buyNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return paywall;
    }

    @Test
    public void unpaidPurchaseLeavesTheUserFreeAndSaysSo() {
        ProActivity paywall = buyWeekly();
        assertFalse(AppPreferences.getInstance(app).isProUser());
        assertEquals(app.getString(R.string.pro_purchase_cancelled),
                ((TextView) paywall.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndMakesTheUserPro() {
        // checkout receives the product details and the offer token and returns the purchase; in
        // Play Billing's purchase JSON, purchaseState 0 means purchased.
        PlayStoreStandIn.checkout = (details, offerToken) -> {
            try {
                return new Purchase("{\"productId\": \"" + details.getProductId() + "\", \"purchaseState\": 0,"
                        + " \"purchaseToken\": \"token-1\"}", "signature");
            } catch (Exception e) {
                // Purchase's constructor declares a checked JSONException that the lambda cannot
                // throw, so it is rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        };
        ProActivity paywall = buyWeekly();
        assertTrue(AppPreferences.getInstance(app).isProUser());
        assertTrue(paywall.isFinishing());

        List<Purchase> owned = new ArrayList<>();
        // A separate client with a no-op purchases listener; queryPurchasesAsync is called only
        // after setup finishes, because queries need a connected client.
        BillingClient client = ProPlans.INSTANCE.newClient(app, (result, purchases) -> { });
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                client.queryPurchasesAsync(ProPlans.INSTANCE.purchasesQuery(BillingClient.ProductType.SUBS),
                        (answer, purchases) -> owned.addAll(purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // The idle runs the connection and query callbacks; exactly one owned purchase, already
        // acknowledged, shows that ProActivity acknowledged what it bought.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());
    }
}
