/*
 * Drives an in-app purchase of the single "adfree" item through the billing client and records the
 * outcome in AppSettings. connect opens a connection without any dialog, refreshes the stored
 * price and restores the ad-free flag from existing purchases. connectThen shows a bottom dialog,
 * connects, runs the caller's runnable, queries the item and launches the purchase flow. Purchase
 * updates come back through the overridden a(result, list), which sets the flag and acknowledges
 * purchases. The dialog views are fields filled by showDialog and reused by showError, so
 * showError only changes something after a dialog has been shown.
 */
package lucy.downloader.billing;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.af;
import com.android.billingclient.api.ai;
import com.android.billingclient.api.an;
import com.android.billingclient.api.ap;
import com.android.billingclient.api.aq;
import com.android.billingclient.api.ar;
import com.android.billingclient.api.as;
import com.android.billingclient.api.au;
import com.android.billingclient.api.aw;
import com.android.billingclient.api.ax;
import com.lucy.videodownloaderforfacebook.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lucy.downloader.BrowserApp;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.NetworkUtils;

/**
 * The constructor's builder chain registers this object through a(this), which routes purchase
 * updates to a(result, list) below.
 */
public class BillingManager implements ar {
    Activity activity;
    com.android.billingclient.api.h_2 billingClient;
    private com.android.billingclient.api.d_2 acknowledgeListener;
    /**
     * Set true when a setup callback reports code 0, and set false only by connectThen's
     * disconnect callback.
     */
    boolean connected = false;

    /**
     * Filled by the component in the constructor; BillingManagerAccessor can also assign it
     * directly.
     */
    @Inject
    AppSettings listener;

    public BillingManager( Activity activity) {
        BrowserApp.getComponent().inject(this);
        this.activity = activity;
        billingClient = com.android.billingclient.api.h_2.a(activity).a().a(this).b();
        // The acknowledgement callback only logs the result code and ignores a null result.
        acknowledgeListener = new com.android.billingclient.api.d_2() {
            @Override
            public void a(ai billingResult) {
                if (billingResult == null) return;
                Log.e("BillingManager", "acknowedgePurchase:  " + billingResult.a());
            }
        };
    }

    /**
     * These views are shared between showDialog and showError. They stay null until showDialog
     * runs, and each later call replaces them with the new dialog's views.
     */
    Dialog dialog;
    private Button button;
    private RelativeLayout loadingLayout, contentLayout;
    private TextView messageView;

    /**
     * Inflates the given layout into a dialog pinned to the bottom of the screen at full width.
     * The button is wired to dismiss the dialog, and the loading and content panels are kept so
     * later callbacks can switch between them.
     */
    private void showDialog(Activity activity, int res) {
        dialog = new Dialog(activity, R.style.en);
        View view = LayoutInflater.from(activity).inflate(res, null);
        dialog.setContentView(view);
        Window  window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.nx);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);      //设置窗口宽度为充满全屏
        button = view.findViewById(R.id.dd);
        loadingLayout = view.findViewById(R.id.je);
        messageView = view.findViewById(R.id.d1);
        contentLayout = view.findViewById(R.id.cl);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Starts the purchase flow for one item. When the result is 7, the user is told and the
     * ad-free flag is set locally instead of waiting for a purchase update.
     */
    private void launchBillingFlow(Activity activity, as skuDetails) {
        af billingFlowParams = af.j()
                .a(skuDetails).a();
        ai billingResult = billingClient.a(activity, billingFlowParams);
        Log.d("BillingManager", "billingResult:  " + billingResult.a());
        if (billingResult != null) {
            // 7: item already owned
            if (billingResult.a() == 7) {
                Toast.makeText(BrowserApp.getApplication(), R.string.l3, Toast.LENGTH_SHORT).show();
                listener.setAdFree(true);
            }
        }
    }

    private void handlePurchase(an purchase) {
        // state 1: purchased; acknowledge it if that has not happened yet
        if (purchase.b() == 1) {
            if (!purchase.c()) {
                com.android.billingclient.api.a_2 acknowledgePurchaseParams1 =
                        com.android.billingclient.api.a_2.c()
                                .a(purchase.a())
                                .a();
                // The result goes to acknowledgeListener, which only logs it.
                billingClient.a(acknowledgePurchaseParams1, acknowledgeListener);
            }
        }
    }

    /**
     * Swaps the loading panel for the content panel and sets the message text. Any exception, such
     * as one from views that were never inflated, is caught and printed, so a failing callback
     * does not propagate it.
     */
    final void showError() {
        try {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            if (messageView !=null) messageView.setText(2131689816);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when there is no client. On a code 0 setup it calls checkAdFree, then sets
     * the ad-free flag for any "inapp" purchase whose a() equals "adfree".
     */
    public void connect() {
        if (billingClient == null) return;
        billingClient.a(new ae() {
            @Override
            public void a(ai billingResult) {
                Log.e("BillingManager", "billingSetUp  " + billingResult.a());
                if (billingResult.a() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    connected = true;
                    // checkAdFree makes its own connection call with a separate callback, so the
                    // price lookup runs independently of the purchase query below.
                    checkAdFree();
                    billingClient.a("inapp", new aq() {
                        @Override
                        public void a(ai queryResult, List<ap> list) {
                            if (queryResult.a() == 0 && list != null) {
                                for (ap purchase : list) {
                                    if (purchase.a().equals("adfree")) {
                                        Log.e("BillingManager", "ADFREE has buied ");
                                        listener.setAdFree(true);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // A disconnect is ignored here, and connected keeps its value.
            @Override
            public void a() {

            }
        });
    }

    /**
     * Any list that arrives with code 0 is walked in full: state 1 entries set the flag, and every
     * entry is passed to handlePurchase, which acts only on state 1.
     */
    @Override
    public void a(ai billingResult, List<an> list) {
        if (billingResult.a() == 0 && list != null) {
            Log.d("BillingManager", "onPurchasesUpdated:  " + billingResult.a());
            for (an purchase : list) {
                // state 1: purchased; pending purchases do not unlock the ad-free mode
                if (purchase.b() == 1) {
                    listener.setAdFree(true);
                }
                handlePurchase(purchase);
            }
        } else if (billingResult.a() == 7) {
        }
    }

    /**
     * The dialog is shown before connecting so its loading panel can be displayed. When offline,
     * the method returns with the dialog in its initial layout and makes no connection attempt. If
     * the activity is null or finishing, no dialog is shown but the connection still starts, and
     * showError then works on whatever views an earlier call left, if any.
     */
    public void connectThen(final Runnable listener) {
        if (activity != null && !activity.isFinishing()) {
            showDialog(activity, R.layout.ar);
            if (!NetworkUtils.INSTANCE.isOnline(BrowserApp.getApplication())) return;
            if (contentLayout != null && loadingLayout != null) {
                contentLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        billingClient.a(new ae() {
            @Override
            public void a(ai billingResult) {
                Log.e("BillingManager", "billingSetUp  " + billingResult.a());
                if (billingResult.a() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    connected = true;
                    // The caller's runnable runs right after a successful setup and before the
                    // item query.
                    if (listener != null) listener.run();
                    querySkuDetails();
                } else {
                    showError();
                }
            }

            @Override
            public void a() {
                connected = false;
                showError();
            }
        });
    }

    /**
     * Queries details for the single "adfree" item of type "inapp". On code 0 the dialog is
     * dismissed and the flow is launched for the matching entry; on any other result the error
     * panel is shown. A code 0 with an empty list just closes the dialog and starts no purchase
     * flow.
     */
    protected void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("adfree");
        aw params = au.c();
        // set item type and add all item type you need to query from google store
        params.a(skuList).a("inapp");
        Log.d("BillingManager", "querySkuDetailsAsync ");
        billingClient.a(params.a(), new ax() {
            @Override
            public void a(ai billingResult, List<as> skuDetailsList) {
                Log.d("BillingManager", "onSkuDetailsResponse:  " + billingResult.a());
                if (billingResult.a() == 0 && skuDetailsList != null) {
                    if (dialog != null) dialog.dismiss();
                    // process response
                    for (as skuDetails : skuDetailsList) {
                        Log.e("BillingManager", "skeletal:  " + skuDetails.a() + "   " + skuDetails.d());
                        if ("adfree".equals(skuDetails.a())) {
                            launchBillingFlow(activity, skuDetails);
                        }
                    }
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * Opens a connection and, on success, stores the c() value of each returned detail entry in
     * AppSettings. With several entries the last one wins, and an empty list stores nothing.
     */
    public void checkAdFree() {
        if (billingClient == null) return;
        billingClient.a(new ae() {
            @Override
            public void a(ai billingResult) {
                if (billingResult.a() == 0) {
                    List<String> skuList = new ArrayList<String>();
                    skuList.add("adfree");
                    aw params = au.c();
                    params.a(skuList).a("inapp");
                    billingClient.a(params.a(), new ax() {
                        @Override
                        public void a(ai skuResult, List<as> skuDetailsList) {
                            if (skuResult.a() == 0 && skuDetailsList != null)
                                for (as skuDetails : skuDetailsList) {
                                    listener.setAdFreeSkuInfo(skuDetails.c());
                                }
                        }
                    });
                }
            }

            @Override
            public void a() {

            }
        });
    }
}
