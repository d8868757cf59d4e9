// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation; every served version is built on the old
// support library, android.support.*, which is not on this class path): com.aurelhubert.ahbottomnavigation.AHBottomNavigation.
// A bottom bar that lays its items out side by side (icon, title, badge), tints the selected one with the accent
// colour, asks the OnTabSelectedListener on a tap or setCurrentItem, and shows a notification text as a badge.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AHBottomNavigation extends LinearLayout {

    public static final int CURRENT_ITEM_NONE = -1;

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /** @return whether the tab may become the selected one */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private int notificationBackgroundColor = Color.RED;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setMinimumHeight(dp(56));
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add("");
        refresh();
    }

    /** Rebuilds the item views from the items, the selection, the colours and the badges. */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addView(createItemView(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private View createItemView(final int position) {
        AHBottomNavigationItem item = items.get(position);
        boolean selected = position == currentItem;
        int color = selected ? accentColor : inactiveColor;

        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setOnClickListener(v -> setCurrentItem(position, true));

        FrameLayout iconFrame = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        Drawable drawable = item.getDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTint(color);
            icon.setImageDrawable(drawable);
        }
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));

        String notification = notifications.get(position);
        if (notification != null && !notification.isEmpty()) {
            TextView badge = new TextView(getContext());
            badge.setText(notification);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(8));
            background.setColor(notificationBackgroundColor);
            badge.setBackground(background);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        }
        cell.addView(iconFrame, new LayoutParams(dp(40), dp(28)));

        boolean showTitle = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
        if (showTitle) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(color);
            // as the library: titles forced on more than 3 items take its smaller "forced" sizes (11/10 sp)
            boolean forced = titleState == TitleState.ALWAYS_SHOW && items.size() > 3;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, forced ? (selected ? 11 : 10) : (selected ? 14 : 12));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            cell.addView(title);
        }
        return cell;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Selects the item. With useCallback the listener is told first (wasSelected when it is the current one) and may
     * refuse the change by returning false.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position >= items.size() || position < CURRENT_ITEM_NONE) {
            return;
        }
        if (position == currentItem) {
            if (tabSelectedListener != null && useCallback) {
                tabSelectedListener.onTabSelected(position, true);
            }
            return;
        }
        if (tabSelectedListener != null && useCallback && !tabSelectedListener.onTabSelected(position, false)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /** Shows the text as a badge on the item; an empty text removes it. */
    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition > items.size() - 1) {
            throw new IndexOutOfBoundsException(String.format(Locale.US,
                    "The position (%d) is out of bounds compared to the number of items (%d)", itemPosition, items.size()));
        }
        notifications.set(itemPosition, title == null ? "" : title);
        refresh();
    }

    public void setNotificationBackgroundColor(int color) {
        notificationBackgroundColor = color;
        refresh();
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public int getInactiveColor() {
        return inactiveColor;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public TitleState getTitleState() {
        return titleState;
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
