/*
 * Binds a StudentCutModel to a row with title, subtitle, info and status texts, an action button
 * and an extra view. Clicking the row container sends a request with the student's name and
 * upper-cased serial when the model is cuttable, and retries otherwise; clicking the button always
 * retries. Bit 0x1 (a model swap or _all) refreshes the texts, listeners and button visibility.
 * Bit 0x2 (the check property) refreshes only the button's enabled state and the extra view's
 * visibility, and 0x4 marks full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.coupon.vm.CutStudentCallback;
import app.coupon.vm.StudentCutModel;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.comment.view.RectContainer;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

@SuppressWarnings("RedundantCast")
public class StudentCutBinding extends BaseGroupBinding {
  public final RectContainer rectContainer;
  public final Button cutButton;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView infoView;
  public final TextView statusView;
  public final TextView extraView;
  // listeners
  public RetryClickListener retryListener;
  public CutStudentClickListener cutListener;

  public StudentCutBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots are mapped, and the constructor reads indices 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private StudentCutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    );
    this.rectContainer = (RectContainer) bindings[0];
    this.rectContainer.setTag(null);
    this.cutButton = (Button) bindings[1];
    this.cutButton.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[3];
    this.subtitleView.setTag(null);
    this.infoView = (TextView) bindings[4];
    this.infoView.setTag(null);
    this.statusView = (TextView) bindings[5];
    this.statusView.setTag(null);
    this.extraView = (TextView) bindings[6];
    this.extraView.setTag(null);
    setRootTag(root);
    // This runs last so that the first pass sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 lies inside both masks tested (0x5 and 0x7), so every view is rebound.
            mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((StudentCutModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(StudentCutModel Item) {
    // The model is registered in slot 0; setting 0x1 refreshes everything the model drives.
    updateRegistration(0, Item);
    this.mViewModel = Item;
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
        return onChangeItem(fieldId);
    }
    return false;
  }

  public final boolean onChangeItem(int fieldId) {
    // _all maps to 0x1 and check maps to 0x2. Any other property id returns false and triggers no
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.check) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so changes made during binding queue
      // up another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    StudentCutModel viewModel = this.mViewModel;
    // viewModel.subtitle
    String viewModelSubtitle = null;
    // viewModel.info
    String viewModelInfo;
    CutStudentClickListener cutListenerValue;
    // viewModel.title
    String viewModelTitle;
    // viewModel.status
    String viewModelStatus;
    RetryClickListener retryListenerValue;
    // viewModel.enabled
    boolean viewModelEnabled;
    // viewModel.cuttable
    boolean viewModelCuttable;
    // !viewModel.enabled
    boolean viewModelEnabledViewModelGetEnabled;
    // cutButton is hidden (but keeps its space) while cuttable
    int cutButtonVisibility;

    if ((dirtyFlags & 0x7L) != 0) {
        // Texts and listeners are read only under 0x5. On a check-only pass (0x2) they stay null,
        // but they are not applied, because their setters share the 0x5 guard.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            viewModelSubtitle = viewModel.subtitle;
            viewModelInfo = viewModel.info;
            // Both listeners are created once and then only repointed at the current model.
            cutListenerValue = this.cutListener;
            if (cutListenerValue == null) {
                cutListenerValue = new CutStudentClickListener();
                this.cutListener = cutListenerValue;
            }
            cutListenerValue.item = viewModel;
            viewModelTitle = viewModel.title;
            viewModelStatus = viewModel.status;
            retryListenerValue = this.retryListener;
            if (retryListenerValue == null) {
                retryListenerValue = new RetryClickListener();
                this.retryListener = retryListenerValue;
            }
            retryListenerValue.item = viewModel;
        }
        else {
            viewModelStatus = null;
            retryListenerValue = null;
            viewModelTitle = null;
            viewModelInfo = null;
            cutListenerValue = null;
        }
        // selected and cuttable are read on every dirty pass, including check-only passes, because
        // the button's enabled state and extraView depend on them.
        if (viewModel != null) {
            viewModelEnabled = viewModel.getSelected();
            viewModelCuttable = viewModel.cuttable;
        }
        else {
            viewModelCuttable = false;
            viewModelEnabled = false;
        }
        dirtyFlags |= viewModelCuttable ? 0x40L : 0x20L;
        if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= viewModelCuttable ? 0x100L : 0x80L;
        }
        // The button is disabled while the model reports selected; for example, selected=true
        // gives setEnabled(false).
        viewModelEnabledViewModelGetEnabled = !viewModelEnabled;
        // Example: cuttable=true on a 0x1 pass gives INVISIBLE. On a 0x2-only pass the result is
        // VISIBLE, but it is not applied, since setVisibility runs under 0x5.
        cutButtonVisibility = (dirtyFlags & 0x5L) != 0 && viewModelCuttable ? View.INVISIBLE : View.VISIBLE;
    }
    else {
        viewModelStatus = null;
        retryListenerValue = null;
        viewModelTitle = null;
        viewModelInfo = null;
        cutListenerValue = null;
        viewModelCuttable = false;
        viewModelEnabledViewModelGetEnabled = false;
        cutButtonVisibility = 0;
        viewModelEnabled = false;
    }
    // extraView is shown only when cuttable and enabled
    int extraViewVisibility;
    if ((dirtyFlags & 0x7L) != 0) {
        // This folds cuttable into the selected flag after the button's enabled value has already
        // been derived, so the button still uses the unfolded value. Example: cuttable=false with
        // selected=true gives GONE, and both true gives VISIBLE.
        if (!viewModelCuttable) {
            viewModelEnabled = false;
        }
        dirtyFlags |= viewModelEnabled ? 0x10L : 0x8L;
        extraViewVisibility = viewModelEnabled ? View.VISIBLE : View.GONE;
    }
    else {
        extraViewVisibility = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // With no model, both the container and the button receive null and lose their click
        // handling.
        ViewUtils.setDebouncedClickListener(this.rectContainer, cutListenerValue);
        ViewUtils.setDebouncedClickListener(this.cutButton, retryListenerValue);
        this.cutButton.setVisibility(cutButtonVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, viewModelInfo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelStatus);
    }
    // This applies under any dirty bit, including a check-only change.
    if ((dirtyFlags & 0x7L) != 0) {
        this.cutButton.setEnabled(viewModelEnabledViewModelGetEnabled);
        this.extraView.setVisibility(extraViewVisibility);
    }
  }
  // Listener Stub Implementations
  public static class RetryClickListener implements View.OnClickListener {
    public StudentCutModel item;

    @Override
    public void onClick(View arg0) {
      this.item.retry();
    }
  }
  /**
   * For a cuttable model, a request is sent only when the student name is non-empty; a null or
   * empty name makes the click do nothing. A non-cuttable model retries instead.
   */
  public static class CutStudentClickListener implements View.OnClickListener {
    public StudentCutModel item;

    @Override
    public void onClick(View arg0) {
      StudentCutModel itemValue = this.item;
      if (itemValue.cuttable) {
        BaseActivity activity = itemValue.activity;
        CharSequence studentName = itemValue.student.getStudentName();
        String studentSn = itemValue.student.getStudentSn();
        // nothing to send without a student name
        if (studentName != null && studentName.length() != 0) {
          Pair[] params = new Pair[2];
          params[0] = new Pair<>("studentName", studentName);
          String upperStudentSn;
          // The serial is upper-cased with the default locale, so the result can depend on the
          // device locale; for example, a Turkish locale turns i into a dotted capital I. A null
          // serial is sent as a null value.
          if (studentSn != null) {
            Locale locale = Locale.getDefault();
            upperStudentSn = studentSn.toUpperCase(locale);
          } else {
            upperStudentSn = null;
          }
          params[1] = new Pair<>("studentSn", upperStudentSn);
          // The resulting map holds exactly two entries, studentName and studentSn.
          HashMap paramMap = MapsKt.hashMapOf(params);
          RequestBuilder request = new HttpCacheRequest("/px-uci/student/cutStudent");
          request.join(activity);
          // The body is cleared and the params map set before execute. The callback receives both
          // the activity and the model.
          request.body = null;
          request.setParams(paramMap);
          request.execute(new CutStudentCallback(activity, itemValue));
        }
      } else {
        itemValue.retry();
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
