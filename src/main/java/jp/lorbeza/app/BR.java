/*
 * Maps each bindable property name to the int id that generated binding classes and
 * notifyPropertyChanged calls use. The ids are not contiguous, and no two names here share an id.
 */
package jp.lorbeza.app;

/** Ids of the bindable properties, as the data-binding compiler numbers them for the app's bindings. */
public class BR {
  /**
   * _all, 0, is the data-binding id for "every property changed": notifyPropertyChanged with it
   * makes bindings re-read all their bound properties at once.
   */
  public static final int _all = 0;
  public static final int activity = 150;
  public static final int activityHandler = 151;
  public static final int campaignActive = 8;
  public static final int charges = 152;
  public static final int dialogData = 153;
  public static final int duringSelected = 137;
  public static final int errorMessage = 47;
  public static final int errorMessage2 = 50;
  public static final int errorVisibility = 52;
  public static final int eventHandler = 154;
  public static final int fragment = 155;
  public static final int fragmentHandler = 156;
  public static final int gift = 157;
  public static final int infoVisibility = 67;
  public static final int information = 66;
  public static final int itemCount = 61;
  public static final int itemDetail = 158;
  public static final int items = 74;
  public static final int keyword2 = 75;
  public static final int layoutDrawable = 122;
  public static final int listVisibility = 72;
  public static final int live = 77;
  public static final int loaded = 48;
  public static final int loading = 104;
  public static final int loading2 = 142;
  public static final int progressVisibility = 99;
  public static final int progressVisibility2 = 121;
  public static final int progressVisible = 109;
  public static final int shopData = 159;
  public static final int shops = 119;
  public static final int shopsVisibility = 118;
  public static final int tag = 160;
  public static final int tagInfo = 161;
  public static final int tagSub = 162;
  /**
   * Similar names are separate properties with separate ids: errorMessage and errorMessage2,
   * loading and loading2, progressVisibility and progressVisibility2.
   */
  public static final int viewModel = 131;
}
