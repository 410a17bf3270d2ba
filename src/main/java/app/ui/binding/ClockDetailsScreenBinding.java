/*
 * Binds a clock details screen made of an image, three texts, a picture grid, an included common
 * title and the list view handed to the base class. setClock or setVariable stores a ClockDetails,
 * watches it in observable slot 0 and sets a dirty bit. executeBindings then reads the name,
 * summary, answer, head image and pictures, fills the views and hides the grid when there are no
 * pictures. The same model goes to the nested title binding, and invalidation, pending checks and
 * lifecycle owners are forwarded to it so both stay in step.
 */
package app.ui.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.comment.view.RectImageView;
import com.talmedor.view.MyListView;
import com.talmedor.vm.clock.ClockDetails;

import app.share.databinding.CommonTitleBinding;
import com.talmedor.app.student.BR;

public class ClockDetailsScreenBinding extends ClockDetailsBinding {
    /**
     * Eight slots: 0 is the root, 1 to 5 the views filled from the model, 6 the included title and
     * 7 the list view.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDE_PARAMS = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDE_PARAMS.setIncludes(0, new String[] {"common_title"}, new int[] {6}, new int[] {com.talmedor.app.student.R.layout.common_title});
        VIEW_IDS = new SparseIntArray();
        // Only the list view is mapped by id, into slot 7; the title reaches slot 6 through the
        // include table above.
        VIEW_IDS.put(com.talmedor.app.student.R.id.myListView, 7);
    }

    public final RectImageView image;
    public final TextView tagText;
    public final GridLinearLayout gridLayout;
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView dateText;
    public final CommonTitleBinding titleBinding;
    /**
     * Bit 0x1 flags a new clock and 0x2 a full invalidation; -1 keeps all bits set until the
     * constructor's invalidateAll narrows them to 0x2.
     */
    public long dirtyFlags = -1L;

    public ClockDetailsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDE_PARAMS, VIEW_IDS));
    }

    private ClockDetailsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] i_bindings) {
        // The list view from slot 7 goes to the base class, with a single local field reserved for
        // watching the clock.
        super(bindingComponent, root, 1, (MyListView) i_bindings[7]);
        this.image = (RectImageView) i_bindings[1];
        this.nameText = (TextView) i_bindings[2];
        this.dateText = (TextView) i_bindings[3];
        this.tagText = (TextView) i_bindings[4];
        this.gridLayout = (GridLinearLayout) i_bindings[5];
        this.titleBinding = (CommonTitleBinding) i_bindings[6];
        this.setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) i_bindings[0];
        // Clears the tags that mapping used, for the root and the five views bound from the model.
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.tagText.setTag(null);
        this.gridLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending clock bit, since 0x2 alone makes executeBindings refresh
            // every view.
            this.dirtyFlags = 0x2L;
        }
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding also counts as pending here.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the BR.mode id is accepted; its value is cast to ClockDetails, so another type
        // there throws ClassCastException.
        if (BR.mode == variableId) {
            setClock((ClockDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClock(ClockDetails clock) {
        // Replaces any earlier observed object in slot 0, so property changes of the new clock
        // reach onFieldChange.
        this.updateRegistration(0, clock);
        this.clock = clock;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :{
                return onChangeClock(fieldId);
            }
        }
        return false;
    }

    // fieldId 为 0 表示整个对象发生变化
    public final boolean onChangeClock(int fieldId) {
        // Any other field id returns false and sets no bit, so a change to a single property does
        // not refresh the views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String clockSummary = null;
        java.lang.String clockHeadImage = null;
        java.lang.String clockName = null;
        java.util.ArrayList clockPictures = null;
        int GridLayoutViewVISIBLEGONE = 0;
        java.lang.String clockAnswer= null;
        int pictureListSize = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during this pass
            // schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talmedor.vm.clock.ClockDetails clock = this.clock;
        java.util.ArrayList clockPictures1 = null;
        // Either bit 0x1 or 0x2 triggers the reads below; with neither set, only the nested title
        // binding is executed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null clock leaves every value null and the picture count at 0, so the texts
                // are cleared and the grid is hidden.
                if (clock != null) {
                    // read clock.summary
                    clockSummary = clock.getSummary();
                    // read clock.headImage
                    clockHeadImage = clock.getHeadImage();
                    // read clock.name
                    clockName = clock.getName();
                    // read clock.pictures
                    clockPictures1 = clock.getPictures();
                    clockPictures = clockPictures1;
                    // read clock.answer
                    clockAnswer = clock.getAnswer();
                }


                // The count stays 0 when the list is null, so a missing list is handled like an
                // empty one.
                if(clockPictures1!=null){
                        // read clock.pictures.size()
                        pictureListSize = clockPictures1.size();
                }



                // read clock.pictures.size() == 0
                boolean pictureListSizeClock0 = (pictureListSize) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(pictureListSizeClock0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read clock.pictures.size() == 0 ? View.GONE : View.VISIBLE
                GridLayoutViewVISIBLEGONE = ((pictureListSizeClock0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The title binding receives the whole clock as its view model.
                this.titleBinding.setViewModel(clock);
            // Hands the head image string to AvatarLoader for the image view, with null for the
            // last two arguments.
            app.databinding.AvatarLoader.loadAvatar(this.image, clockHeadImage, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, clockName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, clockSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, clockAnswer);
            // Fills the grid from the picture list before its visibility is set below.
            app.dialog.ViewUtils.inflateItems(this.gridLayout, clockPictures);
            // With three pictures the size test is false and the grid is VISIBLE; with an empty or
            // null list it is GONE.
            this.gridLayout.setVisibility(GridLayoutViewVISIBLEGONE);
        }
        // Runs the nested title binding on every pass, so its own pending changes apply even when
        // the clock is unchanged.
        executeBindingsOn(this.titleBinding);
    }

}
