/*
 * Binds one ShareChangeItem to three TextViews inside a LinearLayout: the student name, the
 * register type and a refund label, all coloured by the item's quit flag. Setters and observer
 * callbacks only record work as bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and writes the views. Bit 1 means a new or changed item and bit 2 a
 * full invalidation, and either one triggers the complete update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ShareChangeItem;

import com.talmedor.app.student.R;
import com.talmedor.app.student.BR;

public class RefundStatusBinding extends StatusBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView studentNameText;
    public final TextView registerTypeText;
    public final TextView refundText;

    public RefundStatusBinding(
            DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The returned array holds 4 views in the slot order read below, and each cast fixes the
        // view type the layout must have in that slot.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.container = (LinearLayout) mapBindings[0];
        this.container.setTag(null);
        this.studentNameText = (TextView) mapBindings[1];
        this.studentNameText.setTag(null);
        this.registerTypeText = (TextView) mapBindings[2];
        this.registerTypeText.setTag(null);
        this.refundText = (TextView) mapBindings[3];
        this.refundText.setTag(null);
        setRootTag(root);
        // Comes after the field assignments because it schedules the first bind, which reads them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 2 left by invalidateAll, means a change that
        // executeBindings has not yet consumed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because bit 2 alone makes executeBindings refresh
            // every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 89 return false, so the caller learns this layout has no such variable; a
        // value of the wrong type makes the cast throw ClassCastException.
        switch (variableId) {
            // variable id of the bound item
            case 89:
                setBeans((ShareChangeItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBeans(ShareChangeItem beans) {
        // Registers the item in observed slot 0, the single slot reserved by the constructor, so
        // its later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, beans);
        this.viewModel = beans;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeBeans(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeBeans(int fieldId) {
        // Only a whole-object change sets bit 1; a change reported for one property returns false
        // and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a change arriving while the views
            // are written sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int refundColor = 0;
        String beansStudentName = null;
        String beansRegisterType = null;
        int beansRegisterTypeColor = 0;
        int studentNameColor = 0;
        String refundLabel = null;
        ShareChangeItem beans = this.viewModel;
        boolean beansQuit = false;

        // Example: after setBeans the copy is 1, and after invalidateAll it is 2; both pass this
        // test. With a null item, quit stays false and both texts stay null.
        if ((dirtyFlags & 3) != 0) {

                if (beans != null) {
                    // read beans.quit
                    beansQuit = beans.getQuit();
                    // read beans.studentName
                    beansStudentName = beans.getStudentName();
                    // read beans.registerType
                    beansRegisterType = beans.getRegisterType();
                }
            if ((dirtyFlags & 3) != 0) {
                if (beansQuit) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
                if (beansQuit) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }


                // read beans.quit ? @color/color_orange : @color/btn_normal
                refundColor = beansQuit ? getColorFromResource(this.refundText, R.color.color_orange) : getColorFromResource(this.refundText, R.color.btn_normal);
                // read beans.quit ? @color/color_orange : @color/btn_normal
                beansRegisterTypeColor = beansQuit ? getColorFromResource(this.registerTypeText, R.color.color_orange) : getColorFromResource(this.registerTypeText, R.color.btn_normal);
                // read beans.quit ? @color/color_orange : @color/btn_normal
                studentNameColor = beansQuit ? getColorFromResource(this.studentNameText, R.color.color_orange) : getColorFromResource(this.studentNameText, R.color.btn_normal);
                // read beans.quit ? @string/refunded : @string/refund
                refundLabel = refundText.getResources().getString(beansQuit ? R.string.refunded : R.string.refund);
        }
        // With quit true all three texts become color_orange and the label becomes the refunded
        // string; with quit false they use btn_normal and the refund string.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentNameText, beansStudentName);
            this.studentNameText.setTextColor(studentNameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerTypeText, beansRegisterType);
            this.registerTypeText.setTextColor(beansRegisterTypeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundText, refundLabel);
            this.refundText.setTextColor(refundColor);
        }
    }
}
