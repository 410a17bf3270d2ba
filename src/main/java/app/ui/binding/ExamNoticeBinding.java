/*
 * Shows a notice text view whose percentage is derived from the signed-in user's student number,
 * whenever a notice view model is bound. setModel (or setVariable with the item id) registers the
 * model in observed slot 0, sets dirty bit 0x1 and requests a rebind. The model's all-fields
 * notification sets the same bit through onFieldChange, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock and, if either was set, builds the text
 * and writes it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.comment.bean.User;

import app.session.UserSession;
import com.talmedor.app.student.BR;

public class ExamNoticeBinding extends StatusBinding4  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ExamNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExamNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which setModel fills at index 0.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, but executeBindings tests mask 0x3, so a full
                // invalidation still rewrites the text even when no model was ever bound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, letting the caller know this layout has no such
        // variable.
        if (BR.item == variableId) {
            setModel((app.coupon.vm.NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable app.coupon.vm.NoticeViewModel Model) {
        // Registering in slot 0 is what routes the model's change notifications to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        // Only the all-fields notification marks the text dirty; notifications for single
        // properties return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked block means changes made during the bind
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.coupon.vm.NoticeViewModel model = this.model;
        // Stays null when no model is bound, so the text view is cleared in that case.
        java.lang.String modelComUserSessionmInstance = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // the percentage's second digit comes from a character of the student number
                    User user = UserSession.instance.getUser();
                    String studentSn;
                    Character snChar;
                    int digit;
                    // An absent user, a null student number and an empty one all fall back to the
                    // character '0'.
                    if (user != null && (studentSn = user.getStudentSn()) != null
                            && (snChar = kotlin.text.StringsKt.firstOrNull((CharSequence) studentSn)) != null) {
                        digit = snChar.charValue();
                    } else {
                        digit = '0';
                    }
                    // The character's code minus '0' gives the digit: '5' gives 5, while a letter
                    // such as 'A' gives 17.
                    digit -= '0';
                    // A character below '0' would give a negative value; clamping makes it 0,
                    // giving "80" plus the suffix.
                    if (digit < 0) {
                        digit = 0;
                    }
                    // The second digit is the last digit of the square: '5' gives 25 % 10 = 5, so
                    // "85"; 'A' gives 289 % 10 = 9, so "89"; the fallback gives "80".
                    modelComUserSessionmInstance = new StringBuilder().append('8').append(digit * digit % 10)
                            .append("%\u7684\u540c\u5b66\u8fd8\u62a5\u540d\u4e86\u4ee5\u4e0b\u79d1\u76ee").toString();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for both bits, so it also writes null when the model is null.
            TextViewBindingAdapter.setText(this.mboundView1, modelComUserSessionmInstance);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
