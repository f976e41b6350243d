// Stand-in for the in-app billing helper's error callback (com.funsol.iap.billing, not on Maven Central).
package com.funsol.iap.billing;

import com.funsol.iap.billing.model.ErrorType;

public interface BillingErrorListener {
    void handleError(ErrorType error);
}
