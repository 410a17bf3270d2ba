/*
 * Binds a layout of a root LinearLayout, an avatar ImageView and an included common title to one
 * ShareFilePresenter. setAvatarInfo, or setVariable with BR.mode, registers the presenter for
 * change notices, stores it, sets dirty bit 0x1 and requests a rebind. executeBindings later reads
 * and clears the dirty bits under the object lock, loads the presenter's file path into the avatar
 * image and hands the presenter to the included title. Bit 0x2 stands for a full invalidation and
 * is the only bit set once construction finishes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.clock.tasks.ShareFilePresenter;
import app.share.databinding.CommonTitleBinding;

import com.talmedor.app.student.R;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class CourseTitleBinding extends   AvatarBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 the avatar image and 2 the
        // common_title include, which sits inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {2},
            new int[] {R.layout.common_title});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call overwrites it with 0x2, so
     * the first pass always binds the image and title.
     */
    public long mDirtyFlags = -1L;
    // views
    public final CommonTitleBinding mboundView01;
    public final LinearLayout mboundView0;

    public CourseTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks; local id 0, the presenter,
        // is the only one used.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        // The tags used to find the views during mapBindings are cleared once the views have been
        // found.
        this.avatarImage.setTag(null);
        this.mboundView01 = (CommonTitleBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included title is invalidated with this binding so both rebind in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setAvatarInfo((ShareFilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarInfo(ShareFilePresenter AvatarInfo) {
        // Registration id 0 must match the localFieldId check in onFieldChange for presenter
        // notices to reach onChangeAvatarInfo.
        updateRegistration(0, AvatarInfo);
        this.avatarInfo = AvatarInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAvatarInfo(fieldId);
    }
    public final boolean onChangeAvatarInfo(int fieldId) {
        // Only a whole-object change (BR._all) marks the presenter dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String avatarInfoFilePath = null;
        ShareFilePresenter avatarInfo = this.avatarInfo;
        // Mask 0x3 covers a presenter change and a full invalidation; after construction the flags
        // are 0x2, so the image is still loaded with a null path when no presenter has been set.
        long avatarDirty = dirtyFlags & 0x3L;

        if (avatarDirty != 0L && avatarInfo != null) {
                    avatarInfoFilePath = avatarInfo.getFilePath();
        }
        if (avatarDirty != 0L) {
            ViewUtils.loadImage(this.avatarImage, avatarInfoFilePath);
            this.mboundView01.setViewModel(avatarInfo);
        }
        // batch finished
        executeBindingsOn(mboundView01);
    }
}
