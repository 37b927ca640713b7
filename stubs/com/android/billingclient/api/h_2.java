// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// h_2 = BillingClient. It answers unpaid: it connects, finds no SKU details and no purchases.
// Only a test's own call (setTestAnswers) makes it report SKU details, a purchase or another
// response. Callbacks run on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class h_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    /** A setup response of -1 stands for a lost connection: onBillingServiceDisconnected. */
    public static final int SERVICE_DISCONNECTED = -1;

    private static int setupResponse = OK;
    private static List<as> skuDetails = Collections.emptyList();
    private static List<ap> purchaseHistory = Collections.emptyList();
    private static int flowResponse = OK;
    private static List<an> flowPurchases = Collections.emptyList();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ar purchasesListener;
    private boolean ready;

    private h_2(ar purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: the answers of every client from now on. */
    public static synchronized void setTestAnswers(int setup, List<as> skus, List<ap> history, int flow, List<an> purchases) {
        setupResponse = setup;
        skuDetails = new ArrayList<>(skus);
        purchaseHistory = new ArrayList<>(history);
        flowResponse = flow;
        flowPurchases = new ArrayList<>(purchases);
    }

    /** Test hook: back to the unpaid answers. */
    public static synchronized void resetTestAnswers() {
        setTestAnswers(OK, Collections.<as>emptyList(), Collections.<ap>emptyList(), OK, Collections.<an>emptyList());
    }

    /** newBuilder(Context). */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** startConnection(BillingClientStateListener). */
    public void a(final ae listener) {
        final int response;
        synchronized (h_2.class) {
            response = setupResponse;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response == SERVICE_DISCONNECTED) {
                    ready = false;
                    listener.a();
                } else {
                    ready = response == OK;
                    listener.a(new ai(response));
                }
            }
        });
    }

    /** launchBillingFlow(Activity, BillingFlowParams): the purchases of the test, if any, follow. */
    public ai a(Activity activity, af params) {
        if (!ready) {
            return new ai(SERVICE_DISCONNECTED);
        }
        final int response;
        final List<an> purchases;
        synchronized (h_2.class) {
            response = flowResponse;
            purchases = new ArrayList<>(flowPurchases);
        }
        if (response == OK) {
            // When no test purchases are set, the stub reports USER_CANCELED at once, whereas the
            // library shows the Play purchase screen and waits for the user.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (purchases.isEmpty()) {
                        purchasesListener.a(new ai(USER_CANCELED), null);
                    } else {
                        purchasesListener.a(new ai(OK), purchases);
                    }
                }
            });
        }
        return new ai(response);
    }

    /** acknowledgePurchase(AcknowledgePurchaseParams, AcknowledgePurchaseResponseListener). */
    public void a(a_2 params, final d_2 listener) {
        synchronized (h_2.class) {
            for (an purchase : flowPurchases) {
                if (purchase.a().equals(params.token)) {
                    purchase.acknowledged = true;
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ai(ready ? OK : SERVICE_DISCONNECTED));
            }
        });
    }

    /** queryPurchaseHistoryAsync(skuType, PurchaseHistoryResponseListener). */
    public void a(String skuType, final aq listener) {
        // skuType is ignored here, while the library returns only the history of that type.
        final List<ap> history;
        synchronized (h_2.class) {
            history = new ArrayList<>(purchaseHistory);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ai(ready ? OK : SERVICE_DISCONNECTED), ready ? history : null);
            }
        });
    }

    /** querySkuDetailsAsync(SkuDetailsParams, SkuDetailsResponseListener). */
    public void a(au params, final ax listener) {
        final List<as> found = new ArrayList<>();
        synchronized (h_2.class) {
            for (as details : skuDetails) {
                // Only the SKU list is matched; the stub ignores params.skuType, which the library
                // also uses to choose between in-app and subscription items.
                if (params.skus.contains(details.a())) {
                    found.add(details);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ai(ready ? OK : SERVICE_DISCONNECTED), ready ? found : null);
            }
        });
    }

    /** BillingClient.Builder. */
    public static final class Builder {
        private ar listener;

        /** enablePendingPurchases(). */
        public Builder a() {
            // This does nothing in the stub; the library's build throws IllegalArgumentException
            // unless it was called.
            return this;
        }

        /** setListener(PurchasesUpdatedListener). */
        public Builder a(ar listener) {
            this.listener = listener;
            return this;
        }

        /** build(). */
        public h_2 b() {
            // Unlike the library, which throws IllegalArgumentException when no purchases listener
            // was set, this build accepts a null listener.
            return new h_2(listener);
        }
    }
}
