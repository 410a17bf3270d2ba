package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.BR;
import com.talmedor.app.student.R;

import app.course.CourseDetailViewModel;
import app.course.SelectableClassItem;
import app.databinding.AvatarLoader;
import app.share.databinding.CommonTitleBinding;
import app.common.ViewUtils;

/**
 * Binds a CourseDetailViewModel to activity_course_detail: the common_title bar, the class row
 * (item_course, bound to the view model's adapter), the teacher's avatar and name, the price label
 * and the action button, which is enabled while the class is in stock. Dirty bits: 0x1 new item or
 * a whole change, 0x2 teacherLogo, 0x4 the class row's check state, 0x8 full rebind.
 */
public class CourseDetailBinding extends ActionButtonBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes common_title in slot 5 and the class row in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"common_title", "item_course"}, new int[] {5, 6},
                new int[] {R.layout.common_title, R.layout.item_course});
        sViewsWithIds = null;
    }

    // views
    public final LinearLayout mboundView0;
    public final ImageView teacherImage;
    public final TextView teacherNameText;
    public final CommonTitleBinding commonTitle;
    public final CartBinding courseBinding;
    // dirty flag
    public long mDirtyFlags = -1;

    public CourseDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CourseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the label (slot 3) and the action button (slot 4).
        super(bindingComponent, root, 1, (Button) bindings[4], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherImage = (ImageView) bindings[1];
        this.teacherImage.setTag(null);
        this.teacherNameText = (TextView) bindings[2];
        this.teacherNameText.setTag(null);
        this.labelText.setTag(null);
        this.actionButton.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[5];
        setContainedBinding(this.commonTitle);
        this.courseBinding = (CartBinding) bindings[6];
        setContainedBinding(this.courseBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        commonTitle.invalidateAll();
        courseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return commonTitle.hasPendingBindings() || courseBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((CourseDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CourseDetailViewModel item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        courseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        long flag;
        if (fieldId == BR._all) {
            flag = 0x1L;
        } else if (fieldId == BR.teacherLogo) {
            flag = 0x2L;
        } else if (fieldId == BR.haveCheck) {
            flag = 0x4L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseDetailViewModel item = this.item;
        SelectableClassItem adapter = null;
        String teacherName = null;
        String teacherLogo = null;
        String price = null;
        boolean inStock = false;
        if (item != null) {
            adapter = item.getAdapter();
            teacherName = item.getTeacherName();
            teacherLogo = item.getTeacherLogo();
            price = "¥" + adapter.getBookPriceText();
            inStock = !adapter.getStockEmpty();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.commonTitle.setViewModel(item);
            TextViewBindingAdapter.setText(this.teacherNameText, teacherName);
            TextViewBindingAdapter.setText(this.labelText, price);
            // The action button puts the class into the cart.
            final CourseDetailViewModel clickItem = item;
            ViewUtils.setDebouncedClickListener(this.actionButton, clickItem == null ? null : v -> clickItem.addToCart());
        }
        // The class row's check toggles (0x4) are drawn by the row itself: it is set again so that
        // it rebinds in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.courseBinding.setItem(adapter);
            this.actionButton.setEnabled(inStock);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            AvatarLoader.loadAvatar(this.teacherImage, teacherLogo, true, null);
        }
        ViewDataBinding.executeBindingsOn(commonTitle);
        ViewDataBinding.executeBindingsOn(courseBinding);
    }
}
