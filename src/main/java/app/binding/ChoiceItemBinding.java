/*
 * Binds one answer option row (container, number text and result icon) to a QuestionChildItem.
 * setItem and property notifications from the item set bits in dirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and recomputes only the views whose bits
 * are set. Clicks on the container go through a single reused OptionClickListener, which hands the
 * question id to the item's detail callback. The background depends on the editable, choice and
 * checked state; in the editable choice case, the result colour is written back to the item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.app.student.R;
import app.homework.item.QuestionChildItem;

import com.talmedor.homework.bean.Answer;

import kotlin.KotlinNullPointerException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class ChoiceItemBinding extends BaseItemBinding {

  /**
   * Pending work as bits: 1 means the item was replaced or all its properties changed, 2 means
   * item field 16 changed, 4 means item field 231 changed, and 8 means a full invalidation. The
   * binding methods read and write it under synchronized (this).
   */
  public long dirtyFlags;

  public OptionClickListener optionClickListener;

  public final RelativeLayout container;

  public final TextView optionText;

  public final ImageView resultIcon;

  /**
   * Created once per binding and reused, with executeBindings repointing its item on each item
   * rebind. The item must be set before a click; a null question id becomes an empty string before
   * the detail callback runs.
   */
  public static class OptionClickListener implements View.OnClickListener {

    public QuestionChildItem item;

    @Override
    public void onClick(View p) {
      QuestionChildItem questionChildItem = this.item;
      Function1<String, Unit> onItemClick = questionChildItem.getDetail();
      String questionId = questionChildItem.getMode().getQuestionId();
      if (questionId == null) {
        questionId = "";
      }
      onItemClick.invoke(questionId);
    }
  }

  public ChoiceItemBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 1);
    // -1 marks everything dirty until invalidateAll at the end narrows it to bit 8.
    this.dirtyFlags = -1L;

    // Slots 0 to 2 hold the container, option text and icon; each tag is cleared once mapped.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.optionText = (TextView) bindings[1];
    this.optionText.setTag(null);
    this.resultIcon = (ImageView) bindings[2];
    this.resultIcon.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeItem(fieldId);
  }

  /**
   * Maps an item property id to a dirty bit and returns true when a rebind is needed: 0 sets 1, 16
   * sets 2, and 231 sets 4. Any other id returns false and leaves the flags unchanged.
   */
  public final boolean onChangeItem(int bi) {
    if (bi == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else if (bi == 16) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    } else if (bi != 231) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (89 != variableId) {
      return false;
    } else {
      setItem((QuestionChildItem) variable);
      return true;
    }
  }

  public void setItem(QuestionChildItem item) {
    // Registers the item in slot 0 so its property changes reach onFieldChange, replacing whatever
    // was registered there before.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a change that arrives while the views are being
    // updated marks a new pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    QuestionChildItem questionChildItem = this.item;
    String studentAnswer = null;
    Drawable drawable = null;
    OptionClickListener clickListener;
    int textColor;
    String text;
    int iconVisibility;
    // The masks combine bits. 9 (item or invalidation) drives text, listener and icon; 11 adds
    // field 16 and drives the background; 13 adds field 231 and drives the text colour. For
    // example, if only field 16 changes, the flags are 2: 2 & 11 recomputes the background, while
    // 2 & 9 and 2 & 13 are zero, so text and colour stay as they are.
    if ((dirtyFlags & 15L) != 0L) {
      long itemFlags = dirtyFlags & 9L;
      if (itemFlags != 0L) {
        boolean isChoose;
        if (questionChildItem != null) {
          text = questionChildItem.getNumberText();
          clickListener = this.optionClickListener;
          if (clickListener == null) {
            clickListener = new OptionClickListener();
            this.optionClickListener = clickListener;
          }
          clickListener.item = questionChildItem;
          isChoose = questionChildItem.isChoice();
        } else {
          clickListener = null;
          text = null;
          isChoose = false;
        }
        if (itemFlags != 0L) {
          dirtyFlags |= isChoose ? 32L : 16L;
        }
        // A choice item hides the result icon; a non-choice item or a null item shows it.
        iconVisibility = isChoose ? View.GONE : View.VISIBLE;
      } else {
        clickListener = null;
        text = null;
        iconVisibility = 0;
      }
      // This is read before the background step below, so a colour written to the item there is
      // not applied in this pass.
      textColor = (dirtyFlags & 13L) != 0L && questionChildItem != null ? questionChildItem.getTextColor() : 0;
      if ((dirtyFlags & 11L) != 0L && questionChildItem != null) {
        // An editable non-choice item shows its checked state. An editable choice item needs a
        // student answer model and throws KotlinNullPointerException without one.
        if (questionChildItem.getEditable()) {
          if (!questionChildItem.isChoice()) {
            if (questionChildItem.getChecked()) {
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_them);
            } else {
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_un_them);
            }
          } else {
            Answer answer = questionChildItem.getMode().getStudentAnswerModel();
            if (answer == null) {
              throw new KotlinNullPointerException();
            }
            Integer correctResult = answer.getCorrectResult();
            // Only a correctResult of exactly 0 counts as right; null or any other value, for
            // example 1, takes the error colour and background. The colour is stored on the item
            // and announced rather than set on the view here.
            if (correctResult == null || correctResult.intValue() != 0) {
              questionChildItem.setTextColor(ToastUtils.getColor(R.color.answer_error));
              questionChildItem.notifyPropertyChanged(BR.textColor);
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_error);
            } else {
              questionChildItem.setTextColor(ToastUtils.getColor(R.color.answer_right));
              questionChildItem.notifyPropertyChanged(BR.textColor);
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_right);
            }
          }
        } else {
          // A read-only choice item is shown filled when the student answer is non-empty. A
          // read-only non-choice item follows its checked state, as in the editable case.
          if (questionChildItem.isChoice()) {
            Answer answer = questionChildItem.getMode().getStudentAnswerModel();
            if (answer != null) {
              studentAnswer = answer.getStudentAnswer();
            }
            if (studentAnswer == null || studentAnswer.length() == 0) {
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_un_them);
            } else {
              drawable = ToastUtils.getDrawable(R.drawable.shape_solid_them);
            }
          } else if (questionChildItem.getChecked()) {
            drawable = ToastUtils.getDrawable(R.drawable.shape_solid_them);
          } else {
            drawable = ToastUtils.getDrawable(R.drawable.shape_solid_un_them);
          }
        }
      }
    } else {
      text = null;
      clickListener = null;
      textColor = 0;
      iconVisibility = 0;
    }
    // With a null item and one of these bits set, drawable stays null and the background is
    // cleared.
    if ((dirtyFlags & 11L) != 0L) {
      this.container.setBackground(drawable);
    }
    if ((dirtyFlags & 9L) != 0L) {
      ViewUtils.setDebouncedClickListener(this.container, clickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionText, text);
      this.resultIcon.setVisibility(iconVisibility);
    }
    if ((dirtyFlags & 13L) != 0L) {
      this.optionText.setTextColor(textColor);
    }
  }
}
