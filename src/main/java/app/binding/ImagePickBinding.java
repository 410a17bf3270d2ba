/*
 * Binds an image upload view model to a screen with an included title bar, a flow of tag items and
 * a submit button. setViewModel and onFieldChange OR bits into dirtyFlags. executeBindings then
 * takes and clears those bits under the lock and refreshes only the views whose bits are set. The
 * submit button gets one reusable SubmitClickListener, which hands the chosen image paths back to
 * the calling activity.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.homework.ImageUploadViewModel;
import app.share.databinding.CommonTitleBinding;
import com.google.android.material.internal.FlowLayout;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ImagePickBinding extends ImagePickBaseBinding {

    /**
     * Tells mapBindings that the root (index 0) includes the common_title layout, whose binding
     * lands in slot 3 of the four-entry bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts includedIds = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        includedIds.setIncludes(0, new String[]{"common_title"}, new int[]{3}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public final Button submitButton;
    public final CommonTitleBinding commonTitle;
    public final FlowLayout flowTags;
    // views
    public final LinearLayout llRoot;
    // listeners
    public SubmitClickListener clickListener;
    /**
     * Bit 1 means a new or wholly changed view model, bit 2 an itemInfo change, and bit 4 a full
     * invalidation. The all-ones start value is replaced by 4 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ImagePickBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedIds, sViewsWithIds));
    }

    private ImagePickBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.commonTitle = (CommonTitleBinding) bindings[3];
        this.setContainedBinding(this.commonTitle);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag((Object) null);
        this.flowTags = (FlowLayout) bindings[1];
        this.flowTags.setTag((Object) null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag((Object) null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        // The included title is invalidated too, because its bindings are run from this class's
        // executeBindings rather than on their own.
        this.commonTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.commonTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            this.setViewModel((ImageUploadViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ImageUploadViewModel ViewModel) {
        // Observes the model as local field 0, so its property changes arrive in onFieldChange.
        // Setting bit 1 then makes the next executeBindings refresh the title, the button and the
        // items.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModel(int fieldId) {
        // Whole-model changes set bit 1, which refreshes everything. An itemInfo change sets only
        // bit 2, which redraws the list alone. Any other field id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.itemInfo) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageUploadViewModel viewModel = this.mViewModel;
        SubmitClickListener viewModelOnSubmitClick = null;
        ArrayList viewModelItems;

        // Mask 7 covers every bit, and mask 5 leaves out the itemInfo bit. For example, flags of 2
        // after an itemInfo change give 2 & 7 = 2, so the items are read again, but 2 & 5 = 0, so
        // no listener work is done. A null model yields a null list and a null listener.
        if ((dirtyFlags & 7L) != 0L) {
            viewModelItems = viewModel != null ? viewModel.getItems() : null;
            if ((dirtyFlags & 5L) != 0L && viewModel != null) {
                // One listener object is kept for the life of the binding; only its value is
                // pointed at the current model.
                viewModelOnSubmitClick = this.clickListener;
                if (viewModelOnSubmitClick == null) {
                    viewModelOnSubmitClick = new SubmitClickListener();
                    this.clickListener = viewModelOnSubmitClick;
                }

                viewModelOnSubmitClick.value = viewModel;
            }
        } else {
            viewModelItems = null;
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.commonTitle.setViewModel(viewModel);
            ViewUtils.setDebouncedClickListener(this.submitButton, viewModelOnSubmitClick);
        }

        if ((dirtyFlags & 7L) != 0L) {
            ViewUtils.inflateItems(this.flowTags, viewModelItems);
        }

        executeBindingsOn(this.commonTitle);
    }

    // returns the non-empty image paths to the calling screen
    public static class SubmitClickListener implements View.OnClickListener {
        public ImageUploadViewModel value;

        @Override
        public void onClick(View view) {
            ImageUploadViewModel viewModel = this.value;
            if (view == null) {
                throw new NullPointerException("view");
            }
            // Entries are cast to String, so a non-string path throws ClassCastException. Only
            // entries equal to the empty string are dropped, so a null entry is kept.
            Iterable imagePaths = viewModel.getImagePaths();
            ArrayList<Object> selectedPaths = new ArrayList<>();
            for (Object path : imagePaths) {
                if (!java.util.Objects.equals((Object) (String) path, (Object) "")) {
                    selectedPaths.add(path);
                }
            }

            Activity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            // Result code -1 is Activity.RESULT_OK. The filtered list goes out as the "images"
            // extra before the activity is finished.
            activity.setResult(-1, new Intent().putExtra("images", selectedPaths));
            viewModel.activity.finish();
        }
    }
}
