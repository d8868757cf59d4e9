/*
 * Receives the cancel and dismiss notifications of an Android dialog.
 */
package app.check.callback;

import android.content.DialogInterface;

public interface DialogEventListener {
    void onCancel(DialogInterface dialog);

    void onDismiss(DialogInterface dialog);
}
