/*
 * Adds a URI-open notification and an onCreate that returns a string-integer pair to the dialog
 * cancel and dismiss callbacks.
 */
package app.check.callback;

import android.content.DialogInterface;
import android.net.Uri;

import kotlin.Pair;

public interface ExtendedDialogListener {
    void onCancel(DialogInterface dialog);

    void onUriOpened(Uri uri);

    void onDismiss(DialogInterface dialog);

    Pair<String, Integer> onCreate();
}
