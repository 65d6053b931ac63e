// Stands in for the pay/sign-in SDK's screen (com.obrilor.sdk.internal.ui.BaseActivity), started with op "login"
// or "pay". Sign-in and billing are not rebuilt: once in front, it answers the listeners PayState holds and closes.
// "login" answers cancelled; "pay" answers unpaid (a failure to the PayListener and the ActionListener).
package com.obrilor.sdk.internal.ui;

import android.app.Activity;

import com.obrilor.sdk.account.R;
import com.obrilor.sdk.api.ErrorCodes;
import com.obrilor.sdk.api.PayOrderData;
import com.obrilor.sdk.api.callback.AccountListener;
import com.obrilor.sdk.api.callback.ActionListener;
import com.obrilor.sdk.api.callback.PayListener;
import com.obrilor.sdk.internal.PayState;

public class BaseActivity extends Activity {

    /** Bills an order: the transaction id, or null when unpaid. */
    interface Billing {
        String pay(PayOrderData order);
    }

    /** Nothing is billed here: always unpaid. Only a test (same package) replaces it. */
    static Billing billing = new Billing() {
        @Override
        public String pay(PayOrderData order) {
            return null;
        }
    };

    private boolean answered;

    @Override
    protected void onResume() {
        super.onResume();
        if (answered) {
            return;
        }
        answered = true;
        if ("pay".equals(getIntent().getStringExtra("op"))) {
            answerPay();
        } else {
            AccountListener listener = PayState.INSTANCE.getAccountListener();
            if (listener != null) {
                listener.onError(ErrorCodes.ERROR_CANCELLED, getString(R.string.sdk_login_unavailable));
            }
        }
        PayState.INSTANCE.clear();
        finish();
    }

    private void answerPay() {
        PayListener payListener = PayState.INSTANCE.getPayListener();
        ActionListener resultListener = PayState.INSTANCE.getResultListener();
        String transactionId = billing.pay((PayOrderData) getIntent().getSerializableExtra("data"));
        if (transactionId != null) {
            if (payListener != null) {
                payListener.onSuccess(transactionId);
            }
            if (resultListener != null) {
                resultListener.onSuccess(transactionId);
            }
            return;
        }
        String message = getString(R.string.sdk_pay_unpaid);
        if (payListener != null) {
            payListener.onError(ErrorCodes.ERROR_ABORTED, message);
        }
        if (resultListener != null) {
            resultListener.onError(ErrorCodes.ERROR_ABORTED, message);
        }
    }
}
