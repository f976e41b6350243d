// Stand-in for the in-app billing helper's ProductPriceInfo (com.funsol.iap.billing, not on Maven Central): the price of a product or subscription offer.
package com.funsol.iap.billing.model;

public final class ProductPriceInfo {

    private final float priceMicro;
    private final String price;
    private final String currencyCode;

    public ProductPriceInfo(float priceMicro, String price, String currencyCode) {
        this.priceMicro = priceMicro;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    /** Price in millionths of the currency unit; a float, so callers dividing by 1e6 keep the cents. */
    public float getPriceMicro() {
        return priceMicro;
    }

    /** Formatted for display, e.g. "$4.99". */
    public String getPrice() {
        return price;
    }

    /** ISO 4217 code, e.g. "USD". */
    public String getCurrencyCode() {
        return currencyCode;
    }
}
