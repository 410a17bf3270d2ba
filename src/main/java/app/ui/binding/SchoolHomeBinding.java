/*
 * Binds a HomeViewModel to the home screen's views and wires their taps to screen navigation and
 * network requests. setViewModel and onChangeViewModel record which properties changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings then reads only the changed values and pushes
 * them into the matching views. The nested listener classes each keep the current view model,
 * which executeBindings assigns, and act on it when tapped. _internalCallbackOnClick loads the
 * next page of articles when the "more" text is tapped.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ActivityNavigator;
import app.dialog.binding2.BindingDialogFragment;
import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.ui.generated.callback.BindingClickListener;
import app.dial.NavigationHelper;
import app.school.AreaListHandler;
import app.session.UserSession;
import app.base.RequestUtils;
import app.home2.ArticleListListener;
import app.home2.HomeViewModel;
import app.home2.NoCourseDialogBuilder;
import app.home2.ErrorMessageHandler;
import com.selrevan.mylibrary.BaseActivity;
import com.selrevan.mylibrary.PermissionsActivity;
import com.talmedor.activity.home.GuideMapsActivity;
import com.talmedor.activity.home.RenewalsActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.activity.home.SelectGradeActivity;
import com.talmedor.activity.order.CartActivity;
import com.talmedor.bean.Grade;
import com.talmedor.bean.School;
import com.talmedor.comment.activity.WebActivity;
import com.talmedor.comment.bean.User;
import com.talmedor.comment.view.MyScrollView;
import com.talmedor.view.PXSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class SchoolHomeBinding extends ScrollRefreshBinding implements BindingClickListener.ClickCallback {

  /**
   * Maps the layout IDs of views that carry an ID to their fixed slots (30 to 37) in the bindings
   * array that the constructor builds.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.talmedor.app.student.R.id.refresh, 30);
    sViewsWithIds.put(com.talmedor.app.student.R.id.sv, 31);
    sViewsWithIds.put(com.talmedor.app.student.R.id.vp, 32);
    sViewsWithIds.put(com.talmedor.app.student.R.id.tv_tag_xb, 33);
    sViewsWithIds.put(com.talmedor.app.student.R.id.vTag, 34);
    sViewsWithIds.put(com.talmedor.app.student.R.id.vHeader, 35);
    sViewsWithIds.put(com.talmedor.app.student.R.id.llTools, 36);
    sViewsWithIds.put(com.talmedor.app.student.R.id.tv_tag_xb1, 37);
  }

  // listeners
  public GuideMapsClickListener mLoadingListener;
  /**
   * Listener instances are created once, on the first binding pass that has a view model, then
   * reused; each pass only points their viewModel field at the current model. Field names do not
   * always match the listener type they hold, so go by the declared type.
   */
  public NavigateClickListener mCartClickListener;
  public AllSchoolClickListener mAllSchoolListener;
  public CartClickListener mCartListener;
  public PermissionClickListener mPermissionListener;
  public LoginClickListener mLoginListener;
  public RenewalClickListener mRenewalListener;
  public SelectGradeClickListener mSelectClassListener;
  public WebPageClickListener mWebPageListener;
  public SelectClassClickListener mNavigateListener;
  public TargetUrlClickListener mTargetUrlListener;
  public ReloadClickListener mReloadListener;

  /**
   * One bit per observed change, tested by the masks in executeBindings: 0x1 model replaced or all
   * its properties changed, 0x2 hot, 0x4 schoolNearbyStatus, 0x8 newUser, 0x10 schoolDistance,
   * 0x20 schoolName, 0x40 schoolAddress, 0x80 schoolPhone, 0x100 article, 0x200 articleMore, 0x400
   * grade, 0x800 cityName, 0x1000 cartNum, 0x2000 full refresh. The initial value is replaced by
   * invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  // views
  public final RelativeLayout rootLayout;
  public final ConstraintLayout constraintRoot;
  public final TextView titleText2;
  public final Button loginButton;
  public final LinearLayout vipLayout;
  public final TextView nameText;
  public final TextView subtitleText2;
  public final TextView gradeText;
  public final EditText searchEdit;
  public final LinearLayout tagLayout;
  public final TextView cityText;
  public final TextView moreText;
  public final LinearLayout reloadLayout;
  public final TextView schoolText;
  public final TextView classText;
  public final ImageView headerImage;
  public final TextView priceText;
  public final TextView cityLabelText;
  public final RelativeLayout cartLayout;
  public final ImageView cartImage;
  public final TextView cartText;
  public final RelativeLayout renewalLayout;
  public final ImageView renewalImage;
  public final TextView renewalText;
  public final LinearLayout guideLayout;
  public final Button guideButton;
  public final LinearLayout toolsLayout;
  public final TextView moreLinkText;

  public final View.OnClickListener mCallback1;

  /**
   * Collects the layout's views into a 38-slot array, with ID-carrying views placed by
   * sViewsWithIds and the rest found by their binding tags.
   */
  public SchoolHomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
  }

  private SchoolHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; only the view model, at local field id 0, is
    // observed.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[36]
        , (PXSwipeRefreshLayout) bindings[30]
        , (MyScrollView) bindings[31]
        , (TextView) bindings[33]
        , (TextView) bindings[37]
        , (View) bindings[35]
        , (View) bindings[18]
        , (View) bindings[17]
        , (View) bindings[34]
        , (ViewPager) bindings[32]
        );
    // Each view's binding tag is cleared once it has been collected, so the tags are not left on
    // the live views.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[1];
    this.constraintRoot.setTag(null);
    this.titleText2 = (TextView) bindings[10];
    this.titleText2.setTag(null);
    this.loginButton = (Button) bindings[11];
    this.loginButton.setTag(null);
    this.vipLayout = (LinearLayout) bindings[12];
    this.vipLayout.setTag(null);
    this.nameText = (TextView) bindings[13];
    this.nameText.setTag(null);
    this.subtitleText2 = (TextView) bindings[14];
    this.subtitleText2.setTag(null);
    this.gradeText = (TextView) bindings[15];
    this.gradeText.setTag(null);
    this.searchEdit = (EditText) bindings[16];
    this.searchEdit.setTag(null);
    this.tagLayout = (LinearLayout) bindings[19];
    this.tagLayout.setTag(null);
    this.cityText = (TextView) bindings[2];
    this.cityText.setTag(null);
    this.moreText = (TextView) bindings[20];
    this.moreText.setTag(null);
    this.reloadLayout = (LinearLayout) bindings[21];
    this.reloadLayout.setTag(null);
    this.schoolText = (TextView) bindings[22];
    this.schoolText.setTag(null);
    this.classText = (TextView) bindings[23];
    this.classText.setTag(null);
    this.headerImage = (ImageView) bindings[24];
    this.headerImage.setTag(null);
    this.priceText = (TextView) bindings[25];
    this.priceText.setTag(null);
    this.cityLabelText = (TextView) bindings[26];
    this.cityLabelText.setTag(null);
    this.cartLayout = (RelativeLayout) bindings[27];
    this.cartLayout.setTag(null);
    this.cartImage = (ImageView) bindings[28];
    this.cartImage.setTag(null);
    this.cartText = (TextView) bindings[29];
    this.cartText.setTag(null);
    this.renewalLayout = (RelativeLayout) bindings[3];
    this.renewalLayout.setTag(null);
    this.renewalImage = (ImageView) bindings[4];
    this.renewalImage.setTag(null);
    this.renewalText = (TextView) bindings[5];
    this.renewalText.setTag(null);
    this.guideLayout = (LinearLayout) bindings[6];
    this.guideLayout.setTag(null);
    this.guideButton = (Button) bindings[7];
    this.guideButton.setTag(null);
    this.toolsLayout = (LinearLayout) bindings[8];
    this.toolsLayout.setTag(null);
    this.moreLinkText = (TextView) bindings[9];
    this.moreLinkText.setTag(null);
    this.dividerBottom.setTag(null);
    this.emptyView.setTag(null);
    // Ties this binding to the root view. invalidateAll must come last, because the first binding
    // pass reads every view field assigned above.
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    // binding
    invalidateAll();
  }

  /**
   * Sets only the full-refresh bit 0x2000. Every mask in executeBindings includes that bit, so the
   * next pass rewrites every view and listener.
   */
  @Override
  public void invalidateAll() {
    // The flag word is shared with change callbacks, so every read and write of it holds this
    // object's lock.
    synchronized(this) {
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  /**
   * Reports true whenever any dirty bit is still waiting for executeBindings to clear it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only the BR.home variable is accepted; any other id returns false so the caller knows the
   * variable was not used.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.home == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Replaces the bound model and marks bit 0x1, which makes every value derived from the model be
   * recomputed on the next pass.
   */
  @Override
  public void setViewModel(HomeViewModel viewModel) {
    // Registers the model as observed field 0; its property-change events then arrive in
    // onFieldChange with localFieldId 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.home);
    super.requestRebind();
  }

  /**
   * Only local field 0 (the view model) is observed, so events from any other id are ignored.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModel(fieldId);
  }

  /**
   * Turns a model property id into its dirty bit; a true result means the change affects this
   * layout and needs a rebind. Unknown property ids return false and leave the flags unchanged.
   */
  public final boolean onChangeViewModel(int fieldId) {
    // BR._all reports a change to every property, so it sets the same bit as replacing the whole
    // model.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    else if (fieldId == BR.hot) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    else if (fieldId == BR.schoolNearbyStatus) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    else if (fieldId == BR.newUser) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    else if (fieldId == BR.schoolDistance) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    else if (fieldId == BR.schoolName) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    else if (fieldId == BR.schoolAddress) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    else if (fieldId == BR.schoolPhone) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
        return true;
      }
    }
    else if (fieldId == BR.article) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
        return true;
      }
    }
    else if (fieldId == BR.articleMore) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
        return true;
      }
    }
    else if (fieldId == BR.grade) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
        return true;
      }
    }
    else if (fieldId == BR.cityName) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
        return true;
      }
    }
    else if (fieldId == BR.cartNum) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Applies pending changes: it computes only the values whose bits are set, then writes only the
   * views those bits cover. A view is touched only when one of its property bits, 0x1, or 0x2000
   * is set.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a change that arrives while views are
    // updated sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Reads the model once into a local variable so the whole pass uses one instance.
    HomeViewModel viewModel = this.viewModel;
    String areaAddress = null;
    String distanceText;
    GuideMapsClickListener guideMapsListener;
    NavigateClickListener navigateListener;
    AllSchoolClickListener allSchoolListener;
    CartClickListener cartListener;
    PermissionClickListener permissionListener;
    LoginClickListener loginListener;
    RenewalClickListener renewalListener;
    SelectGradeClickListener selectGradeListener;
    WebPageClickListener webPageListener;
    SelectClassClickListener selectClassListener;
    TargetUrlClickListener targetUrlListener;
    ReloadClickListener reloadListener;
    String areaName;
    String cityName;
    ArrayList articles;
    String areaPhone;
    String gradeName;
    String unreadCountText;
    String moreTextValue;
    boolean hasMore;
    boolean noStudentCode;
    int loginVisibility;
    int moreLinkVisibility;
    int unreadVisibility;
    int vipVisibility;
    int guideVisibility;
    int toolsVisibility;
    int continueClassVisibility;

    // 0x3fff covers all fourteen change bits; when none is set every value takes its default and
    // no view block below runs.
    if ((dirtyFlags & 0x3fffL) != 0L) {
        // Distance text needs the schoolDistance bit 0x10 or a model or full change; with a null
        // model it becomes null and the name text is cleared.
        if ((dirtyFlags & 0x2011L) != 0L && viewModel != null) {
          distanceText = viewModel.getDistanceText();
        } else {
          distanceText = null;
        }
        // Listeners only change when the model itself changes (0x1) or on a full refresh; with a
        // null model every listener is null, so the views get null listeners.
        if ((dirtyFlags & 0x2001L) != 0L && viewModel != null) {
          guideMapsListener = mLoadingListener;
          if (guideMapsListener == null) {
            guideMapsListener = new GuideMapsClickListener();
            mLoadingListener = guideMapsListener;
          }
          guideMapsListener.viewModel = viewModel;
          navigateListener = mCartClickListener;
          if (navigateListener == null) {
            navigateListener = new NavigateClickListener();
            mCartClickListener = navigateListener;
          }
          navigateListener.viewModel = viewModel;
          allSchoolListener = mAllSchoolListener;
          if (allSchoolListener == null) {
            allSchoolListener = new AllSchoolClickListener();
            mAllSchoolListener = allSchoolListener;
          }
          allSchoolListener.viewModel = viewModel;
          cartListener = mCartListener;
          if (cartListener == null) {
            cartListener = new CartClickListener();
            mCartListener = cartListener;
          }
          cartListener.viewModel = viewModel;
          permissionListener = mPermissionListener;
          if (permissionListener == null) {
            permissionListener = new PermissionClickListener();
            mPermissionListener = permissionListener;
          }
          permissionListener.viewModel = viewModel;
          loginListener = mLoginListener;
          if (loginListener == null) {
            loginListener = new LoginClickListener();
            mLoginListener = loginListener;
          }
          loginListener.viewModel = viewModel;
          renewalListener = mRenewalListener;
          if (renewalListener == null) {
            renewalListener = new RenewalClickListener();
            mRenewalListener = renewalListener;
          }
          renewalListener.viewModel = viewModel;
          selectGradeListener = mSelectClassListener;
          if (selectGradeListener == null) {
            selectGradeListener = new SelectGradeClickListener();
            mSelectClassListener = selectGradeListener;
          }
          selectGradeListener.viewModel = viewModel;
          webPageListener = mWebPageListener;
          if (webPageListener == null) {
            webPageListener = new WebPageClickListener();
            mWebPageListener = webPageListener;
          }
          webPageListener.viewModel = viewModel;
          selectClassListener = mNavigateListener;
          if (selectClassListener == null) {
            selectClassListener = new SelectClassClickListener();
            mNavigateListener = selectClassListener;
          }
          selectClassListener.viewModel = viewModel;
          targetUrlListener = mTargetUrlListener;
          if (targetUrlListener == null) {
            targetUrlListener = new TargetUrlClickListener();
            mTargetUrlListener = targetUrlListener;
          }
          targetUrlListener.viewModel = viewModel;
        } else {
          // Null listeners here reach the views only when the 0x2001 block below runs, which
          // happens exactly when this branch had no model.
          selectClassListener = null;
          targetUrlListener = null;
          guideMapsListener = null;
          navigateListener = null;
          allSchoolListener = null;
          loginListener = null;
          renewalListener = null;
          cartListener = null;
          permissionListener = null;
          selectGradeListener = null;
          webPageListener = null;
        }
        // Each text value below follows the same pattern: read from the model only when its own
        // bit, 0x1 or 0x2000, is set and the model is not null, otherwise null.
        if ((dirtyFlags & 0x2021L) != 0L && viewModel != null) {
          areaName = viewModel.getAreaName();
        } else {
          areaName = null;
        }
        if ((dirtyFlags & 0x2801L) != 0L && viewModel != null) {
          cityName = viewModel.getCityName();
        } else {
          cityName = null;
        }
        if ((dirtyFlags & 0x2101L) != 0L && viewModel != null) {
          articles = viewModel.getArticles();
        } else {
          articles = null;
        }
        if ((dirtyFlags & 0x2081L) != 0L && viewModel != null) {
          areaPhone = viewModel.getAreaPhone();
        } else {
          areaPhone = null;
        }
        // Login state depends on the newUser bit 0x8; it reads the signed-in user from the shared
        // UserSession rather than from the model.
        long loginFlags = dirtyFlags & 0x2009L;
        // Guide defaults to GONE here and is switched to VISIBLE only by the location-state block
        // when the state is 0.
        guideVisibility = View.GONE;
        if (loginFlags != 0L) {
          if (viewModel != null) {
            User user = UserSession.instance.getUser();
            CharSequence studentCode;
            if (user != null) {
              studentCode = user.getStudentCode();
            } else {
              studentCode = null;
            }
            // A missing user, a null student code or an empty student code all count as having no
            // student code.
            noStudentCode = studentCode == null || studentCode.length() == 0;
            // The reload listener is only needed for the login block, so it is created and bound
            // here rather than with the other listeners.
            reloadListener = mReloadListener;
            if (reloadListener == null) {
              reloadListener = new ReloadClickListener();
              mReloadListener = reloadListener;
            }
            reloadListener.viewModel = viewModel;
          } else {
            reloadListener = null;
            noStudentCode = false;
          }
          // These extra bits are set on the local copy only; the view updates below test only the
          // lower bits.
          if (loginFlags != 0L) {
            if (noStudentCode) {
              dirtyFlags |= 0x20000L | 0x80000L;
            } else {
              dirtyFlags |= 0x10000L | 0x40000L;
            }
          }
          // The login title and button and the "more link" text are shown in turn: with no student
          // code the login views are VISIBLE and the link is GONE, and the reverse otherwise.
          loginVisibility = noStudentCode ? View.VISIBLE : View.GONE;
          moreLinkVisibility = noStudentCode ? View.GONE : View.VISIBLE;
        } else {
          // Zero is View.VISIBLE, but these defaults are never applied, because the view block
          // that uses them runs under the same 0x2009 mask.
          reloadListener = null;
          loginVisibility = 0;
          moreLinkVisibility = 0;
          noStudentCode = false;
        }
        // Unread count follows cartNum (0x1000); with a null model the count is 0.
        long unreadFlags = dirtyFlags & 0x3001L;
        if (unreadFlags != 0L) {
          int unreadCount;
          if (viewModel != null) {
            unreadCount = viewModel.getUnreadCount();
          } else {
            unreadCount = 0;
          }
          // For example, a count of 3 gives text "3" and VISIBLE, while 0 gives text "0" and
          // INVISIBLE, so the badge keeps its space in the layout.
          unreadCountText = String.valueOf(unreadCount);
          boolean noUnread = unreadCount == 0;
          if (unreadFlags != 0L) {
            dirtyFlags |= noUnread ? 0x8000000L : 0x4000000L;
          }
          unreadVisibility = noUnread ? View.INVISIBLE : View.VISIBLE;
        } else {
          unreadCountText = null;
          unreadVisibility = 0;
        }
        // The grade name is null both when the model has no grade and when the grade bit is unset.
        if ((dirtyFlags & 0x2401L) != 0L) {
          Grade grade;
          if (viewModel != null) {
            grade = viewModel.getGrade();
          } else {
            grade = null;
          }
          if (grade != null) {
            gradeName = grade.getName();
          } else {
            gradeName = null;
          }
        } else {
          gradeName = null;
        }
        // hasMore chooses both the enabled state of moreText and its text, taken from the
        // have_more or no_more string resource.
        long hasMoreFlags = dirtyFlags & 0x2201L;
        if (hasMoreFlags != 0L) {
          if (viewModel != null) {
            hasMore = viewModel.getHasMore();
          } else {
            hasMore = false;
          }
          if (hasMoreFlags != 0L) {
            dirtyFlags |= hasMore ? 0x20000000L : 0x10000000L;
          }
          moreTextValue = this.moreText.getResources()
              .getString(hasMore ? com.talmedor.app.student.R.string.have_more : com.talmedor.app.student.R.string.no_more);
        } else {
          moreTextValue = null;
          hasMore = false;
        }
        // The address keeps its initial null when its bit is unset or the model is null.
        if ((dirtyFlags & 0x2041L) != 0L && viewModel != null) {
          areaAddress = viewModel.getAreaAddress();
        }
        // The location state comes from the schoolNearbyStatus bit 0x4; a null model counts as
        // state 0.
        long stateFlags = dirtyFlags & 0x2005L;
        if (stateFlags != 0L) {
          int state;
          if (viewModel != null) {
            state = viewModel.getLocationState();
          } else {
            state = 0;
          }
          // Exactly one layout is shown for states 0, 1 and 2: state 1 shows tools, 2 shows the
          // vip layout, 0 shows the guide. Any other value, such as 3, leaves all three GONE.
          boolean stateOne = state == 1;
          boolean stateTwo = state == 2;
          boolean stateZero = state == 0;
          if (stateFlags != 0L) {
            dirtyFlags |= stateOne ? 0x200000L : 0x100000L;
          }
          if ((dirtyFlags & 0x2005L) != 0L) {
            dirtyFlags |= stateTwo ? 0x2000000L : 0x1000000L;
          }
          if ((dirtyFlags & 0x2005L) != 0L) {
            dirtyFlags |= stateZero ? 0x8000L : 0x4000L;
          }
          toolsVisibility = stateOne ? View.VISIBLE : View.GONE;
          vipVisibility = stateTwo ? View.VISIBLE : View.GONE;
          if (stateZero) {
            guideVisibility = View.VISIBLE;
          }
        } else {
          // Defaults only; the visibility block for these layouts runs under the same 0x2005 mask,
          // so they are not applied.
          vipVisibility = 0;
          guideVisibility = 0;
          toolsVisibility = 0;
        }
        // Continue-class depends on the hot bit 0x2; false (also the value with a null model)
        // hides the cart and renewal images as INVISIBLE rather than GONE.
        long continueFlags = dirtyFlags & 0x2003L;
        if (continueFlags != 0L) {
          boolean hasContinueClass;
          if (viewModel != null) {
            hasContinueClass = viewModel.getHasContinueClass();
          } else {
            hasContinueClass = false;
          }
          if (continueFlags != 0L) {
            dirtyFlags |= hasContinueClass ? 0x800000L : 0x400000L;
          }
          continueClassVisibility = !hasContinueClass ? View.INVISIBLE : View.VISIBLE;
        } else {
          continueClassVisibility = 0;
        }
    } else {
        // Nothing changed, so every value keeps a default; no view block below can run, because
        // each one requires a bit inside 0x3fff.
        reloadListener = null;
        selectClassListener = null;
        targetUrlListener = null;
        guideMapsListener = null;
        navigateListener = null;
        loginListener = null;
        renewalListener = null;
        cartListener = null;
        permissionListener = null;
        selectGradeListener = null;
        webPageListener = null;
        allSchoolListener = null;
        areaName = null;
        distanceText = null;
        areaPhone = null;
        articles = null;
        moreTextValue = null;
        gradeName = null;
        cityName = null;
        unreadCountText = null;
        loginVisibility = 0;
        moreLinkVisibility = 0;
        noStudentCode = false;
        vipVisibility = 0;
        guideVisibility = 0;
        toolsVisibility = 0;
        hasMore = false;
        unreadVisibility = 0;
        continueClassVisibility = 0;
    }
    // The reload layout only responds to taps when there is no student code; otherwise it keeps
    // the listener but is not clickable.
    if ((dirtyFlags & 0x2009L) != 0L) {
        this.titleText2.setVisibility(loginVisibility);
        this.loginButton.setVisibility(loginVisibility);
        View reloadView = this.reloadLayout;
        reloadView.setOnClickListener(reloadListener);
        reloadView.setClickable(noStudentCode);
        this.moreLinkText.setVisibility(moreLinkVisibility);
    }
    // Click targets are assigned by view field. The same listener can serve two views:
    // selectClassListener handles cityText and cityLabelText, renewalListener handles cartLayout
    // and renewalLayout, and targetUrlListener handles cartText and renewalText.
    if ((dirtyFlags & 0x2001L) != 0L) {
        ViewUtils.setDebouncedClickListener(this.loginButton, loginListener);
        ViewUtils.setDebouncedClickListener(this.vipLayout, guideMapsListener);
        ViewUtils.setDebouncedClickListener(this.searchEdit, permissionListener);
        ViewUtils.setDebouncedClickListener(this.cityText, selectClassListener);
        ViewUtils.setDebouncedClickListener(this.schoolText, selectGradeListener);
        ViewUtils.setDebouncedClickListener(this.headerImage, cartListener);
        ViewUtils.setDebouncedClickListener(this.cityLabelText, selectClassListener);
        ViewUtils.setDebouncedClickListener(this.cartLayout, renewalListener);
        ViewUtils.setDebouncedClickListener(this.cartText, targetUrlListener);
        ViewUtils.setDebouncedClickListener(this.renewalLayout, renewalListener);
        ViewUtils.setDebouncedClickListener(this.renewalText, targetUrlListener);
        ViewUtils.setDebouncedClickListener(this.guideButton, navigateListener);
        ViewUtils.setDebouncedClickListener(this.dividerBottom, allSchoolListener);
        ViewUtils.setDebouncedClickListener(this.emptyView, webPageListener);
    }
    // All three location-state layouts are written together, so switching state hides the old
    // layout in the same pass.
    if ((dirtyFlags & 0x2005L) != 0L) {
        this.vipLayout.setVisibility(vipVisibility);
        this.guideLayout.setVisibility(guideVisibility);
        this.toolsLayout.setVisibility(toolsVisibility);
    }
    if ((dirtyFlags & 0x2011L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, distanceText);
    }
    if ((dirtyFlags & 0x2021L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, areaName);
    }
    if ((dirtyFlags & 0x2041L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeText, areaAddress);
    }
    if ((dirtyFlags & 0x2081L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, areaPhone);
    }
    // The article list is handed to inflateItems, which fills tagLayout from it; a null list is
    // passed on unchanged.
    if ((dirtyFlags & 0x2101L) != 0L) {
        app.dialog.ViewUtils.inflateItems(this.tagLayout, articles);
    }
    if ((dirtyFlags & 0x2201L) != 0L) {
        this.moreText.setEnabled(hasMore);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, moreTextValue);
    }
    // mCallback1 does not depend on the model, so it is attached only on a full refresh.
    if ((dirtyFlags & 0x2000L) != 0L) {
        ViewUtils.setDebouncedClickListener(this.moreText, mCallback1);
    }
    if ((dirtyFlags & 0x2401L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, gradeName);
    }
    if ((dirtyFlags & 0x2801L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classText, cityName);
    }
    // The unread count text and its visibility go to priceText.
    if ((dirtyFlags & 0x3001L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, unreadCountText);
        this.priceText.setVisibility(unreadVisibility);
    }
    if ((dirtyFlags & 0x2003L) != 0L) {
        this.cartImage.setVisibility(continueClassVisibility);
        this.renewalImage.setVisibility(continueClassVisibility);
    }
  }

  /**
   * Handles taps on moreText, which reach here through mCallback1 with sourceId 1. It requests the
   * next page of articles and does nothing unless there is a model, the model reports more pages
   * and a grade is selected.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    HomeViewModel viewModel = this.viewModel;
    if (viewModel != null && viewModel.getHasMore() && viewModel.getGrade() != null) {
      // The page number comes from how many articles are loaded, at 20 per page: 0 to 19 articles
      // request page 1, and 45 articles give 45 / 20 + 1 = 3.
      int size = viewModel.getArticles().size();
      Grade grade = viewModel.getGrade();
      // The grade code sent is the grade id plus one, so an id of 5 is sent as "6".
      String gradeCode = String.valueOf(grade.getId() + 1);
      // 20 articles per page
      int page = size / 20 + 1;
      String cityCode = viewModel.getCityCode();
      HashMap map = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{
          new kotlin.Pair<>("city_code", cityCode),
          new kotlin.Pair<>("grade_code", gradeCode),
          new kotlin.Pair<>("page", String.valueOf(page)),
          new kotlin.Pair<>("page_size", "20")
      });
      // Requests the article list with city code, grade code, page and page size as parameters.
      HttpCacheRequest request = new HttpCacheRequest("/cms/article/list");
      // Only a page-1 request may be served from the cache; later pages always go to the network.
      request.useCache = page < 2;
      request.setResultStyle(ResultStyle.full);
      request.join(viewModel);
      request.body = null;
      request.setParams(map);
      // The result is delivered asynchronously to ArticleListListener for this model; nothing is
      // appended here.
      request.executeAsync(new ArticleListListener(viewModel));
    }
  }

  // Listener Stub Implementations
  public static class ReloadClickListener implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached; onClick uses it without a null
         * check, so the listener must not be attached by other code before this field is set. The
         * same holds for every listener below.
         */
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            viewModel.refresh(true);
        }
    }
  /**
   * Asks the server for a target URL, sending device and app fields, and handles the reply in
   * ErrorMessageHandler. Below API level 21 it shows a toast instead and sends nothing.
   */
  public static class TargetUrlClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            BaseActivity activity = viewModel.activity;
            ActivityNavigator.onEvent(activity, "");
            BaseActivity requestActivity = viewModel.activity;
            if (Build.VERSION.SDK_INT < 21) {
                ToastUtils.showToast("\u6682\u4e0d\u652f\u6301\uff0c\u8bf7\u5347\u7ea7\u60a8\u7684\u624b\u673a\uff01");
            } else {
                // The type parameter is sent as the string "1", and the OS release is sent under
                // "tv".
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{new kotlin.Pair<>("type", String.valueOf(1))});
                map.put("terminal", "android");
                map.put("tv", Build.VERSION.RELEASE);
                map.put("av", "4.1.0");
                map.put("ab", String.valueOf(40100));
                map.put("from", "pxss");
                RequestBuilder request = new HttpCacheRequest("/uk-h5-pxss/api/h5/getTargetUrl");
                request.join(requestActivity);
                request.body = null;
                request.setParams(map);
                // Sent with executeSilently, unlike the execute and executeAsync calls used by the
                // other requests here.
                request.executeSilently(new ErrorMessageHandler(viewModel));
            }
        }
    }
  /**
   * When the city code equals "000000", this shows the dialog held by the model's cityDialog. Any
   * other code opens SelectClassActivity for that city.
   */
  public static class SelectClassClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            if ("000000".equals(viewModel.getCityCode())) {
                BindingDialogFragment dialog = (BindingDialogFragment) viewModel.cityDialog.getValue();
                dialog.show(viewModel.activity);
            } else {
                ActivityNavigator.onEvent(viewModel.activity, "");
                SelectClassActivity.Companion.startWithCityCode(viewModel.activity, viewModel.getCityCode());
            }
        }
    }
  /**
   * Opens WebActivity with an empty string and false as arguments, after logging an event.
   */
  public static class WebPageClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            ActivityNavigator.onEvent(viewModel.activity, "");
            WebActivity.Companion.start(viewModel.activity, "", false);
        }
    }
  /**
   * Opens the grade-selection screen; no event is logged, unlike in most other listeners.
   */
  public static class SelectGradeClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            BaseActivity activity = viewModel.activity;
            activity.startActivity(SelectGradeActivity.class);
        }
    }
  /**
   * Logs an event, then opens the renewals screen.
   */
  public static class RenewalClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            ActivityNavigator.onEvent(viewModel.activity, "");
            BaseActivity activity = viewModel.activity;
            activity.startActivity(RenewalsActivity.class);
        }
    }
  /**
   * Builds a dialog from a NoCourseDialogBuilder for this model and shows it on the model's
   * activity.
   */
  public static class LoginClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            BindingDialogFragment dialog = AppUtils.bindingDialog(new NoCourseDialogBuilder(viewModel));
            dialog.show(viewModel.activity);
        }
    }
  /**
   * Dials the area phone number only when the host activity is a PermissionsActivity; for any
   * other activity the tap does nothing.
   */
  public static class PermissionClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            BaseActivity activity = viewModel.activity;
            PermissionsActivity permissionsActivity =
                activity instanceof PermissionsActivity ? (PermissionsActivity) activity : null;
            if (permissionsActivity != null) {
                RequestUtils.callPhone(permissionsActivity, viewModel.getAreaPhone());
            }
        }
    }
  /**
   * Opens the cart screen for the model's activity.
   */
  public static class CartClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            CartActivity.Companion.openCart(viewModel.activity);
        }
    }
  /**
   * Same "000000" rule as SelectClassClickListener. For any other city it requests the areas of
   * that city and passes the result to AreaListHandler.
   */
  public static class AllSchoolClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            if ("000000".equals(viewModel.getCityCode())) {
                BindingDialogFragment dialog = (BindingDialogFragment) viewModel.cityDialog.getValue();
                dialog.show(viewModel.activity);
            } else {
                ActivityNavigator.onEvent(viewModel.activity, "");
                BaseActivity activity = viewModel.activity;
                String cityCode = viewModel.getCityCode();
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{new kotlin.Pair("cityCode", cityCode)});
                RequestBuilder request =
                    new HttpCacheRequest("/studentApp/openapi/client/base/baseCtrl/queryAreaByCity");
                request.join(activity);
                request.body = null;
                request.setParams(map);
                // Uses the plain execute call, unlike the async article-list request.
                request.execute(new AreaListHandler(activity));
            }
        }
    }
  /**
   * Hands the model's activity to NavigationHelper.open.
   */
  public static class NavigateClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            NavigationHelper.open(viewModel.activity);
        }
    }
  /**
   * Starts map navigation to the model's school, and only when the model has a school; without one
   * the tap is ignored.
   */
  public static class GuideMapsClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            HomeViewModel viewModel = this.viewModel;
            if (viewModel.getSchool() != null) {
                ActivityNavigator.onEvent(viewModel.activity, "");
                School school = viewModel.getSchool();
                GuideMapsActivity.Companion.startNavigation(viewModel.activity, school);
            }
        }
    }
}
