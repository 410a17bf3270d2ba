/*
 * Abstract data-binding base for a task details layout. Its constructor receives nine views that a
 * subclass has already looked up and keeps them in final fields: the cover and background images,
 * chapter and comment lists, info and player layouts, title, video player and description web
 * view. The bound TaskDetails is held in mTaskDetails, and subclasses implement setTaskDetails.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.view.MyListView;
import com.talmedor.view.video.SuperPlayer;
import com.talmedor.vm.clock.TaskDetails;

public abstract class TaskDetailsBinding extends ViewDataBinding {
  public TaskDetails mTaskDetails;

  public final ImageView coverImage;

  public final ImageView backgroundImage;

  public final MyListView chapterList;

  public final MyListView commentList;

  public final LinearLayout infoLayout;

  public final RelativeLayout playerLayout;

  public final TextView titleText;

  public final SuperPlayer videoPlayer;

  public final WebView descriptionWeb;

  /**
   * Views arrive in a fixed positional order that matches the parameters. Swapping two arguments
   * of the same type, such as the two ImageViews or the two MyListViews, still compiles but wires
   * the wrong view to each field.
   */
  public TaskDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView backgroundImage, MyListView chapterList,
      MyListView commentList, LinearLayout infoLayout, RelativeLayout playerLayout,
      TextView titleText, SuperPlayer videoPlayer, WebView descriptionWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.backgroundImage = backgroundImage;
    this.chapterList = chapterList;
    this.commentList = commentList;
    this.infoLayout = infoLayout;
    this.playerLayout = playerLayout;
    this.titleText = titleText;
    this.videoPlayer = videoPlayer;
    this.descriptionWeb = descriptionWeb;
  }

  public abstract void setTaskDetails(TaskDetails taskDetails);
}
