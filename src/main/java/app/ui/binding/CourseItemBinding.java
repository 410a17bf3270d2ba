/*
 * Binds one selectable course row to a SelectableClassItem: it pushes title, timing, status, price
 * and remark texts, text colors, visibilities, the check icon and two click listeners into the
 * mapped views, and hands the item to the included content binding. A long of dirty bits records
 * what changed: bit 1 for a new item or a whole-object change, bit 2 for a change to its check
 * field, and bit 4 for invalidateAll. setData, onItemChanged and invalidateAll set those bits and
 * request a rebind. executeBindings later takes and clears them and refreshes only the views the
 * taken bits cover, ORing in higher bits while it picks branches so later steps in the same pass
 * know which case applied.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.course.SelectableClassItem;
import app.course.Toggleable;
import com.talmedor.app.student.R;
import com.talmedor.bean.order.ClassDetailBase;
import com.talmedor.comment.view.RectTextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class CourseItemBinding extends ImageRowBinding {
    /**
     * Twelve view slots; item_course_content is included under slot 0 and its binding lands in
     * slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * llTitle is mapped to slot 11, which the constructor hands to the superclass as its
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView1;
    public final TextView mboundView10;
    public final RectTextView mboundView11;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;
    public final LinearLayout mboundView8;
    public final ItemBinding3 content;
    /**
     * Both listeners are created on first need in executeBindings and then reused, with their
     * value swapped to the currently bound item on each full pass.
     */
    public CourseItemClickListener mAppCourseItemViewCourseItemClickListener;
    public CourseItemToggleListener mAppCourseItemViewCourseItemToggleListener;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"item_course_content"}, new int[]{10}, new int[]{R.layout.item_course_content});
        (sViewsWithIds = new SparseIntArray()).put(R.id.llTitle, 11);
    }

    public CourseItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree into 12 slots using sIncludes and sViewsWithIds; the
        // private constructor then picks views out by slot index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private CourseItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slots 2, 11 and 7 go to the superclass; by type, slot 2 is the ImageView used below as
        // iconImage and slot 7 the TextView used as nameText.
        super(dataBindingComponent, view, 1, (ImageView) objects[2], (LinearLayout) objects[11], (TextView) objects[7]);
        // -1 marks every bit until invalidateAll at the end replaces it with 4, which lies in both
        // masks 5 and 7, so the first executeBindings is a full pass.
        this.mDirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.content = (ItemBinding3) objects[10];
        // Registering content as a contained binding lets it share this binding's lifecycle;
        // hasPendingBindings and invalidateAll also consult it.
        this.setContainedBinding(this.content);
        this.mboundView1 = (RelativeLayout) objects[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) objects[3];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RectTextView) objects[4];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) objects[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objects[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) objects[8];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) objects[9];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) objects[0];
        this.mboundView8.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mdf;
        // Copying and clearing the flags together under the lock means a change flagged during the
        // pass schedules another pass instead of being lost.
        synchronized (this) {
            mdf = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SelectableClassItem item = this.data;
        String title = null;
        String bookPrice = null;
        String status = null;
        String timing = null;
        String text = null;
        ArrayList tags = null;
        boolean checkable = false;
        boolean clickable = false;
        boolean showTags = false;
        boolean disabled = false;
        int intCheckBoxVisible = 0;
        int bookPriceVisible = 0;
        int tagsVisible = 0;
        int statusVisible = 0;
        int contentVisible = 0;
        int titleColor = 0;
        int statusColor = 0;
        int pendingColor = 0;
        CourseItemToggleListener toggleListen = null;
        CourseItemClickListener contentClickListen = null;

        // Mask 7 is any dirty bit; mask 5 (bits 1 and 4) means the item or everything changed. Bit
        // 2 alone, a check change, skips the text and visibility work and only refreshes the check
        // icon.
        if ((mdf & 7L) != 0L) {
            if ((mdf & 5L) != 0L) {
                boolean isSelected = false;
                // With a null item every value keeps its default: checkable false hides the icon,
                // texts stay null, selectable false gives gray colors and the disabled check
                // drawable.
                if (item != null) {
                    title = item.getQuarterLabel();
                    bookPrice = item.getAllBookPriceText();
                    toggleListen = this.mAppCourseItemViewCourseItemToggleListener;
                    if (toggleListen == null) {
                        toggleListen = new CourseItemToggleListener();
                        this.mAppCourseItemViewCourseItemToggleListener = toggleListen;
                    }
                    toggleListen.value = item;
                    status = item.getBookPriceText();
                    checkable = item.getSelectable();
                    tags = item.getChildItems();
                    timing = item.getHourText();
                    text = item.getRenewText();
                    isSelected = item.getSelected();
                    contentClickListen = this.mAppCourseItemViewCourseItemClickListener;
                    if (contentClickListen == null) {
                        contentClickListen = new CourseItemClickListener();
                        this.mAppCourseItemViewCourseItemClickListener = contentClickListen;
                    }
                    contentClickListen.value = item;
                    clickable = item.getClickable();
                    showTags = item.getHasDetailInfos();
                }

                if ((mdf & 5L) != 0L) {
                    mdf |= checkable ? 1048576L : 524288L;
                }

                if ((mdf & 5L) != 0L) {
                    mdf |= isSelected ? 262144L : 131072L;
                }

                if ((mdf & 5L) != 0L) {
                    mdf |= showTags ? 64L | 4194304L : 32L | 2097152L;
                }

                // A status equal to the pending string makes mboundView3 INVISIBLE, so it keeps
                // its space; a null status never matches.
                boolean isPending = this.mboundView3.getResources().getString(R.string.pending).equals(status);
                intCheckBoxVisible = checkable ? View.VISIBLE : View.GONE;
                bookPriceVisible = isSelected ? View.VISIBLE : View.GONE;
                tagsVisible = showTags ? View.VISIBLE : View.GONE;
                if ((mdf & 5L) != 0L) {
                    mdf |= isPending ? 65536L : 32768L;
                }

                // Example: one child item gives singleItem true and mboundView1 GONE; a null list,
                // zero items or three items all leave it VISIBLE.
                int itemCount = tags != null ? tags.size() : 0;
                statusVisible = isPending ? View.INVISIBLE : View.VISIBLE;
                boolean singleItem = itemCount == 1;
                if ((mdf & 5L) != 0L) {
                    mdf |= singleItem ? 16777216L : 8388608L;
                }

                contentVisible = singleItem ? View.GONE : View.VISIBLE;
            }

            // selectable is read outside the mask-5 branch so a check-only pass still knows
            // whether the row is disabled.
            boolean selectable = false;
            if (item != null) {
                selectable = item.getSelectable();
            }

            if ((mdf & 5L) != 0L) {
                mdf |= selectable ? 16L | 4096L | 16384L : 8L | 2048L | 8192L;
            }

            if ((mdf & 5L) != 0L) {
                // Colors are recomputed only on full passes: yellow or text_content while
                // selectable, text_gray otherwise.
                statusColor = selectable ? getColorFromResource(this.mboundView4, R.color.color_yellow) : getColorFromResource(this.mboundView4, R.color.text_gray);
                pendingColor = selectable ? getColorFromResource(this.mboundView3, R.color.color_yellow) : getColorFromResource(this.mboundView3, R.color.text_gray);
                titleColor = selectable ? getColorFromResource(this.mboundView10, R.color.text_content) : getColorFromResource(this.mboundView10, R.color.text_gray);
            }

            disabled = !selectable;
            // Bit 512 marks an enabled row and gates the checked/unchecked drawable below; 1024
            // marks a disabled one.
            if ((mdf & 7L) != 0L) {
                if (disabled) {
                    mdf |= 1024L;
                } else {
                    mdf |= 512L;
                }
            }
        }

        // Bit 2097152 is set only when showTags is false, so the remark's emptiness is checked
        // only when tags do not already hide it.
        boolean textEmpty = (mdf & 2097152L) != 0L ? TextUtils.isEmpty(text) : false;

        Drawable checkDrawable = null;
        // Example: an enabled row with isChecked true gets ic_choose_check, and with isChecked
        // false gets ic_choose.
        if ((mdf & 512L) != 0L) {
            boolean checked = false;
            if (item != null) {
                checked = item.isChecked();
            }

            if ((mdf & 512L) != 0L) {
                mdf |= checked ? 67108864L : 33554432L;
            }

            checkDrawable = getDrawableFromResource(this.iconImage, checked ? R.drawable.ic_choose_check : R.drawable.ic_choose);
        }

        if ((mdf & 7L) != 0L) {
            // A disabled row overrides whatever was picked with ic_choose_disable, whatever its
            // checked state.
            if (disabled) {
                checkDrawable = getDrawableFromResource(this.iconImage, R.drawable.ic_choose_disable);
            }
        } else {
            checkDrawable = null;
        }

        // The remark text is hidden while tags are shown or when it is empty
        int textVisible = 0;
        if ((mdf & 5L) != 0L) {
            boolean hideText = true;
            if (!showTags) {
                hideText = textEmpty;
            }

            if ((mdf & 5L) != 0L) {
                mdf |= hideText ? 256L : 128L;
            }

            textVisible = !hideText ? View.VISIBLE : View.GONE;
        }

        if ((mdf & 7L) != 0L) {
            // Runs on check-only passes too, which is how a check change reaches the icon without
            // a full rebind.
            this.iconImage.setImageDrawable(checkDrawable);
        }

        if ((mdf & 5L) != 0L) {
            this.iconImage.setVisibility(intCheckBoxVisible);
            this.content.setItem(item);
            // mboundView8 (slot 0) opens the detail through toggleListen and is clickable per
            // getClickable; mboundView1 runs selection through contentClickListen and is clickable
            // per getSelectable.
            this.mboundView8.setOnClickListener(toggleListen);
            this.mboundView8.setClickable(clickable);
            this.mboundView1.setVisibility(contentVisible);
            this.mboundView1.setOnClickListener(contentClickListen);
            this.mboundView1.setClickable(checkable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, title);
            this.mboundView10.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, timing);
            this.mboundView3.setTextColor(pendingColor);
            this.mboundView3.setVisibility(statusVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, status);
            this.mboundView4.setTextColor(statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text);
            this.mboundView5.setVisibility(textVisible);
            // ViewUtils.inflateItems fills mboundView6 from the tags list, while its visibility
            // follows getHasDetailInfos rather than the list size.
            ViewUtils.inflateItems(this.mboundView6, tags);
            this.mboundView6.setVisibility(tagsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bookPrice);
            this.nameText.setVisibility(bookPriceVisible);
        }

        // Runs the included content binding's pending work after setItem so it renders in the same
        // pass.
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 already falls in masks 5 and 7, so it covers whatever
            // bits 1 and 2 asked for.
            this.mDirtyFlags = 4L;
        }
        this.content.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration 0, the bound item set in setData, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged(fieldId);
    }

    public final boolean onItemChanged(int fieldId) {
        // BR._all requests a full item refresh, BR.check only the icon refresh; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.check) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setData(SelectableClassItem item) {
        // updateRegistration(0, item) moves observation to the new item, so its later field
        // changes arrive in onFieldChange with id 0.
        this.updateRegistration(0, item);
        this.data = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            this.setData((SelectableClassItem) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Attached to mboundView1; value is assigned during binding before the listener is set. It
     * acts only while the item is selectable and has an onItemSelect callback, passing the item
     * and its class detail.
     */
    public static class CourseItemClickListener implements View.OnClickListener {
        public SelectableClassItem value;

        @Override
        public void onClick(View view) {
            SelectableClassItem current = this.value;
            if (current.getSelectable()) {
                Function2<Toggleable, ClassDetailBase, Unit> onItemSelect = current.getOnItemSelect();
                if (onItemSelect != null) {
                    onItemSelect.invoke(current, current.getClassDetail());
                }
            }
        }
    }

    /**
     * Attached to mboundView8; it calls openDetail on the item stored at the last full pass.
     */
    public static class CourseItemToggleListener implements View.OnClickListener {
        public SelectableClassItem value;

        @Override
        public void onClick(View view) {
            this.value.openDetail();
        }
    }
}
