/*
 * Declares the operations a caller can invoke on a product check session. fetchProducts reports
 * its outcome through the two callbacks instead of a return value, and onError takes an error
 * object as input.
 */
package app.check.callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tv.every.check.sdk.data.resource.entity.CheckProduct;
import tv.every.check.sdk.data.resource.entity.CheckSdkError;
import tv.every.check.sdk.data.resource.entity.CheckShare;

public interface CheckApi {
    void fetchProducts(Function1<? super CheckProduct[], Unit> products, Function0<Unit> error);

    void selectProduct(long product_id);

    void updateRecord(long callback, long callback__);

    void onError(CheckSdkError error);

    CheckShare getShare();

    void sendCoupon(long code, String message);

    void close();
}
