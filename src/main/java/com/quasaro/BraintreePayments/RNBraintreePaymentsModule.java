/*
 * Exposes a React Native method that opens the Braintree Drop-in payment screen with a client
 * token and settles the caller's promise when that screen returns. requestPayPalPayment stores the
 * promise and starts the Drop-in activity for result. The listener registered in the constructor
 * matches the request code, then resolves with nonce details on success, resolves with a canceled
 * marker on cancel, or rejects on any other result, and clears the promise. Only one pending
 * promise is held at a time.
 */
package com.quasaro.BraintreePayments;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class RNBraintreePaymentsModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mReactContext;

    private String mPaymentType;
    private Promise mPromise;
    private BraintreeFragment mBraintreeFragment;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to tell the
     * Drop-in result apart from other activities' results.
     */
    private static final int DROP_IN_REQUEST = 0x444;

    @Override
    public String getName() {
        return "RNBraintreePayments";
    }

    public RNBraintreePaymentsModule(ReactApplicationContext reactContext) {
        super(reactContext);

        // Works because field initializers run after super() and before the rest of the
        // constructor body, so mActivityListener is already set here.
        reactContext.addActivityEventListener(mActivityListener);
    }

    private final ActivityEventListener mActivityListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // The null check ignores results that arrive with no pending request.
            if (requestCode == DROP_IN_REQUEST && mPromise != null) {
                if (resultCode == Activity.RESULT_OK) {
                    DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
                    PaymentMethodNonce nonce = result.getPaymentMethodNonce();
                    String deviceData = result.getDeviceData();

                    resolvePayment(nonce, deviceData);
                } else {
                    if(resultCode == Activity.RESULT_CANCELED) {
                        WritableMap params = Arguments.createMap();
                        params.putString("canceled", "The user cancelled");

                        mPromise.resolve(params);
                    } else {
                        Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                        mPromise.reject(error.getMessage(), error.getMessage());
                    }
                }
                // Cleared after settling so a later result with the same code cannot settle the
                // promise twice.
                mPromise = null;
            }
        }
    };

    @ReactMethod
    public void requestPayPalPayment(String s_token, String purchaseAmount, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject("NO_ACTIVITY", "There is no current activity");
            return;
        }

        DropInRequest dropInRequest = new DropInRequest().clientToken(s_token);

        dropInRequest.collectDeviceData(true);
        dropInRequest.vaultManager(true);

        dropInRequest.disableGooglePayment();

        // Stored before the activity starts so the listener finds it when the result comes back.
        mPromise = promise;
        currentActivity.startActivityForResult(dropInRequest.getIntent(currentActivity), DROP_IN_REQUEST);
    }

    /**
     * Builds the success map from the nonce string, type label, description, default flag and
     * device data, then resolves the pending promise; it relies on mPromise being non-null, as the
     * listener checks before calling it.
     */
    private final void resolvePayment(PaymentMethodNonce nonce, String deviceData) {
        WritableMap params = Arguments.createMap();
        params.putString("canceled", "The user didn't cancelled");
        params.putString("nonce", nonce.getNonce());
        params.putString("type", nonce.getTypeLabel());
        params.putString("paymentDescription", nonce.getDescription());
        params.putBoolean("isDefault", nonce.isDefault());
        params.putString("deviceDataCollector", deviceData);

        mPromise.resolve(params);
    }
}
