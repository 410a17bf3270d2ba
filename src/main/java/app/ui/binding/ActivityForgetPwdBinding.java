/*
 * Abstract binding for a screen with phone and code text inputs. It holds both EditText views and
 * a ForgetPwd view model, which subclasses must apply in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.ForgetPwd;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {

    public final EditText inputPhone;
    public final EditText inputCode;
    public ForgetPwd mViewModel;

    /**
     * This takes the code input before the phone input, which is the reverse of the field
     * declaration order.
     */
    public ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText inputCode
            , EditText inputPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
    }

    public abstract void setViewModel(ForgetPwd viewModel);

}
