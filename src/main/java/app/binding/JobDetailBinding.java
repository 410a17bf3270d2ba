/*
 * Binds a HomeworkResultViewModel to a job result screen: four rating bars, comment, author and
 * time texts, section visibility driven by job status and the objective flag, and two debounced
 * click targets for picking images and submitting. setJob observes the model in slot 0. A
 * whole-model change or invalidateAll re-derives everything, while a reCommit change only toggles
 * the submit button's enabled state. executeBindings reads the model, derives visibility
 * decisions, records each boolean outcome as a pair of local dirty bits, and then writes the
 * views. Pick starts AnswerUplodImageActivity with the answer ids; submit shows a toast or
 * uploads.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.homework.activity.AnswerUplodImageActivity;
import com.talmedor.homework.bean.JobDetail;

import java.util.ArrayList;

import app.base.RequestUtils;
import app.homework.AnswerSubmitCallback;
import app.homework.HomeworkResultViewModel;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class JobDetailBinding extends JobBaseBinding  {

  // views
  public final FrameLayout mboundView0;
  public final TextView mboundView1;
  public final RatingBar mboundView10;
  public final TextView mboundView11;
  public final TextView mboundView12;
  public final TextView mboundView13;
  public final LinearLayout mboundView2;
  public final LinearLayout mboundView3;
  public final Button mboundView4;
  public final LinearLayout mboundView5;
  public final LinearLayout mboundView6;
  public final RatingBar mboundView7;
  public final RatingBar mboundView8;
  public final RatingBar mboundView9;
  // listeners
  public ImagePickClickListener mJobImageSelect;
  /**
   * Both listener fields are created on the first bind with a non-null job and reused afterwards;
   * only their value is reassigned.
   */
  public JobUploadClickListener mJobSubmit;

  public JobDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Fourteen views fill slots 0 to 13, with no includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, null));
  }

  private JobDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (RatingBar) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (RatingBar) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (RatingBar) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (RatingBar) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // Replaces the all-ones field start value with bit 0x4, so the first pass takes every branch
    // that tests 0x5 or 0x7.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit layout: 0x1 is the job replaced or fully changed, 0x2 is a reCommit property change,
        // and 0x4 is full invalidation.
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
          return false;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // BR.result is the only accepted variable id.
      if (BR.result == variableId) {
          setJob((HomeworkResultViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setJob(HomeworkResultViewModel Job) {
    // Registering in slot 0 moves observation to the new job, so notifications from a previously
    // bound job stop reaching onFieldChange.
    updateRegistration(0, Job);
    this.job = Job;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.result);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            return onChangeJob(fieldId);
        }
    }
    return false;
  }

  /**
   * The two observed notifications map to separate bits, so a reCommit change can skip everything
   * except the submit button's enabled state.
   */
  public final boolean onChangeJob(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }
        if (fieldId == BR.reCommit) {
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
        // Copying and then clearing under the lock keeps bits set during this pass for the next
        // one; the many |= operations below act only on the local copy and never reach the field.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    HomeworkResultViewModel job = this.job;
    // writeLevel is initialised here because only the non-null job branch assigns it, so it stays
    // 0 when job is null.
    float writeLevel = 0.0F;
    JobDetail jobDetail;
    String overallComment;
    ImagePickClickListener imageSelectListener;
    JobUploadClickListener submitListener;
    boolean hasObjective;
    String timeText;
    int jobStatus;
    int singleChoiceVisibility;
    boolean statusIs2;
    String lastModifiedByName;
    boolean submitEnabled;
    float overallLevel;
    float expressLevel;
    float contentLevel;

    // 0x7 means any change. When only bit 0x2 is set, jobFlags is zero and the else branch zeroes
    // the display values. Those defaults are never written, because every view update below except
    // setEnabled tests 0x5.
    if ((dirtyFlags & 0x7L) != 0L) {
        if (job != null) {
            // submitEnabled comes from getPendingRefresh and is recomputed on every kind of
            // change, including a change to reCommit alone.
            submitEnabled = job.getPendingRefresh();
        } else {
            submitEnabled = false;
        }
        long jobFlags = dirtyFlags & 0x5L;
        if (jobFlags != 0L) {
            boolean hasSingleChoice;
            if (job != null) {
                overallLevel = job.getOverallLevel();
                expressLevel = job.getExpressLevel();
                jobDetail = job.getJob();
                hasSingleChoice = job.getHasSingleChoice();
                overallComment = job.getOverallComment();
                imageSelectListener = this.mJobImageSelect;
                if (imageSelectListener == null) {
                    imageSelectListener = new ImagePickClickListener();
                    this.mJobImageSelect = imageSelectListener;
                }
                // The listener value follows the job. With a null job both listeners stay null,
                // and null is passed to ViewUtils.setDebouncedClickListener.
                imageSelectListener.value = job;
                submitListener = this.mJobSubmit;
                if (submitListener == null) {
                    submitListener = new JobUploadClickListener();
                    this.mJobSubmit = submitListener;
                }
                // Both listeners get the same job, so pick and submit act on the model that is
                // currently bound.
                submitListener.value = job;
                hasObjective = job.getHasObjective();
                timeText = job.getTimeText();
                contentLevel = job.getContentLevel();
                jobStatus = job.getJobStatus();
                writeLevel = job.getWriteLevel();
            } else {
                contentLevel = 0.0F;
                jobStatus = 0;
                expressLevel = 0.0F;
                jobDetail = null;
                overallLevel = 0.0F;
                hasSingleChoice = false;
                hasObjective = false;
                timeText = null;
                imageSelectListener = null;
                submitListener = null;
                overallComment = null;
            }
            if (jobFlags != 0L) {
                // From here on, bits above 0x7 record derived booleans as pairs, with false in the
                // lower bit and true in the higher one; they exist only in this pass's local copy.
                dirtyFlags |= hasSingleChoice ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (hasObjective) {
                    dirtyFlags |= 0x40L | 0x4000L;
                } else {
                    dirtyFlags |= 0x20L | 0x2000L;
                }
            }
            // lastModifiedByName stays null when the job or its detail is null.
            lastModifiedByName = jobDetail != null ? jobDetail.getLastModifiedByName() : null;
            singleChoiceVisibility = hasSingleChoice ? View.VISIBLE : View.GONE;
            // Status 2 is the precondition for the invalid and valid markers; it sets 0x10, which
            // gates the jobInvalid read below.
            statusIs2 = jobStatus == 2;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= statusIs2 ? 0x10L : 0x8L;
            }
        } else {
            statusIs2 = false;
            lastModifiedByName = null;
            jobStatus = 0;
            overallLevel = 0.0F;
            jobDetail = null;
            contentLevel = 0.0F;
            expressLevel = 0.0F;
            singleChoiceVisibility = 0;
            hasObjective = false;
            timeText = null;
            imageSelectListener = null;
            submitListener = null;
            overallComment = null;
        }
    } else {
        statusIs2 = false;
        lastModifiedByName = null;
        jobStatus = 0;
        overallLevel = 0.0F;
        jobDetail = null;
        contentLevel = 0.0F;
        expressLevel = 0.0F;
        singleChoiceVisibility = 0;
        hasObjective = false;
        timeText = null;
        imageSelectListener = null;
        submitListener = null;
        overallComment = null;
        submitEnabled = false;
    }

    // read only when jobStatus == 2
    Integer jobInvalid;
    boolean jobInvalidated;
    // Example: status 2 with getJobInvalid returning 1 gives jobInvalidated true; a null detail or
    // a null value unboxes to 0 and gives false.
    if ((dirtyFlags & 0x10L) != 0L) {
        if (jobDetail != null) {
            jobInvalid = jobDetail.getJobInvalid();
        } else {
            jobInvalid = null;
        }
        jobInvalidated = ViewDataBinding.safeUnbox(jobInvalid) == 1;
    } else {
        jobInvalid = null;
        jobInvalidated = false;
    }

    // objectiveStatus2 is true only when the job has objective answers and status 2; it sets
    // 0x40000, which gates the jobValid read.
    long objectiveFlags = dirtyFlags & 0x5L;
    boolean objectiveStatus2;
    if (objectiveFlags != 0L) {
        if (hasObjective) {
            objectiveStatus2 = statusIs2;
        } else {
            objectiveStatus2 = false;
        }
        if (objectiveFlags != 0L) {
            if (objectiveStatus2) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
    } else {
        objectiveStatus2 = false;
    }

    // statusIs3 needs bit 0x40, which is set only when hasObjective is true, and it is cleared
    // again below when hasObjective is false.
    boolean statusIs3 = (dirtyFlags & 0x40L) != 0L && jobStatus == 3;

    long visibilityFlags = dirtyFlags & 0x5L;
    int invalidVisibility;
    int status3Visibility;
    if (visibilityFlags != 0L) {
        // These resets tie each visibility to its full condition: the invalid marker needs status
        // 2, and the status-3 section needs hasObjective.
        if (!statusIs2) {
            jobInvalidated = false;
        }
        if (!hasObjective) {
            statusIs3 = false;
        }
        if (visibilityFlags != 0L) {
            dirtyFlags |= jobInvalidated ? 0x10000L : 0x8000L;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            dirtyFlags |= statusIs3 ? 0x1000L : 0x800L;
        }
        // Example: hasObjective true and status 3 shows mboundView5 and hides mboundView1, because
        // jobInvalidated needs status 2.
        invalidVisibility = jobInvalidated ? View.VISIBLE : View.GONE;
        status3Visibility = statusIs3 ? View.VISIBLE : View.GONE;
    } else {
        invalidVisibility = 0;
        status3Visibility = 0;
    }

    // read only when hasObjective and jobStatus == 2
    boolean jobValid;
    // Example: hasObjective true, status 2 and getJobInvalid 0 give jobValid true, so mboundView2
    // is shown while mboundView1 stays hidden.
    if ((dirtyFlags & 0x40000L) != 0L) {
        int invalidValue = ViewDataBinding.safeUnbox(jobDetail != null ? jobDetail.getJobInvalid() : jobInvalid);
        jobValid = invalidValue != 1;
    } else {
        jobValid = false;
    }

    long validFlags = dirtyFlags & 0x5L;
    int validVisibility;
    if (validFlags != 0L) {
        // jobValid is cleared unless the objective and status-2 conditions both held.
        if (!objectiveStatus2) {
            jobValid = false;
        }
        if (validFlags != 0L) {
            dirtyFlags |= jobValid ? 0x100L : 0x80L;
        }
        validVisibility = jobValid ? View.VISIBLE : View.GONE;
    } else {
        validVisibility = 0;
    }

    // Every view write except the button's enabled state happens in this one block, and only on a
    // full job change or invalidation, so all views reflect the same snapshot of the job.
    if ((dirtyFlags & 0x5L) != 0L) {
        this.mboundView1.setVisibility(invalidVisibility);
        androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView10, overallLevel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, overallComment);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, lastModifiedByName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, timeText);
        this.mboundView2.setVisibility(validVisibility);
        ViewUtils.setDebouncedClickListener(this.mboundView3, imageSelectListener);
        ViewUtils.setDebouncedClickListener(this.mboundView4, submitListener);
        this.mboundView5.setVisibility(status3Visibility);
        this.mboundView6.setVisibility(singleChoiceVisibility);
        androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView7, contentLevel);
        androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView8, expressLevel);
        androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView9, writeLevel);
    }

    // 0x7 includes the reCommit bit, so the submit button's enabled state follows
    // getPendingRefresh even when nothing else is rebound.
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView4.setEnabled(submitEnabled);
    }
  }
  // Listener Stub Implementations
  public static class ImagePickClickListener implements View.OnClickListener{
      /**
       * value holds the job assigned at the latest bind that had a non-null job.
       */
      public HomeworkResultViewModel value;
      @Override
      public void onClick(View arg0) {
          HomeworkResultViewModel viewModel = value;
          AnswerUplodImageActivity.Companion companion = AnswerUplodImageActivity.Companion;
          BaseActivity activity = viewModel.activity;
          // The new screen is started from the view model's activity and is given its current
          // answer id list.
          companion.start(activity, viewModel.getAnswerIds());
      }
  }
  public static class JobUploadClickListener implements View.OnClickListener{
      public HomeworkResultViewModel value;
      @Override
      public void onClick(View arg0) {
          HomeworkResultViewModel viewModel = value;
          // When the job has objective questions and no answer ids exist yet, a toast is shown and
          // nothing is uploaded.
          if (viewModel.getHasObjective() && viewModel.getAnswerIds().isEmpty()) {
              ToastUtils.showToast("\u8bf7\u6dfb\u52a0\u81f3\u5c11\u4e00\u5f20\u56fe\u7247");
          } else {
              ArrayList<String> answerIds = viewModel.getAnswerIds();
              StringBuilder path = new StringBuilder("homework/");
              JobDetail jobDetail = viewModel.getJob();
              // The upload path is "homework/" followed by the result of AppUtils.orDefault on the job id and
              // "null". AnswerSubmitCallback receives the same view model.
              RequestUtils.uploadQn(viewModel, answerIds, path.append(AppUtils.orDefault(jobDetail.getJobId(), "null")).toString(), new AnswerSubmitCallback(viewModel));
          }
      }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
