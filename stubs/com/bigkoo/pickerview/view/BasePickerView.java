// Stands in for Android-PickerView (com.bigkoo.pickerview): BasePickerView, showing and closing a picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * A picker laid over a view (the activity's content, or the decor view given) or shown as a
 * dialog. Its content sits in a container inside a full-size, dimmed FrameLayout: at the bottom
 * when laid over a view, in the middle in a dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private Dialog dialog;
    private boolean showing;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM));
    }

    /** The container of the picker's content; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * Unlike Android-PickerView, whose isShowing always returns false for a picker shown as a
     * dialog, this stub returns the flag that show sets in both modes, so a check before showing
     * gives a different answer here.
     */
    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (showing) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(rootView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setCancelable(mPickerOptions.cancelable);
                dialog.setOnDismissListener(d -> onClosed());
            }
            dialog.show();
        } else {
            ViewGroup parent = decorView();
            if (parent == null) {
                return;
            }
            parent.addView(rootView);
        }
        showing = true;
        if (withAnim) {
            TranslateAnimation slide = new TranslateAnimation(0, 0, 300, 0);
            slide.setDuration(200);
            contentContainer.startAnimation(slide);
        }
    }

    /**
     * When the picker is laid over a view, this stub removes it at once; the library first plays
     * its slide-out animation and removes the view only when that ends, so there the onDismiss
     * listener is called later.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss(); // onClosed follows through the dialog's listener
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        onClosed();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    private void onClosed() {
        if (!showing) {
            return;
        }
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private ViewGroup decorView() {
        if (mPickerOptions.decorView != null) {
            return mPickerOptions.decorView;
        }
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(android.R.id.content);
        }
        return null;
    }

    /**
     * The built-in content: a bar with cancel and confirm, above a row for the wheels. Returns the
     * row; confirm runs onConfirm with the confirm view.
     */
    protected LinearLayout buildDefaultContent(final View.OnClickListener onConfirm) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barButton(mPickerOptions.textContentCancel, Gravity.START | Gravity.CENTER_VERTICAL);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = barButton(mPickerOptions.textContentConfirm, Gravity.END | Gravity.CENTER_VERTICAL);
        confirm.setOnClickListener(onConfirm);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1f));
        column.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        column.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(column);
        return wheels;
    }

    /** A wheel of the given labels, added to the row with an equal share of its width. */
    protected NumberPicker addWheel(LinearLayout row) {
        // The wheels here are Android's NumberPicker rather than the library's own WheelView, so
        // they look and scroll differently from the real picker's wheels.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Sets the wheel's labels and keeps its position inside them. */
    protected static void setLabels(NumberPicker wheel, String[] labels, int position) {
        String[] shown = labels.length == 0 ? new String[]{""} : labels;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(position, shown.length - 1)));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private TextView barButton(String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF057DFF);
        button.setGravity(gravity);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }
}
