package app.check.callback;

/**
 * Told when the live-comment user was deactivated from the nickname dialog, so the app can close
 * the screen.
 */
public interface OnConfirmListener {
    void onConfirm();
}
