/*
 * Binds a ClassCourseItem to a course row showing a divider, a coloured tag and the class name.
 * setBean and onChangeBean set bits in mDirtyFlags and request a rebind. executeBindings clears
 * them under the lock. When bit 0x1 (item replaced or all properties changed) or 0x2 (full
 * refresh) is set, it recomputes every view from the item's class name, course type and select
 * state. A course type of -1 shows the divider and hides the tag, and a select state of 2 switches
 * the tag to the special text and colour.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.course.ClassCourseItem;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class CourseTypeBinding2 extends HolderBinding {
    /**
     * All bits are set at construction, so the first pass binds every view.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final View typeDivider;
    public final RectTextView typeTag;
    public final TextView typeText;

    public CourseTypeBinding2(DataBindingComponent bindingComponent, View root) {
        // One observable local field is tracked, the item in slot 0.
        super(bindingComponent, root, 1);
        // Maps four views: 0 the root, 1 the divider, 2 the tag and 3 the class name text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag((Object) null);
        this.typeDivider = (View) bindings[1];
        (this.typeDivider).setTag((Object) null);
        this.typeTag = (RectTextView) bindings[2];
        (this.typeTag).setTag((Object) null);
        this.typeText = (TextView) bindings[3];
        (this.typeText).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setBean(final ClassCourseItem classCourseItem) {
        // Observes the item as field 0 so its _all notifications come back through onFieldChange.
        this.updateRegistration(0, classCourseItem);
        this.viewModel = classCourseItem;
        synchronized (this) {
            (this).mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassCourseItem viewModel = this.viewModel;
        final long changed = dirtyFlags & 0x3L;
        // These defaults are kept only when nothing is dirty, and in that case no view is written,
        // so they never reach the screen.
        String className = null;
        String string = null;
        int dividerVisibility = 0;
        int tagVisibility = 0;
        int colorFromResource = 0;
        int colorFromResource2 = 0;
        if (changed != 0L) {
            int courseType;
            int selectState;
            // A null item behaves as course type 0 and select state 0 with a null name. The tag is
            // shown with the normal text and the R.color.them colour, the divider is hidden and
            // the name uses the content colour.
            if (viewModel != null) {
                className = viewModel.getClassName();
                courseType = viewModel.getCourseType();
                selectState = viewModel.getSelectState();
            }
            else {
                selectState = 0;
                courseType = 0;
            }
            final boolean noType = courseType == -1;
            final boolean special = selectState == 2;
            if (changed != 0L) {
                if (noType) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (special) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: courseType -1 with selectState 2 gives gray name text and a visible
            // divider. The tag is hidden but still gets the special string and the yellow
            // background.
            colorFromResource2 = ViewDataBinding.getColorFromResource(this.typeText, noType ? R.color.text_gray : R.color.text_content);
            dividerVisibility = (noType ? View.VISIBLE : View.GONE);
            tagVisibility = (noType ? View.GONE : View.VISIBLE);
            // The tag string and both colours are resolved again through the views' resources on
            // every pass.
            string = this.typeTag.getResources()
                    .getString(special ? R.string.course_type_special : R.string.course_type_normal);
            colorFromResource = ViewDataBinding.getColorFromResource(this.typeTag, special ? R.color.color_yellow : R.color.them);
        }
        // Every view is written together, so a pass refreshes either the whole row or none of it.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.typeDivider.setVisibility(dividerVisibility);
            // A new ColorDrawable is created on every pass instead of recolouring the existing
            // background.
            this.typeTag.setBackground(new ColorDrawable(colorFromResource));
            TextViewBindingAdapter.setText(this.typeTag, string);
            this.typeTag.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.typeText, className);
            this.typeText.setTextColor(colorFromResource2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this).mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // 2 lies inside the 0x3 mask, so a full refresh rebinds the whole row.
        synchronized (this) {
            (this).mDirtyFlags = 2L;
        }
        (this).requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeBean(fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled;
        // 89 is the only accepted variable id; any other id returns false.
        if (89 == variableId) {
            this.setBean((ClassCourseItem) variable);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final boolean onChangeBean(final int fieldId) {
        // Only _all is acted on. A change to a single property returns false and triggers no
        // rebind, so the row updates only when the item reports all properties or is set again.
        if (fieldId == BR._all) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
