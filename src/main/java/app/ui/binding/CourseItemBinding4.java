/*
 * Binds one course list row to a SelectableClassItem: header texts, a colored course-type tag, a
 * sold-out status label, an optional info block and five included tip rows that each show an icon
 * and a text. setItem, or a whole-object change of the item, sets dirty bit 0x1, and invalidateAll
 * sets 0x2. executeBindings takes and clears these bits under the lock, then works out the values
 * in passes, each adding local bits that pick the next branch. It then writes the views and
 * flushes the five tip bindings. Tip icons are written only on the 0x2 pass; tip texts and all row
 * views are written on either bit.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;

import app.course.SelectableClassItem;
import com.talmedor.app.student.BR;

/**
 * Extends ItemBinding3, from which it inherits the mItem field that setItem writes and
 * executeBindings reads.
 */
public class CourseItemBinding4 extends ItemBinding3  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, hosts five includes of layout_class_tip at binding slots 8 to 12; the
        // 13 matches the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_class_tip", "layout_class_tip", "layout_class_tip", "layout_class_tip", "layout_class_tip"},
                new int[] {8, 9, 10, 11, 12},
                new int[] {com.talmedor.app.student.R.layout.layout_class_tip, com.talmedor.app.student.R.layout.layout_class_tip, com.talmedor.app.student.R.layout.layout_class_tip, com.talmedor.app.student.R.layout.layout_class_tip, com.talmedor.app.student.R.layout.layout_class_tip});
        // Null means mapBindings maps no extra views by id alone, only the tagged and included
        // slots.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Only
     * bits 0x1 (item) and 0x2 (full refresh) are ever stored here; the higher bits exist only on
     * the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    /**
     * Child bindings of the included tip rows; their own pending work is flushed at the end of
     * executeBindings.
     */
    public final BaseTitleBinding tipClassNo;
    public final BaseTitleBinding tipDate;
    public final BaseTitleBinding tipTime;
    public final BaseTitleBinding tipTeacher;
    public final BaseTitleBinding tipAddress;
    public final TextView statusView;
    public final RectTextView tagView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView subjectView;
    public final LinearLayout extraLayout;
    public final TextView infoView;

    public CourseItemBinding4(DataBindingComponent bindingComponent, View view) {
        // The 1 is the single observed slot, index 0, that setItem registers the item on.
        super(bindingComponent, view, 1);
        // Returns 13 entries: slot 0 is the root layout, 1 to 7 the tagged views and 8 to 12 the
        // included tip bindings, matching the casts below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipClassNo = (BaseTitleBinding) bindings[8];
        // Registering each include as a contained binding makes it a child of this one, so its
        // rebinds are driven from this row.
        setContainedBinding(this.tipClassNo);
        this.tipDate = (BaseTitleBinding) bindings[9];
        setContainedBinding(this.tipDate);
        this.tipTime = (BaseTitleBinding) bindings[10];
        setContainedBinding(this.tipTime);
        this.tipTeacher = (BaseTitleBinding) bindings[11];
        setContainedBinding(this.tipTeacher);
        this.tipAddress = (BaseTitleBinding) bindings[12];
        setContainedBinding(this.tipAddress);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
        this.tagView = (RectTextView) bindings[2];
        this.tagView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.subjectView = (TextView) bindings[5];
        this.subjectView.setTag(null);
        this.extraLayout = (LinearLayout) bindings[6];
        this.extraLayout.setTag(null);
        this.infoView = (TextView) bindings[7];
        this.infoView.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // Schedules a first full pass on 0x2, so icons and texts are written even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void setItem(SelectableClassItem item) {
        // Moves observation slot 0 to the new item so its change notifications reach
        // onFieldChange; a null item only drops the old listener.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings rather than running it at once, so several changes can share
        // one pass.
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together, so a change arriving during the pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectableClassItem item = this.mItem;
        // Either 0x1 or 0x2 makes every item-derived value be recomputed.
        long itemFlags = dirtyFlags & 0x3L;
        String itemSubjectName;
        String itemClassName;
        String itemTime;
        String itemClassNo;
        String itemAddress;
        String itemTeacher;
        String itemDate;
        int itemBaseType;
        int extraVisibility;
        int statusVisibility;
        boolean offline;
        String itemName;
        String itemInfo;

        if (itemFlags != 0L) {
            boolean itemWrong;
            // A null item leaves all texts null and the type at 0, which the checks below treat as
            // offline, so an empty row still shows the offline tag.
            if (item != null) {
                itemName = item.getGradeName();
                itemWrong = item.getStockEmpty();
                itemClassNo = item.getClassNumber();
                itemTime = item.getTimeDesc();
                itemTeacher = item.getTeacherName();
                itemAddress = item.getRoomName();
                itemDate = item.getDateRange();
                itemInfo = item.getVideoHint();
                itemClassName = item.getClassName();
                itemBaseType = item.getCourseType();
                itemSubjectName = item.getSubjectName();
            } else {
                itemClassName = null;
                itemSubjectName = null;
                itemDate = null;
                itemInfo = null;
                itemTeacher = null;
                itemAddress = null;
                itemClassNo = null;
                itemTime = null;
                itemName = null;
                itemBaseType = 0;
                itemWrong = false;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= itemWrong ? 0x20000L : 0x10000L;
            }
            extraVisibility = View.GONE;
            // getStockEmpty alone decides the status label: true shows it, false hides it.
            statusVisibility = itemWrong ? View.VISIBLE : View.GONE;
            // The info block is shown only for a non-empty video hint; a null or empty hint keeps
            // it GONE.
            boolean infoEmpty = TextUtils.isEmpty(itemInfo);
            // base type 0 is an offline course
            offline = itemBaseType == 0;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= infoEmpty ? 0x8000L : 0x4000L;
            }
            // Type 0 marks 0x80 and 0x800; any other type marks 0x40 and 0x400, which open the
            // online and tag passes below.
            if ((dirtyFlags & 0x3L) != 0L) {
                if (offline) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            if (!infoEmpty) {
                extraVisibility = View.VISIBLE;
            }
        } else {
            itemClassName = null;
            itemSubjectName = null;
            itemDate = null;
            itemInfo = null;
            itemTeacher = null;
            itemAddress = null;
            itemClassNo = null;
            itemTime = null;
            itemName = null;
            itemBaseType = 0;
            extraVisibility = 0;
            statusVisibility = 0;
            offline = false;
        }
        boolean online;
        // Reached only for non-offline types: type 1 adds 0x20 and 0x2000, any other type adds
        // 0x10 and 0x1000, which select the double-teacher or video pass next.
        if ((dirtyFlags & 0x440L) != 0L) {
            if (item != null) {
                itemBaseType = item.getCourseType();
            }
            online = itemBaseType == 1;
            if ((dirtyFlags & 0x400L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            online = false;
        }
        int tagColor;
        String tagText;
        // For types other than 0 and 1, type 2 gets orange with the double-teacher text and every
        // other type dark blue with the video text. Example: type 3 collects 0x40, 0x400, 0x10 and
        // 0x1000, so tagColor ends as dark blue and tagText as the video string.
        if ((dirtyFlags & 0x1010L) != 0L) {
            boolean doubleTeacher = itemBaseType == 2;
            if ((dirtyFlags & 0x10L) != 0L) {
                dirtyFlags |= doubleTeacher ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                dirtyFlags |= doubleTeacher ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                tagColor = ViewDataBinding.getColorFromResource(this.tagView,
                        doubleTeacher ? R.color.color_orange : R.color.color_dark_blue);
            } else {
                tagColor = 0;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (doubleTeacher) {
                    tagText = this.tagView.getResources().getString(R.string.course_type_double_teacher);
                } else {
                    tagText = this.tagView.getResources().getString(R.string.course_type_video);
                }
            } else {
                tagText = null;
            }
        } else {
            tagColor = 0;
            tagText = null;
        }
        // Type 1 overrides the color with yellow. When 0x400 is clear (type 0), the color is reset
        // to 0 before the offline step picks it.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (online) {
                tagColor = ViewDataBinding.getColorFromResource(this.tagView, R.color.color_yellow);
            }
        } else {
            tagColor = 0;
        }
        // Likewise type 1 takes the online text, and without 0x40 the text is cleared.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (online) {
                tagText = this.tagView.getResources().getString(R.string.course_type_online);
            }
        } else {
            tagText = null;
        }
        long bindFlags = dirtyFlags & 0x3L;
        String tagLabel;
        if (bindFlags != 0L) {
            // Offline takes priority: type 0 shows the offline label on the them color, while
            // other types keep the label from above. Example: type 1 ends with the online text on
            // yellow.
            tagLabel = offline ? this.tagView.getResources().getString(R.string.course_type_offline) : tagText;
            if (offline) {
                tagColor = ViewDataBinding.getColorFromResource(this.tagView, R.color.them);
            }
        } else {
            tagLabel = null;
            tagColor = 0;
        }
        // 0x2 is only set by invalidateAll: the tip icons are bound once
        if ((dirtyFlags & 0x2L) != 0L) {
            this.tipClassNo.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_class_no));
            this.tipDate.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_data));
            this.tipTime.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_time_gray));
            this.tipTeacher.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_teacher));
            this.tipAddress.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_address));
        }
        // Every row view is rewritten on 0x1 or 0x2, so setting an item refreshes all of them at
        // once; the tag background is a new ColorDrawable on each pass.
        if (bindFlags != 0L) {
            this.tipClassNo.setText(itemClassNo);
            this.tipDate.setText(itemDate);
            this.tipTime.setText(itemTime);
            this.tipTeacher.setText(itemTeacher);
            this.tipAddress.setText(itemAddress);
            this.statusView.setVisibility(statusVisibility);
            this.tagView.setBackground(new ColorDrawable(tagColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, tagLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemClassName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectView, itemSubjectName);
            this.extraLayout.setVisibility(extraVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, itemInfo);
        }
        // Runs the tip bindings after their setIcon and setText calls, so their views update in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.tipClassNo);
        ViewDataBinding.executeBindingsOn(this.tipDate);
        ViewDataBinding.executeBindingsOn(this.tipTime);
        ViewDataBinding.executeBindingsOn(this.tipTeacher);
        ViewDataBinding.executeBindingsOn(this.tipAddress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tipClassNo.hasPendingBindings()) {
            return true;
        }
        if (tipDate.hasPendingBindings()) {
            return true;
        }
        if (tipTime.hasPendingBindings()) {
            return true;
        }
        if (tipTeacher.hasPendingBindings()) {
            return true;
        }
        if (tipAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than adding to them, then invalidates each
                // tip so they refresh too.
                mDirtyFlags = 0x2L;
        }
        tipClassNo.invalidateAll();
        tipDate.invalidateAll();
        tipTime.invalidateAll();
        tipTeacher.invalidateAll();
        tipAddress.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SelectableClassItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem(fieldId);
    }
    /**
     * Only a whole-object change (BR._all) marks the item dirty; a change to a single property
     * returns false and causes no rebind here.
     */
    public final boolean onChangeItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tipClassNo.setLifecycleOwner(lifecycleOwner);
        tipDate.setLifecycleOwner(lifecycleOwner);
        tipTime.setLifecycleOwner(lifecycleOwner);
        tipTeacher.setLifecycleOwner(lifecycleOwner);
        tipAddress.setLifecycleOwner(lifecycleOwner);
    }
}
