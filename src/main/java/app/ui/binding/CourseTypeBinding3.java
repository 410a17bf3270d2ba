/*
 * Binds a course item to a row that shows a type tag, a title and a summary text. A call to
 * setCourse, or an observable change on the course, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots those bits, works out the tag's text and background
 * color from the course's getType value, and writes only the views whose inputs changed. The
 * constructor calls invalidateAll, which forces one full first pass.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.detail.ShareFilesHeaderItem;

import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;
import com.talmedor.app.student.BR;

public class CourseTypeBinding3 extends CourseItemBinding3 {
  /**
   * Bit 0x1 marks the course reference or all of its properties, 0x2 its tip property, and 0x4 a
   * full invalidate. executeBindings adds higher bits only to its local copy, to record which type
   * branch was taken. The constructor replaces the starting value -1 with 0x4.
   */
  public long mDirtyFlags = -1L;

  // views
  public final LinearLayout rootLayout;
  public final RectTextView typeTag;
  public final TextView titleText;
  public final TextView priceText;

  public CourseTypeBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  /**
   * mapBindings found four tagged views, and clearing their tags after the cast keeps them from
   * being matched again. One local field slot is reserved for observing the course.
   */
  private CourseTypeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.typeTag = (RectTextView) bindings[1];
    this.typeTag.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.item == variableId) {
      setCourse((ShareFilesHeaderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registering the item at slot 0 replaces any earlier registration on that slot, so its
   * property-change events arrive in onFieldChange with localFieldId 0.
   */
  public void setCourse(ShareFilesHeaderItem Course) {
    updateRegistration(0, Course);
    this.mCourse = Course;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        return onChangeCourse(fieldId);
      }
    }
    return false;
  }

  /**
   * Returning true tells the framework that a rebind is needed. A tip change sets only 0x2, which
   * later refreshes the summary text but leaves the tag and title alone.
   */
  public final boolean onChangeCourse(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    if (fieldId == BR.tip) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

  /**
   * The flags are copied and cleared under the lock, so a change that arrives while views are
   * being written sets fresh bits for the next pass instead of being lost.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShareFilesHeaderItem course = mCourse;
    String courseTitle;
    int courseCount;
    boolean isOffline;
    String courseSummaryText;
    if ((dirtyFlags & 0x7L) != 0L) {
      long typeFlags = dirtyFlags & 0x5L;
      // Title and type are recomputed only after a new course or a full invalidate. A null course
      // gives type 0, which means the offline tag and a null title.
      if (typeFlags != 0L) {
        if (course != null) {
          courseTitle = course.getTitle();
          courseCount = course.getType();
        } else {
          courseTitle = null;
          courseCount = 0;
        }
        isOffline = courseCount == 0;
        if (typeFlags != 0L) {
          if (isOffline) {
            // These bits steer the later stages: type 0 goes straight to the offline string and
            // color, and any other type sets 0x20 and 0x80 so that the online checks run.
            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
          } else {
            dirtyFlags = dirtyFlags | 0x20L | 0x80L;
          }
        }
      } else {
        courseTitle = null;
        courseCount = 0;
        isOffline = false;
      }
      courseSummaryText = course != null ? course.getSummaryText() : null;
    } else {
      courseTitle = null;
      courseSummaryText = null;
      courseCount = 0;
      isOffline = false;
    }
    boolean isOnline;
    // This runs only when the course is not offline. Type 1 picks the online text and color, and
    // any other value sets 0x8 and 0x800 to fall through to the double-teacher or video choice.
    if ((dirtyFlags & 0xa0L) != 0L) {
      if (course != null) {
        courseCount = course.getType();
      }
      isOnline = courseCount == 1;
      if ((dirtyFlags & 0x20L) != 0L) {
        if (isOnline) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x80L) != 0L) {
        if (isOnline) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
    } else {
      isOnline = false;
    }
    String labelText;
    int labelColor;
    // Worked example: type 2 gives the double-teacher string on an orange background, and type 5
    // gives the video string on dark blue, because isDoubleTeacher is true only for 2.
    if ((dirtyFlags & 0x808L) != 0L) {
      boolean isDoubleTeacher = courseCount == 2;
      if ((dirtyFlags & 0x8L) != 0L) {
        dirtyFlags |= isDoubleTeacher ? 1024L : 512L;
      }
      if ((dirtyFlags & 0x800L) != 0L) {
        dirtyFlags |= isDoubleTeacher ? 16384L : 8192L;
      }
      labelText = (dirtyFlags & 0x8L) != 0L
          ? typeTag.getResources()
              .getString(isDoubleTeacher ? R.string.course_type_double_teacher : R.string.course_type_video)
          : null;
      if ((dirtyFlags & 0x800L) != 0L) {
        labelColor = ViewDataBinding.getColorFromResource(typeTag,
            isDoubleTeacher ? R.color.color_orange : R.color.color_dark_blue);
      } else {
        labelColor = 0;
      }
    } else {
      labelColor = 0;
      labelText = null;
    }
    // When the online branch ran, the online string and yellow replace the values above, but only
    // for type 1. If 0x20 was never set, the label text and color are reset.
    if ((dirtyFlags & 0x20L) != 0L) {
      if (isOnline) {
        labelText = typeTag.getResources().getString(R.string.course_type_online);
      }
    } else {
      labelText = null;
    }
    if ((dirtyFlags & 0x80L) != 0L) {
      if (isOnline) {
        labelColor = ViewDataBinding.getColorFromResource(typeTag, R.color.color_yellow);
      }
    } else {
      labelColor = 0;
    }
    long typeFlags = dirtyFlags & 0x5L;
    String typeText;
    int typeColor;
    // Offline type 0 overrides the label with the offline string and R.color.them; every other
    // type uses the label chosen above.
    if (typeFlags != 0L) {
      typeText = isOffline ? typeTag.getResources().getString(R.string.course_type_offline) : labelText;
      typeColor = isOffline ? ViewDataBinding.getColorFromResource(typeTag, R.color.them) : labelColor;
    } else {
      typeText = null;
      typeColor = 0;
    }

    // The tag and title are written together only after a course change or an invalidate. The
    // summary text is also refreshed on a tip change alone.
    if (typeFlags != 0L) {
        this.typeTag.setBackground(new ColorDrawable(typeColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeTag, typeText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, courseTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, courseSummaryText);
    }
  }
}
