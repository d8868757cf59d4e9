/*
 * Declares typed handles for a loading layout: a container, a text view and a Lottie animation
 * view. The constructor assigns each one once and exposes it as a public final field, and the
 * class binds no variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLoadingBinding extends ViewDataBinding {
  public final LinearLayout loadingLayout;

  public final AppCompatTextView loadingText;

  public final LottieAnimationView loadingAnimation;

  protected LottieLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, AppCompatTextView loadingText,
      LottieAnimationView loadingAnimation) {
    // The base class receives the root view and the local field count before the three view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.loadingAnimation = loadingAnimation;
  }
}
