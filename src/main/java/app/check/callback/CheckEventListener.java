/*
 * Declares one callback per kind of logged event: a generic live event, live viewing and leaving,
 * product views and selections, picture-in-picture start and end, and banner shows and taps. Each
 * callback takes its own event class, so an implementation must provide all nine handlers.
 */
package app.check.callback;

import app.check.event.BannerShowEvent;
import app.check.event.BannerTapEvent;
import app.check.event.LiveEvent;
import app.check.event.LiveLeaveEvent;
import app.check.event.LiveViewEvent;
import app.check.event.ProductSelectEvent;
import app.check.event.PipEndEvent;
import app.check.event.PipStartEvent;
import app.check.event.ProductViewEvent;

public interface CheckEventListener {
    void onLiveEventLog(LiveEvent event);

    void onLiveProductSelectLog(ProductSelectEvent event);

    void onLiveLeaveLog(LiveLeaveEvent event);

    void onPiPStartLog(PipStartEvent event);

    void onBannerShowLog(BannerShowEvent event);

    void onLiveViewLog(LiveViewEvent event);

    void onPiPEndLog(PipEndEvent event);

    void onBannerTapLog(BannerTapEvent event);

    void onLiveProductViewLog(ProductViewEvent event);
}
