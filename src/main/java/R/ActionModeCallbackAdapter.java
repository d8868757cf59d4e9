/*
 * Adapts the platform's floating action mode callback to an Analytics object, forwarding each
 * lifecycle call to it and converting its floating-point content bounds into the integer Rect the
 * framework asks for.
 */
package R;

import geometry.Bounds;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackAdapter extends ActionMode.Callback2 {
          private final Analytics callback;
          public ActionModeCallbackAdapter(Analytics callback){
                this.callback=callback;
          }

          @Override
          public void onGetContentRect(ActionMode mode, View view, Rect outRect){
                Bounds bounds=callback.getContentRect();
                if(outRect!=null){
                      // Each float edge is cast to int, which truncates toward zero, so a left of
                      // 10.7 becomes 10 and a right of 99.9 becomes 99.
                      outRect.set((int)bounds.getLeft(),(int)bounds.getTop(),(int)bounds.getRight(),(int)bounds.getBottom());
                }
          }

          @Override
          public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem){
                return callback.onActionItemClicked(mode,menuItem);
          }

          @Override
          public boolean onCreateActionMode(ActionMode mode, Menu menu){
                return callback.onCreateActionMode(mode,menu);
          }

          @Override
          public void onDestroyActionMode(ActionMode mode){
                // The mode argument is dropped because the delegate's destroy hook takes no
                // parameters.
                callback.onDestroyActionMode();
          }

          @Override
          public boolean onPrepareActionMode(ActionMode mode, Menu menu){
                return callback.onPrepareActionMode(mode,menu);
          }
}
