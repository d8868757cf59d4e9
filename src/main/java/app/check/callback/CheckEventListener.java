package app.check.callback;

import checkevent.BannerShowEvent;
import checkevent.BannerTapEvent;
import checkevent.LiveEvent2;
import checkevent.LiveLeaveEvent;
import checkevent.LiveViewEvent;
import checkevent.LoginEvent;
import checkevent.PipEndEvent;
import checkevent.PipStartEvent;
import checkevent.ProductViewEvent;

/**
 * Each callback receives exactly one event object. The parameter type fixes its event class; the
 * method name does not imply it.
 */
public interface CheckEventListener {
    void onSessionStart(LiveEvent2 event);

    void onLoginSucceeded(LoginEvent event);

    void onPurchaseCompleted(LiveLeaveEvent event);

    void onShareOpened(PipStartEvent event);

    void onCouponApplied(BannerShowEvent event);

    void onProductSelected(LiveViewEvent event);

    void onSdkError(PipEndEvent event);

    void onSessionEnd(BannerTapEvent event);

    void onRecordUpdated(ProductViewEvent event);
}
