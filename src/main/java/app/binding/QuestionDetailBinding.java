/*
 * Binds a homework question screen to a HomeworkCardViewModel: an included title bar, a grid of
 * answer items, an image upload area and a submit button. setQuestion and view-model property
 * changes set bits in dirtyFlags. executeBindings snapshots those bits and refreshes either the
 * whole screen or only the image section. The included title binding follows this binding's
 * invalidation, lifecycle owner and pending state, and its own bindings run at the end of every
 * pass. The two listener classes are created lazily, pointed at the current view model, and carry
 * the submit and image-picking actions.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.RequestUtils;
import app.homework.HomeworkCardViewModel;
import app.homework.SubmitAnswerCallback;
import app.share.databinding.CommonTitleBinding;

import com.google.android.material.internal.FlowLayout;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.homework.activity.AnswerUplodImageActivity;
import com.talmedor.homework.bean.AnswerHomework;
import com.talmedor.homework.bean.JobDetailKt;

import kotlin.KotlinNullPointerException;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class QuestionDetailBinding extends BaseQuestionBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 1 means the question was replaced or all its properties changed, 2 means view-model
   * field 99 changed, and 4 means a full invalidation.
   */
  public long dirtyFlags;

  public SubmitClickListener submitClickListener;

  public final CommonTitleBinding titleBinding;
  public ImageUploadClickListener imageUploadClickListener;
  public final LinearLayout rootLayout;
  public final GridLinearLayout answerGrid;
  public final LinearLayout uploadLayout;
  public final LinearLayout emptyImageLayout;
  public final TextView addImageText;
  public final LinearLayout imageListLayout;
  public final FlowLayout imageFlow;
  public final LinearLayout addImageLayout;
  public final Button submitButton;

  /**
   * Checks run in order: selected answers are required when the question has an objective part,
   * then every answer must be filled, then the upload starts. Each failed check shows a toast and
   * returns without uploading.
   */
  public static class SubmitClickListener implements View.OnClickListener {

    public HomeworkCardViewModel question;

    @Override
    public void onClick(View cllJobSubmit) {
      HomeworkCardViewModel homeworkCardViewModel = this.question;
      // With the objective-question flag set and no selected answers, the user is asked to add at
      // least one image and nothing is sent.
      if (homeworkCardViewModel.getHasObjectiveQuestion() && homeworkCardViewModel.getSelectedAnswers().isEmpty()) {
        ToastUtils.showToast("请添加至少一张图片");
        return;
      }
      AnswerHomework answerHomework = JobDetailKt.getAnswerHomework(homeworkCardViewModel.getJobDetail());
      List<AnswerHomework.AnswerList> answerList = answerHomework.getAnswerList();
      boolean anawerBl;
      // A null answer list counts as complete. An empty list also passes, because the loop leaves
      // on its first hasNext check with the flag false.
      if (answerList == null) {
        anawerBl = false;
      } else {
        Iterator<AnswerHomework.AnswerList> iterator = answerList.iterator();
        // Stops at the first answer that is missing or blank
        do {
          anawerBl = false;
          if (!iterator.hasNext()) {
            break;
          }
          String studentAnswer = ((AnswerHomework.AnswerList) iterator.next()).getStudentAnswer();
          if (studentAnswer == null || StringsKt.isBlank(studentAnswer)) {
            anawerBl = true;
          }
        } while (!anawerBl);
      }
      // Any missing or blank answer shows a prompt to finish all the homework, and nothing is
      // uploaded.
      if (anawerBl) {
        ToastUtils.showToast("请完成全部作业！");
        return;
      }
      // The selected answers go under "homework/" plus the job id, passed through
      // AppUtils.orDefault with "null" as the fallback; for example, job id 42 gives
      // "homework/42". SubmitAnswerCallback receives the view model and the AnswerHomework built
      // above.
      RequestUtils.uploadQn(homeworkCardViewModel, homeworkCardViewModel.getSelectedAnswers(), new StringBuilder().append("homework/").append(AppUtils.orDefault(homeworkCardViewModel.getJobDetail().getJobId(), "null")).toString(), new SubmitAnswerCallback(homeworkCardViewModel, answerHomework));
    }
  }

  /**
   * Opens the answer image upload screen with the current selected answers. The view model's
   * activity must be set, otherwise the click throws KotlinNullPointerException.
   */
  public static class ImageUploadClickListener implements View.OnClickListener {

    public HomeworkCardViewModel question;

    @Override
    public void onClick(View layoutQuestionChoice) {
      HomeworkCardViewModel homeworkCardViewModel = this.question;
      AnswerUplodImageActivity.Companion companion = AnswerUplodImageActivity.Companion;
      BaseActivity baseActivity = homeworkCardViewModel.activity;
      if (baseActivity == null) {
        throw new KotlinNullPointerException();
      }
      companion.start(baseActivity, homeworkCardViewModel.getSelectedAnswers());
    }
  }

  static {
    // There are ten binding slots; the root's common_title include is mapped into slot 9 as a
    // CommonTitleBinding, and no views are mapped by id alone.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    includedLayouts.setIncludes(0, new String[]{"common_title"}, new int[]{9}, new int[]{R.layout.common_title});

    sIncludes = includedLayouts;
    sViewsWithIds = null;
  }

  public QuestionDetailBinding(DataBindingComponent dataBindingComponent, View view) {
    super(dataBindingComponent, view, 1);
    // -1 marks every bit dirty until invalidateAll at the end narrows it to bit 4.
    this.dirtyFlags = -1L;

    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
    this.titleBinding = (CommonTitleBinding) bindings[9];
    // Registering the included title binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.titleBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.answerGrid = (GridLinearLayout) bindings[1];
    this.answerGrid.setTag(null);
    this.uploadLayout = (LinearLayout) bindings[2];
    this.uploadLayout.setTag(null);
    this.emptyImageLayout = (LinearLayout) bindings[3];
    this.emptyImageLayout.setTag(null);
    this.addImageText = (TextView) bindings[4];
    this.addImageText.setTag(null);
    this.imageListLayout = (LinearLayout) bindings[5];
    this.imageListLayout.setTag(null);
    this.imageFlow = (FlowLayout) bindings[6];
    this.imageFlow.setTag(null);
    this.addImageLayout = (LinearLayout) bindings[7];
    this.addImageLayout.setTag(null);
    this.submitButton = (Button) bindings[8];
    this.submitButton.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return this.titleBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    this.titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeQuestion(fieldId);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (122 != variableId) {
      return false;
    }
    setQuestion((HomeworkCardViewModel) variable);
    return true;
  }

  /**
   * BR._all sets bit 1 (full question refresh) and field 99 sets bit 2 (image section only). Any
   * other id returns false and schedules nothing.
   */
  public final boolean onChangeQuestion(int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else if (fieldId != 99) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
  }

  @Override
  public void setQuestion(HomeworkCardViewModel question) {
    // Slot 0 observes the view model, so its property notifications arrive in onFieldChange with
    // localFieldId 0.
    updateRegistration(0, question);
    this.question = question;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.mode);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    HomeworkCardViewModel homeworkCardViewModel = this.question;
    SubmitClickListener submitListener;
    int emptyImageVisibility;
    ArrayList imageItems;
    int imageListVisibility;
    int uploadVisibility;
    ImageUploadClickListener imageUploadListener;
    ArrayList answerItems;
    // The masks combine bits. 5 (question or invalidation) drives the title, answer grid, upload
    // area and listeners; 7 also covers field 99 and drives the image section. For example, if
    // only field 99 changes, the flags are 2, so the images are re-read and re-inflated while 2 &
    // 5 = 0 leaves the rest untouched.
    if ((dirtyFlags & 7L) != 0L) {
      long questionFlags = dirtyFlags & 5L;
      if (questionFlags != 0L) {
        boolean needUploadImage;
        if (homeworkCardViewModel != null) {
          needUploadImage = homeworkCardViewModel.getHasObjectiveQuestion();
          // Both listeners are created once and reused, with each pass repointing them at the
          // current view model. A null view model yields null listeners for the three clickable
          // views.
          imageUploadListener = this.imageUploadClickListener;
          if (imageUploadListener == null) {
            imageUploadListener = new ImageUploadClickListener();
            this.imageUploadClickListener = imageUploadListener;
          }
          imageUploadListener.question = homeworkCardViewModel;
          answerItems = homeworkCardViewModel.getQuestions();
          submitListener = this.submitClickListener;
          if (submitListener == null) {
            submitListener = new SubmitClickListener();
            this.submitClickListener = submitListener;
          }
          submitListener.question = homeworkCardViewModel;
        } else {
          imageUploadListener = null;
          answerItems = null;
          submitListener = null;
          needUploadImage = false;
        }
        if (questionFlags != 0L) {
          dirtyFlags |= needUploadImage ? 64L : 32L;
        }
        // The upload area is shown only when the view model reports an objective question.
        uploadVisibility = needUploadImage ? View.VISIBLE : View.GONE;
      } else {
        uploadVisibility = 0;
        imageUploadListener = null;
        answerItems = null;
        submitListener = null;
      }
      // The images are re-read on every pass that reaches this block, including passes for field
      // 99 alone.
      if (homeworkCardViewModel != null) {
        imageItems = homeworkCardViewModel.getImages();
      } else {
        imageItems = null;
      }
      // A null or empty image list counts as no images. For example, 0 images shows the empty
      // placeholder and hides the list, while 2 images does the opposite.
      boolean hasImages = (imageItems != null ? imageItems.size() : 0) > 0;
      if ((dirtyFlags & 7L) != 0L) {
        if (hasImages) {
          dirtyFlags |= 16L | 256L;
        } else {
          dirtyFlags |= 8L | 128L;
        }
      }
      emptyImageVisibility = hasImages ? View.GONE : View.VISIBLE;
      imageListVisibility = hasImages ? View.VISIBLE : View.GONE;
    } else {
      imageUploadListener = null;
      imageItems = null;
      answerItems = null;
      uploadVisibility = 0;
      submitListener = null;
      emptyImageVisibility = 0;
      imageListVisibility = 0;
    }
    if ((dirtyFlags & 5L) != 0L) {
      this.titleBinding.setViewModel(homeworkCardViewModel);
      // answerItems is null here when the view model is null, and it is passed on as it is.
      app.dialog.ViewUtils.inflateItems(this.answerGrid, answerItems);
      this.uploadLayout.setVisibility(uploadVisibility);
      ViewUtils.setDebouncedClickListener(this.addImageText, imageUploadListener);
      ViewUtils.setDebouncedClickListener(this.addImageLayout, imageUploadListener);
      ViewUtils.setDebouncedClickListener(this.submitButton, submitListener);
    }
    if ((dirtyFlags & 7L) != 0L) {
      this.emptyImageLayout.setVisibility(emptyImageVisibility);
      this.imageListLayout.setVisibility(imageListVisibility);
      ViewUtils.inflateItems(this.imageFlow, imageItems);
    }
    // This runs outside the masks, so the title binding's own pending changes are applied on every
    // pass.
    ViewDataBinding.executeBindingsOn(this.titleBinding);
  }
}
