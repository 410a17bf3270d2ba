/*
 * Lays out tag views left to right in rows, moving a tag to the next row when it would pass the
 * right padding, and reports a click on a tag with its text. setTags rebuilds the children through
 * createTag. onMeasure and onLayout then walk the visible children with the same wrapping rule, so
 * the row breaks found while measuring are the ones used when placing. The spacing fields are read
 * on each pass, so a change takes effect at the next layout.
 */
package com.talmedor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签组：把一组文字标签按行排开，排不下时换行；点击标签时回调它的文字.
 */
public class TagGroup extends ViewGroup {

    /**
     * 标签点击回调
     */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Read when a tag is clicked, not when it is created, so a listener set after setTags still
     * gets clicks; null means clicks do nothing.
     */
    public OnTagClickListener onTagClickListener;
    /**
     * Gaps between tags and between rows, in pixels.
     */
    public int horizontalSpacing;
    public int verticalSpacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Replaces the tags with these texts, in order; empty texts are left out.
     */
    public void setTags(List<String> tags) {
        // The previous tags are always dropped first, so a null list leaves the group empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag != null && !tag.isEmpty()) {
                addView(createTag(tag));
            }
        }
    }

    private TextView createTag(final String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF666666);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp(1) / 2 is integer division, so at density 1 it is 0 and max keeps the stroke at 1 px;
        // at density 3 it is 1 px.
        background.setStroke(Math.max(1, dp(1) / 2), 0xFFDDDDDD);
        background.setCornerRadius(dp(14));
        view.setBackground(background);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(text);
                }
            }
        });
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the row never wraps, so every tag lands in one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A tag may be at most as wide as the space between the paddings, so one very long tag
            // is narrowed to fit a row.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxRight - getPaddingLeft()), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // a tag that does not fit starts a new row, unless it is the first of its row
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w;
            // widest is taken before the spacing is added, so no trailing gap counts toward the
            // width. Example: 300 px wide, no padding, spacing 16, three tags of 100: the second
            // ends at 216, the third would end at 332 and starts row two, and widest stays 216.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingBottom();
        // An exact width is kept as given; an at-most width shrinks to the widest row plus right
        // padding, capped at the limit; an unspecified width takes the widest row.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given instead of the measure spec, and repeats the measure pass
        // step by step with the measured child sizes.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
