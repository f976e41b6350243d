// Stand-in for the in-app billing helper's ErrorType (com.funsol.iap.billing, not on Maven Central): what BillingHelper reports to its BillingErrorListener.
package com.funsol.iap.billing.model;

public enum ErrorType {
    CLIENT_NOT_READY,
    SERVICE_DISCONNECTED,
    PRODUCT_NOT_EXIST,
    USER_CANCELED,
    ACKNOWLEDGE_ERROR,
    BILLING_ERROR
}
