/*
 * Binds a QuestionHeaderModel to a question header made of a type label, a score text and an
 * included rich-text binding that shows the model's stem. It extends a base that receives the
 * layout's tab strip and pager views, which this class only passes on. Two objects are observed:
 * the header model in slot 0 and its current stem in slot 1, so a stem change alone refreshes the
 * rich text without touching the labels. invalidateAll and setLifecycleOwner are forwarded to the
 * included binding, and executeBindings runs it at the end of every pass.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.talmedor.comment.view.MyViewPager;
import com.talmedor.homework.bean.Question;

import app.homework.QuestionHeaderModel;
import app.homework.item.OptionItem;
import com.talmedor.app.student.BR;

public class QuestionDetailBinding3 extends ViewPagerBaseBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are seven binding slots: the include at index 1, the inner LinearLayout, fills slot 4
    // with the rich-text binding, and the tab and pager ids fill slots 5 and 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(
        1
        , new String[] {"item_rich_text"}
        , new int[] {4}
        , new int[] {R.layout.item_rich_text});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab, 5);
    sViewsWithIds.put(R.id.vp, 6);
  }
  // views
  public final ScrollView mboundView0;
  public final LinearLayout mboundView1;
  public final BaseWebBinding mboundView4;
  public final TextView typeText;
  public final TextView titleText;

  public QuestionDetailBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private QuestionDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields are used, slot 0 for the view model and slot 1 for its stem.
    super(bindingComponent, root, 2
        , (TabLayout) bindings[5]
        , (MyViewPager) bindings[6]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (BaseWebBinding) bindings[4];
    setContainedBinding(this.mboundView4);
    this.typeText = (TextView) bindings[2];
    this.typeText.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks full invalidation; 0x1 is a new or fully changed view model, and 0x2 is a
        // fully changed stem.
        mDirtyFlags = 0x4L;
    }
    mboundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      if (mboundView4.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      if (BR.multiple == variableId) {
          setViewModel((QuestionHeaderModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setViewModel(QuestionHeaderModel viewModel) {
    // Replacing the slot 0 registration stops observation of any previous header model.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.multiple);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            return onChangeViewModel(fieldId);
        }
        case 1 : {
            // Slot 1 notifications come from the stem object registered during executeBindings,
            // not from the view model.
            return onChangeViewModelStem(fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeViewModel(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }
  public final boolean onChangeViewModelStem(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    QuestionHeaderModel viewModel = this.viewModel;
    // stemFlags covers all three bits, so the stem is re-read and rebound after any change, while
    // the labels use only 0x5 and skip a stem-only change.
    long stemFlags = 0x7L & dirtyFlags;
    OptionItem viewModelStem = null;
    String viewModelScoreText;
    String tempViewModelQuestionQuestionTypeForShow1;

    if (stemFlags != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            Question viewModelQuestion;
            if (viewModel != null) {
                viewModelQuestion = viewModel.getQuestion();
                viewModelScoreText = viewModel.getScoreText();
            } else {
                viewModelQuestion = null;
                viewModelScoreText = null;
            }
            // The type label is null when the model or its question is null.
            tempViewModelQuestionQuestionTypeForShow1 = viewModelQuestion != null ? viewModelQuestion.getQuestionTypeForShow() : null;
        } else {
            tempViewModelQuestionQuestionTypeForShow1 = null;
            viewModelScoreText = null;
        }
        if (viewModel != null) {
            viewModelStem = viewModel.getStem();
        }
        // Re-registering on each pass moves observation to whatever stem the model now returns; a
        // null stem leaves slot 1 observing nothing.
        updateRegistration(1, viewModelStem);
    } else {
        tempViewModelQuestionQuestionTypeForShow1 = null;
        viewModelScoreText = null;
    }
        if (stemFlags != 0) {
            // Example: with only bit 0x2 set, the stem is passed again to setData while typeText
            // and titleText keep their text.
            mboundView4.setData(viewModelStem);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, tempViewModelQuestionQuestionTypeForShow1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelScoreText);
        }
    // Runs the included binding's own pending work now, so the rich text updates in the same pass
    // as the labels.
    ViewDataBinding.executeBindingsOn(mboundView4);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
