package app.check.callback;

import K5.k_2;

import V5.a_2;
import V5.l_2;

import tv.every.check.sdk.data.resource.entity.CheckProduct;
import tv.every.check.sdk.data.resource.entity.CheckSdkError;
import tv.every.check.sdk.data.resource.entity.CheckShare;

/**
 * The channel and its result types are fixed by these signatures; implementations decide what each
 * call does.
 */
public interface CheckApi {
    /**
     * Products and failure come back through the two callbacks rather than a return value, so
     * callers must handle both paths.
     */
    void fetchProducts(l_2<? super CheckProduct[], k_2> products, a_2<k_2> error);

    void selectProduct(long product_id);

    void updateRecord(long callback, long callback__);

    void onError(CheckSdkError error);

    CheckShare getShare();

    void sendCoupon(long code, String message);

    void close();
}
