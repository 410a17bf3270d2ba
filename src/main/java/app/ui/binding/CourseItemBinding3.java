/*
 * Abstract binding base that only holds the bound ShareFilesHeaderItem in mCourse;
 * CourseTypeBinding3 extends it and fills that field through setCourse.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.detail.ShareFilesHeaderItem;

public abstract class CourseItemBinding3 extends ViewDataBinding {
  public ShareFilesHeaderItem mCourse;

  public CourseItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
