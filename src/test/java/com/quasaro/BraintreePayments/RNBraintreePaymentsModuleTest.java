/*
 * Robolectric tests drive RNBraintreePaymentsModule through its package on a real
 * ReactApplicationContext. request() asks for a PayPal payment. result() feeds an activity result
 * back through the context, as Android would after the drop-in screen closes. Both tests share one
 * mocked Promise, so each verify counts calls across the whole test.
 */
package com.quasaro.BraintreePayments;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import com.braintreepayments.api.dropin.*;
import com.braintreepayments.api.models.CardNonce;
import com.facebook.react.bridge.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RNBraintreePaymentsModuleTest {
    /**
     * Every static Arguments call returns a new JavaOnlyMap, so verify compares result maps by
     * content. The static mock is bound to this thread and is closed in tearDown.
     */
    private final AutoCloseable arguments = mockStatic(Arguments.class, invocation -> new JavaOnlyMap());
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final ReactApplicationContext context = new ReactApplicationContext(activity);
    private final Promise promise = mock(Promise.class);

    @After
    public void tearDown() throws Exception {
        arguments.close();
    }

    private void request() {
        ((RNBraintreePaymentsModule) new RNBraintreePaymentsPackage().createNativeModules(context).get(0))
                .requestPayPalPayment("token", "1.00", promise);
    }

    private void result(int requestCode, int resultCode, Intent data) {
        context.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Test
    public void paymentResolvesTheNonce() throws Exception {
        // Makes the activity current; the request starts the drop-in screen from it.
        context.onHostResume(activity);
        request();
        DropInRequest dropIn = shadowOf(activity).getNextStartedActivity().getParcelableExtra(DropInRequest.EXTRA_CHECKOUT_REQUEST);
        assertEquals("token", dropIn.getAuthorization());
        assertFalse(dropIn.isGooglePaymentEnabled());
        // Writes the values in the order DropInResult.CREATOR reads them; setDataPosition(0)
        // rewinds so reading starts at the first value.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(-1);
        parcel.writeParcelable(CardNonce.fromJson("{'creditCards':[{'nonce':'n','description':'d','default':true,'type':'CreditCard',"
                + "'details':{'cardType':'Visa','lastTwo':'1','lastFour':'1'}}]}"), 0);
        parcel.writeString("data");
        parcel.setDataPosition(0);
        // Only request code 0x444 reaches the promise; the second test shows that another code is
        // ignored.
        result(0x444, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, DropInResult.CREATOR.createFromParcel(parcel)));
        // Even a successful result carries a canceled entry, with the text shown here.
        verify(promise).resolve(JavaOnlyMap.of("canceled", "The user didn't cancelled", "nonce", "n", "type", "Visa",
                "paymentDescription", "d", "isDefault", true, "deviceDataCollector", "data"));
    }

    @Test
    public void cancelResolvesOnceOtherResultsRejectOrAreIgnored() {
        context.onHostResume(activity);
        request();
        result(1, Activity.RESULT_CANCELED, null);
        verifyNoInteractions(promise);
        // Two cancels arrive, yet verify's default of exactly one call passes, so the second
        // cancel does not resolve again.
        result(0x444, Activity.RESULT_CANCELED, null);
        result(0x444, Activity.RESULT_CANCELED, null);
        verify(promise).resolve(JavaOnlyMap.of("canceled", "The user cancelled"));
        // A new request reuses the same promise; result code 1 with an EXTRA_ERROR exception
        // rejects, using its message as both code and message.
        request();
        result(0x444, 1, new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_ERROR", new Exception("No")));
        verify(promise).reject("No", "No");
        // With the host destroyed the context has no current activity, so the next request rejects
        // with NO_ACTIVITY and no result is needed.
        context.onHostDestroy();
        request();
        verify(promise).reject("NO_ACTIVITY", "There is no current activity");
    }
}
