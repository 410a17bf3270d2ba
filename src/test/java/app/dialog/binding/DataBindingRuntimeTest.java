package app.dialog.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmedor.app.student.BR;
import com.talmedor.app.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.dialog.alert.AlertDialogViewModel;
import app.dialog.binding2.BindingDialogFragment;

/**
 * The data-binding runtime's stand-in with the app's own mapper: dialog_alert inflated through
 * DataBindingUtil becomes a DialogAlertBinding (DialogDataBinderMapper), shows its view model, and
 * shows the new values after notifyPropertyChanged, rebinding before the next frame. A plain
 * Application hosts it: inflating a layout needs none of the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingRuntimeTest {

    @Test
    public void alertLayoutShowsItsViewModelAndFollowsItsChanges() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_alert, null, false);
        assertTrue(inflated instanceof DialogAlertBinding);
        DialogAlertBinding binding = (DialogAlertBinding) inflated;
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        AlertDialogViewModel model = new AlertDialogViewModel(null, new BindingDialogFragment());
        model.setTitle("提示");
        model.setMessage("确定删除吗？");
        model.setPrimaryButton("确定", null);
        binding.setModel(model);
        binding.executePendingBindings();
        assertEquals("提示", binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, binding.titleView.getVisibility());
        assertEquals("确定删除吗？", binding.contentView.getText().toString());
        assertEquals("确定", binding.rightButton.getText().toString());

        // A property change reaches the binding through its registration and is bound on the main
        // thread before the next frame.
        model.setTitle("");
        model.notifyPropertyChanged(BR.title);
        model.setMessage("已删除");
        assertEquals("提示", binding.titleView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", binding.titleView.getText().toString());
        assertEquals(View.GONE, binding.titleView.getVisibility());
        assertEquals("已删除", binding.contentView.getText().toString());

        // The button texts follow their own property ids.
        model.setPrimaryButton("删除", null);
        binding.executePendingBindings();
        assertEquals("删除", binding.rightButton.getText().toString());
    }
}
