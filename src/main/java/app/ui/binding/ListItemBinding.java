/*
 * Binds a detail page to an ActivityDetailViewModel. The page holds a name text, the inherited
 * titleView showing the description, an image, a task list and an included common title. Model
 * property changes arrive through observed field 0 and set bits in mDirtyFlags. executeBindings
 * clears those bits under the lock and updates only the views they cover. Tapping the image
 * toggles its selected state and writes that state into the enabled value of the model's inner
 * view model.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.CommonTitleBinding;
import app.clock.tasks.ActivityDetailViewModel;

import com.talmedor.app.student.R;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ListItemBinding extends PageDetailBinding {
    /**
     * Sized for the six mapped views; the static block registers the common-title include at index
     * 5 under view 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public ListItemBinding.SelectListener mClickListener;
    /**
     * Bits: 1 model, 2 name, 4 desc, 8 show, 16 itemTaskInfoList, 32 full rebind. Starts at -1
     * until the constructor's invalidateAll sets 32.
     */
    public long mDirtyFlags = -1L;
    public final CommonTitleBinding mboundView5;
    public final ImageView selectImage;
    public final RecyclerView taskList;

    static {
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{5}, new int[]{R.layout.common_title});
    }

    public ListItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // View index 2 goes to the parent class, which keeps it as titleView; 1 is the single
        // observed field, the model.
        super(component, root, 1, (TextView) objects[2]);
        this.mboundView5 = (CommonTitleBinding) objects[5];
        // Attaches the common-title binding so it is rebound along with this one.
        this.setContainedBinding(this.mboundView5);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objects[1];
        this.mboundView1.setTag(null);
        this.selectImage = (ImageView) objects[3];
        this.selectImage.setTag(null);
        this.taskList = (RecyclerView) objects[4];
        this.taskList.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Maps model property ids to dirty bits; an untracked id returns false and schedules nothing.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.name) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.desc) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.show) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.itemTaskInfoList) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so changes made during this pass wait
            // for the next one.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActivityDetailViewModel viewModel = this.mViewModel;
        int expanded = 0;
        String name;
        String description;
        ListItemBinding.SelectListener clickListener;
        ArrayList tasks;
        int mask;
        if ((0x3FL & flag) != 0L) {
            // 0x23 = 32|2|1: a full rebind, the model or name.
            name = (flag & 0x23L) != 0L && viewModel != null ? viewModel.getActivityName() : null;
            // 0x25 = 32|4|1. A null or empty description hides titleView: "" gives GONE (8), and
            // any text gives VISIBLE (0).
            if ((flag & 0x25L) != 0L) {
                if (viewModel != null) {
                    description = viewModel.getActivityDesc();
                } else {
                    description = null;
                }
                boolean isEmpty = TextUtils.isEmpty(description);
                if ((flag & 0x25L) != 0L) {
                    flag |= isEmpty ? 512L : 256L;
                }

                mask = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                description = null;
                mask = 0;
            }
            // 0x29 = 32|8|1. selectImage is shown only while getDescExpanded is true and is GONE
            // (8) otherwise; with no model it counts as not expanded.
            if ((flag & 0x29L) != 0L) {
                boolean descExpanded;
                if (viewModel != null) {
                    descExpanded = viewModel.getDescExpanded();
                } else {
                    descExpanded = false;
                }
                if ((flag & 0x29L) != 0L) {
                    flag |= descExpanded ? 128L : 64L;
                }
                if (!descExpanded) {
                    expanded = 8;
                }
            }
            // The listener is built once, kept, and pointed at the current model; without a model,
            // null is passed to the image.
            if ((flag & 0x21L) != 0L && viewModel != null) {
                clickListener = this.mClickListener;
                if (clickListener == null) {
                    clickListener = new ListItemBinding.SelectListener();
                    this.mClickListener = clickListener;
                }

                clickListener.viewModel = viewModel;
            } else {
                clickListener = null;
            }

            // 0x31 = 32|16|1: a full rebind, the model or the task list.
            tasks = (flag & 0x31L) != 0L && viewModel != null ? viewModel.getTasks() : null;
        } else {
            name = null;
            description = null;
            clickListener = null;
            tasks = null;
            expanded = 0;
            mask = 0;
        }
        if ((flag & 0x21L) != 0L) {
            // Model-level changes pass the model into the common title and rewire the image's
            // click.
            this.mboundView5.setViewModel(viewModel);
            ViewUtils.setDebouncedClickListener(this.selectImage, clickListener);
        }
        if ((flag & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((flag & 0x29L) != 0L) {
            this.selectImage.setVisibility(expanded);
        }
        if ((flag & 0x31L) != 0L) {
            app.dialog.ViewUtils.setItems(this.taskList, tasks);
        }
        if ((flag & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
            this.titleView.setVisibility(mask);
        }

        // Rebinds the common title in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }

        if (this.mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone forces every view update.
            this.mDirtyFlags = 32L;
        }

        this.mboundView5.invalidateAll();
        this.requestRebind();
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

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.mboundView5.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(ActivityDetailViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        // Registered under field 0 first, so the new model's property changes route to
        // onChangeViewModel.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            // Id 122 is the model variable; other ids are reported as unhandled.
            case 122: {
                this.setViewModel((ActivityDetailViewModel) variable);
                handled = true;
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Each tap flips the tapped view's selected state and sends the new state as a Boolean to
     * getEnabled() of the model's getViewModel(). It needs viewModel set, which executeBindings
     * does before attaching it.
     */
    public static class SelectListener implements View.OnClickListener {
        public ActivityDetailViewModel viewModel;

        @Override
        public void onClick(View view) {
            ActivityDetailViewModel viewModel = this.viewModel;
            view.setSelected(!view.isSelected());
            viewModel.getViewModel().getEnabled().setValue(Boolean.valueOf(view.isSelected()));
        }
    }
}
