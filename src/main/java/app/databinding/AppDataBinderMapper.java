/*
 * Maps this app's 117 data-binding layouts from resource ids and view tags to ViewDataBinding
 * instances, and maps numeric binding-variable ids back to their names. A layout resource id first
 * goes through layoutIds to become a local id from 1 to 117. getDataBinder then checks the root
 * view's tag and constructs the matching binding, passing ids 101 to 117 on to createItemBinding.
 * getLayoutId runs the reverse path, from a tag string to a resource id, and convertBrIdToString
 * reads the variable-name table. collectDependencies names six other mappers that the data-binding
 * runtime consults alongside this one.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.DataBinderMapperImpl;
import com.talmedor.app.student.R;

import app.base.LayoutBinderMapper;
import app.ui.binding.AboutActivityBinding;
import app.ui.binding.AccountBinding;
import app.ui.binding.ActionItemBinding;
import app.ui.binding.ActivityListBinding;
import app.ui.binding.ActivityListBinding2;
import app.ui.binding.AddressBinding2;
import app.ui.binding.ArticleItemBinding;
import app.ui.binding.BindCouponBinding;
import app.ui.binding.CalendarFragmentBinding2;
import app.ui.binding.CartBinding;
import app.ui.binding.CartBinding3;
import app.ui.binding.CartItemBinding;
import app.ui.binding.ChooseItemBinding;
import app.ui.binding.CityFilterBinding;
import app.ui.binding.ClassDetailBinding;
import app.ui.binding.ClassDetailBinding2;
import app.ui.binding.ClassDetailItemBinding;
import app.ui.binding.ClassItemBinding;
import app.ui.binding.ClassListBinding;
import app.ui.binding.ClassListBinding2;
import app.ui.binding.ClassListBinding3;
import app.ui.binding.ClassTipBinding;
import app.ui.binding.ClassTipBinding2;
import app.ui.binding.ClockDetailsBinding2;
import app.ui.binding.ClockDetailsScreenBinding;
import app.ui.binding.ClockItemBinding;
import app.ui.binding.ClockItemBinding2;
import app.ui.binding.ClockTaskDetailsBindingImpl;
import app.ui.binding.CommentItemBinding;
import app.ui.binding.CoursewareDetailBinding;
import app.ui.binding.CourseDetailBinding;
import app.ui.binding.CourseDetailBinding2;
import app.ui.binding.CourseInfoBinding;
import app.ui.binding.CourseItemBinding;
import app.ui.binding.CourseItemBinding2;
import app.ui.binding.CourseItemBinding4;
import app.ui.binding.CourseListBinding;
import app.ui.binding.CourseTitleBinding;
import app.ui.binding.CourseTypeBinding;
import app.ui.binding.CourseTypeBinding2;
import app.ui.binding.CourseTypeBinding3;
import app.ui.binding.CouponEntryBinding;
import app.ui.binding.CouponItemBinding;
import app.ui.binding.CouponListBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.EditInfoBinding;
import app.ui.binding.ExamNoticeBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.FaqItemBinding;
import app.ui.binding.FaqItemBinding2;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.FeedbackItemBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FilterBarBinding;
import app.ui.binding.ForgetPwdBinding;
import app.ui.binding.FragmentSelectBinding;
import app.ui.binding.GuideMapBinding2;
import app.ui.binding.HomeworkItemBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.InfoItemBinding;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.ItemCourseBinding;
import app.ui.binding.ItemHomeworkBinding;
import app.ui.binding.ItemPairTextBinding;
import app.ui.binding.ItemStatusBinding;
import app.ui.binding.ItemTextColorBinding;
import app.ui.binding.LoginActivityBindingImpl;
import app.ui.binding.MeFragmentBinding;
import app.ui.binding.MeSettingsBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.NetworkPageBinding;
import app.ui.binding.OrderCenterBinding2;
import app.ui.binding.OrderCreateBinding2;
import app.ui.binding.OrderItemBinding;
import app.ui.binding.OrderItemsBinding;
import app.ui.binding.OrderPayBinding;
import app.ui.binding.OrderPayBinding2;
import app.ui.binding.PasswordChangeBinding;
import app.ui.binding.PasswordFormBinding;
import app.ui.binding.PayResultBinding;
import app.ui.binding.PreviewItemBinding;
import app.ui.binding.QuestionSubmitBinding;
import app.ui.binding.QuestionnaireBinding2;
import app.ui.binding.RadioButtonBinding;
import app.ui.binding.RadioItemBinding;
import app.ui.binding.RecyclerViewBinding;
import app.ui.binding.RefundStatusBinding;
import app.ui.binding.RenewalsDetailBinding;
import app.ui.binding.ResultListBinding;
import app.ui.binding.ScoreCardBinding;
import app.ui.binding.SchoolHomeBinding;
import app.ui.binding.SchoolListBinding;
import app.ui.binding.SchoolSearchBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SelectClassBinding2;
import app.ui.binding.ShareCenterBinding;
import app.ui.binding.ShippingAddressEditBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.SpecialOfferBinding;
import app.ui.binding.SpecialOfferBinding2;
import app.ui.binding.StudentCutBinding;
import app.ui.binding.StudentInfoBinding;
import app.ui.binding.StudyTypeBinding;
import app.ui.binding.StudyTypeBinding2;
import app.ui.binding.TagBinding;
import app.ui.binding.TaskDetailBinding;
import app.ui.binding.TaskDetailBinding2;
import app.ui.binding.TaskItemBinding;
import app.ui.binding.TextViewBinding;
import app.ui.binding.TimetableItemBinding;
import app.ui.binding.TipItemBinding;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.VideoListItemBinding;
import app.ui.binding.VideoPlayButtonBinding;
import app.ui.binding.VipSubjectBinding;
import app.databinding.base.BaseDataBinderMapper;
import app.dialog.DialogDataBinderMapper;
import app.databinding.live.LiveDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in static tables filled once by static initializers, so instances hold no fields
 * of their own and every call reads the same shared maps. The tables must stay in step: an entry
 * added to layoutIds needs a switch arm with the same local id and expected tag, and
 * InnerLayoutIdLookup needs that tag mapped back to the same resource id, or one direction of
 * lookup silently misses.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local ids 1 to 117 that the switch
   * statements use. SparseIntArray.get returns 0 for a missing key, which is why the numbering
   * starts at 1: 0 is kept to mean that the layout does not belong to this mapper. The capacity of
   * 117 equals the number of entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(117);

  static {
    // Local ids follow the alphabetical order of the layout names. Whatever id a new layout
    // receives, the case number in the switch must equal the value stored here, or the lookup
    // reaches the wrong arm or none.
    layoutIds.put(R.layout.activity_about, 1);
    // For example, this entry makes layoutIds.get(R.layout.activity_activity_detailes) return 2,
    // which selects the second arm of the group 0 switch in getDataBinder.
    layoutIds.put(R.layout.activity_activity_detailes, 2);
    layoutIds.put(R.layout.activity_activityclock, 3);
    layoutIds.put(R.layout.activity_allschool, 4);
    layoutIds.put(R.layout.activity_app_updater, 5);
    layoutIds.put(R.layout.activity_applicable, 6);
    layoutIds.put(R.layout.activity_bind_account, 7);
    layoutIds.put(R.layout.activity_car_delete, 8);
    layoutIds.put(R.layout.activity_cart, 9);
    layoutIds.put(R.layout.activity_class_detail, 10);
    layoutIds.put(R.layout.activity_class_detail_video, 11);
    layoutIds.put(R.layout.activity_class_schedule, 12);
    layoutIds.put(R.layout.activity_class_time, 13);
    layoutIds.put(R.layout.activity_clcok_details, 14);
    layoutIds.put(R.layout.activity_clocksuccess, 15);
    layoutIds.put(R.layout.activity_coupon, 16);
    layoutIds.put(R.layout.activity_course_detail, 17);
    layoutIds.put(R.layout.activity_edit_address, 18);
    layoutIds.put(R.layout.activity_edit_text, 19);
    layoutIds.put(R.layout.activity_faq_details, 20);
    layoutIds.put(R.layout.activity_feedback4_teacher, 21);
    layoutIds.put(R.layout.activity_forgetpwd, 22);
    layoutIds.put(R.layout.activity_guidemap, 23);
    layoutIds.put(R.layout.activity_healp_feedback, 24);
    layoutIds.put(R.layout.activity_login, 25);
    layoutIds.put(R.layout.activity_my_account, 26);
    layoutIds.put(R.layout.activity_my_address, 27);
    layoutIds.put(R.layout.activity_my_scores, 28);
    layoutIds.put(R.layout.activity_new_user, 29);
    layoutIds.put(R.layout.activity_order, 30);
    layoutIds.put(R.layout.activity_order_create, 31);
    layoutIds.put(R.layout.activity_order_detail, 32);
    layoutIds.put(R.layout.activity_pay, 33);
    layoutIds.put(R.layout.activity_pay_result, 34);
    layoutIds.put(R.layout.activity_renewals, 35);
    layoutIds.put(R.layout.activity_resetpwd, 36);
    layoutIds.put(R.layout.activity_search, 37);
    layoutIds.put(R.layout.activity_select_city, 38);
    layoutIds.put(R.layout.activity_select_grade, 39);
    layoutIds.put(R.layout.activity_select_questionnaire, 40);
    layoutIds.put(R.layout.activity_selectclass, 41);
    layoutIds.put(R.layout.activity_setting, 42);
    layoutIds.put(R.layout.activity_share_clock, 43);
    layoutIds.put(R.layout.activity_sharecenter, 44);
    layoutIds.put(R.layout.activity_sharecenterdetails, 45);
    layoutIds.put(R.layout.activity_special_detail, 46);
    layoutIds.put(R.layout.activity_studentinfo, 47);
    layoutIds.put(R.layout.activity_task_details, 48);
    layoutIds.put(R.layout.activity_to_clock, 49);
    // Id 50 is the last one in group 0, because (50 - 1) / 50 = 0, so its arm sits in the first
    // switch of getDataBinder.
    layoutIds.put(R.layout.dialog_alert_list_tip, 50);
    // Id 51 opens group 1, because (51 - 1) / 50 = 1, so dialog_item_select is dispatched by the
    // second switch and not the first.
    layoutIds.put(R.layout.dialog_item_select, 51);
    layoutIds.put(R.layout.dialog_my_alert, 52);
    layoutIds.put(R.layout.fragment_faq, 53);
    layoutIds.put(R.layout.fragment_feedback, 54);
    layoutIds.put(R.layout.fragment_home, 55);
    layoutIds.put(R.layout.fragment_me, 56);
    layoutIds.put(R.layout.fragment_study, 57);
    layoutIds.put(R.layout.fragment_study_general, 58);
    layoutIds.put(R.layout.fragment_study_vip, 59);
    layoutIds.put(R.layout.header_all_files, 60);
    layoutIds.put(R.layout.header_my_files, 61);
    layoutIds.put(R.layout.header_my_video, 62);
    layoutIds.put(R.layout.item_account, 63);
    layoutIds.put(R.layout.item_address, 64);
    layoutIds.put(R.layout.item_applicable, 65);
    layoutIds.put(R.layout.item_article, 66);
    layoutIds.put(R.layout.item_busmap_infowindow, 67);
    layoutIds.put(R.layout.item_change_share, 68);
    layoutIds.put(R.layout.item_class, 69);
    layoutIds.put(R.layout.item_class_detail_online_file, 70);
    layoutIds.put(R.layout.item_class_detail_online_video, 71);
    layoutIds.put(R.layout.item_class_detail_other, 72);
    layoutIds.put(R.layout.item_class_detail_video, 73);
    layoutIds.put(R.layout.item_class_vip, 74);
    layoutIds.put(R.layout.item_classiteminfo, 75);
    layoutIds.put(R.layout.item_clockfinsn, 76);
    layoutIds.put(R.layout.item_clockin, 77);
    layoutIds.put(R.layout.item_commentp_question, 78);
    layoutIds.put(R.layout.item_coupon, 79);
    layoutIds.put(R.layout.item_coupon_footer, 80);
    layoutIds.put(R.layout.item_coupon_header, 81);
    // Local id 82 computes (82 - 1) / 50 = 1, so item_course is built in the group 1 switch, where
    // its arm creates a CartBinding.
    layoutIds.put(R.layout.item_course, 82);
    layoutIds.put(R.layout.item_course_4_cart_4_new_user, 83);
    layoutIds.put(R.layout.item_course_class, 84);
    layoutIds.put(R.layout.item_course_class_order, 85);
    layoutIds.put(R.layout.item_course_class_uk_order, 86);
    layoutIds.put(R.layout.item_course_content, 87);
    layoutIds.put(R.layout.item_course_removable, 88);
    layoutIds.put(R.layout.item_download, 89);
    layoutIds.put(R.layout.item_extension, 90);
    layoutIds.put(R.layout.item_extension_header, 91);
    layoutIds.put(R.layout.item_faceback, 92);
    layoutIds.put(R.layout.item_faq_question, 93);
    layoutIds.put(R.layout.item_item_class_detail_video, 94);
    layoutIds.put(R.layout.item_message, 95);
    layoutIds.put(R.layout.item_new_user_cart, 96);
    layoutIds.put(R.layout.item_order, 97);
    layoutIds.put(R.layout.item_order_course, 98);
    layoutIds.put(R.layout.item_order_detail_course, 99);
    // Id 100 is the last one in group 1, since (100 - 1) / 50 = 1.
    layoutIds.put(R.layout.item_radio_button, 100);
    // Id 101 gives (101 - 1) / 50 = 2, so this entry and every later one through 117 is built by
    // createItemBinding and not inside getDataBinder.
    layoutIds.put(R.layout.item_score, 101);
    layoutIds.put(R.layout.item_select_questionnaire, 102);
    layoutIds.put(R.layout.item_selectclass, 103);
    layoutIds.put(R.layout.item_sharecenter, 104);
    layoutIds.put(R.layout.item_special, 105);
    layoutIds.put(R.layout.item_subject, 106);
    layoutIds.put(R.layout.item_tag_text, 107);
    layoutIds.put(R.layout.item_task, 108);
    layoutIds.put(R.layout.item_task_image, 109);
    layoutIds.put(R.layout.item_task_info, 110);
    layoutIds.put(R.layout.item_task_student_info, 111);
    layoutIds.put(R.layout.item_text, 112);
    layoutIds.put(R.layout.item_text_special_select, 113);
    layoutIds.put(R.layout.item_vip_subject_select, 114);
    layoutIds.put(R.layout.layout_class_tip, 115);
    layoutIds.put(R.layout.layout_order_pay, 116);
    // This is the highest local id. Group 2 would accept ids up to 150 with no further dispatch
    // branch; id 151 would compute group 3 and fall through to null in getDataBinder.
    layoutIds.put(R.layout.layout_popup_list, 117);
  }

  /**
   * Returns a fresh list of six new mapper instances on each call, with nothing cached. These
   * mappers come from the libraries and modules the imports point to. A layout id that layoutIds
   * does not know makes getDataBinder here return null, and the lookup is left to them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the number of add calls below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // This one is fully qualified because its simple name, DataBinderMapperImpl, clashes with the
    // class imported from the live UI package, which is used on the next add.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    result.add(new LiveDataBinderMapper());
    result.add(new BaseDataBinderMapper());
    result.add(new DialogDataBinderMapper());
    result.add(new LayoutBinderMapper());
    return result;
  }

  /**
   * Builds the binding for a layout inflated as a single root view. layoutId is the R.layout
   * resource id. It is converted to a local id, the local id picks one of three groups, and in
   * that group a switch arm compares the view's tag with the one string expected for the layout. A
   * match constructs a new binding from bindingComponent and view. A mismatch throws
   * IllegalArgumentException, naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Gives 0 for any resource id not put in the static block, such as a layout without data
    // binding.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only ids from the static table pass. A 0 skips the tag read entirely, so an untagged view of
    // an unknown layout returns null and does not throw.
    if(localizedLayoutId > 0) {
      // The root tag is read before any group is chosen. A known layout whose root has no tag
      // therefore fails here whatever its id, and never reaches a switch.
      final Object tag = view.getTag();
      if(tag == null) {
        // This differs from the per-layout IllegalArgumentException. A RuntimeException here means
        // the root has no tag at all, while the per-arm exception means it carries a tag that
        // belongs to some other layout or variant.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Example: R.layout.activity_about maps to local id 1, and (1 - 1) / 50 = 0, so the switch
      // below handles it. Grouping keeps each switch to at most 50 arms, and the third group lives
      // in its own method.
      if(group == 0) {
        switch(localizedLayoutId) {
          // Every arm follows the same rule: the tag must equal "layout/" plus the layout name
          // plus "_0", exactly as stored in InnerLayoutIdLookup. Calling equals on the literal
          // also copes with a tag that is not a String; such a tag simply fails the comparison and
          // reaches the throw.
          case 1: {
            if ("layout/activity_about_0".equals(tag)) {
              return new AboutActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
          }
          // The binding class chosen for a layout need not share the layout's name. The pairing
          // exists only in these arms, so renaming a layout means updating layoutIds, this arm's
          // tag string and message, and InnerLayoutIdLookup together.
          case 2: {
            if ("layout/activity_activity_detailes_0".equals(tag)) {
              return new ListItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_activity_detailes is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/activity_activityclock_0".equals(tag)) {
              return new ActivityListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_activityclock is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/activity_allschool_0".equals(tag)) {
              return new SchoolListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_allschool is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_app_updater_0".equals(tag)) {
              return new NetworkPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_app_updater is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/activity_applicable_0".equals(tag)) {
              return new ClassListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_applicable is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/activity_bind_account_0".equals(tag)) {
              return new PasswordFormBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/activity_car_delete_0".equals(tag)) {
              return new FragmentSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_car_delete is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/activity_cart_0".equals(tag)) {
              return new CartBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/activity_class_detail_0".equals(tag)) {
              return new ClassDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/activity_class_detail_video_0".equals(tag)) {
              return new CoursewareDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_class_detail_video is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/activity_class_schedule_0".equals(tag)) {
              return new CalendarFragmentBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_class_schedule is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/activity_class_time_0".equals(tag)) {
              return new ClassDetailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_class_time is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/activity_clcok_details_0".equals(tag)) {
              return new ClockDetailsScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_clcok_details is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/activity_clocksuccess_0".equals(tag)) {
              return new TaskDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_clocksuccess is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/activity_coupon_0".equals(tag)) {
              return new CouponListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/activity_course_detail_0".equals(tag)) {
              return new CourseDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/activity_edit_address_0".equals(tag)) {
              return new ShippingAddressEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout/activity_edit_text_0".equals(tag)) {
              return new InputFieldBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_text is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/activity_faq_details_0".equals(tag)) {
              return new FaqItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_faq_details is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/activity_feedback4_teacher_0".equals(tag)) {
              return new CourseDetailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback4_teacher is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/activity_forgetpwd_0".equals(tag)) {
              return new ForgetPwdBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_forgetpwd is invalid. Received: " + tag);
          }
          case 23: {
            if ("layout/activity_guidemap_0".equals(tag)) {
              return new GuideMapBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_guidemap is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/activity_healp_feedback_0".equals(tag)) {
              return new StudyTypeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_healp_feedback is invalid. Received: " + tag);
          }
          // A worked round trip: getLayoutId("layout/activity_login_0") returns
          // R.layout.activity_login. Passing that back here gives local id 25 and group (25 - 1) /
          // 50 = 0, and this arm builds LoginActivityBindingImpl when the root tag is that same
          // string.
          case 25: {
            if ("layout/activity_login_0".equals(tag)) {
              return new LoginActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/activity_my_account_0".equals(tag)) {
              return new AccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/activity_my_address_0".equals(tag)) {
              return new AddressBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_address is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/activity_my_scores_0".equals(tag)) {
              return new QuestionSubmitBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_scores is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/activity_new_user_0".equals(tag)) {
              return new BindCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_new_user is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/activity_order_0".equals(tag)) {
              return new OrderCenterBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/activity_order_create_0".equals(tag)) {
              return new OrderCreateBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_order_create is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/activity_order_detail_0".equals(tag)) {
              return new OrderPayBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/activity_pay_0".equals(tag)) {
              return new OrderPayBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/activity_pay_result_0".equals(tag)) {
              return new PayResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/activity_renewals_0".equals(tag)) {
              return new RenewalsDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_renewals is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/activity_resetpwd_0".equals(tag)) {
              return new PasswordChangeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_resetpwd is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/activity_search_0".equals(tag)) {
              return new SearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case 38: {
            if ("layout/activity_select_city_0".equals(tag)) {
              return new FilterBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/activity_select_grade_0".equals(tag)) {
              return new CityFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_grade is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/activity_select_questionnaire_0".equals(tag)) {
              return new QuestionnaireBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_questionnaire is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/activity_selectclass_0".equals(tag)) {
              return new SelectClassBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_selectclass is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/activity_setting_0".equals(tag)) {
              return new MeSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/activity_share_clock_0".equals(tag)) {
              return new CourseTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_share_clock is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/activity_sharecenter_0".equals(tag)) {
              return new ClassListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sharecenter is invalid. Received: " + tag);
          }
          case 45: {
            if ("layout/activity_sharecenterdetails_0".equals(tag)) {
              return new OrderItemsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sharecenterdetails is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/activity_special_detail_0".equals(tag)) {
              return new SpecialOfferBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_special_detail is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/activity_studentinfo_0".equals(tag)) {
              return new StudentInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_studentinfo is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/activity_task_details_0".equals(tag)) {
              return new ClockTaskDetailsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_task_details is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/activity_to_clock_0".equals(tag)) {
              return new TaskDetailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_to_clock is invalid. Received: " + tag);
          }
          // This is the last arm of group 0. The next id, 51, only ever reaches the group 1
          // switch, so an arm for 51 placed here would never run.
          case 50: {
            if ("layout/dialog_alert_list_tip_0".equals(tag)) {
              return new ActionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_alert_list_tip is invalid. Received: " + tag);
          }
        }
        // Reached only when a local id from 1 to 50 has no arm above, and with the current table
        // every id in that range has one. Unlike a tag mismatch, this path returns null and does
        // not throw.
        return null;
      }
      // Covers ids 51 to 100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
      if(group == 1) {
        switch(localizedLayoutId) {
          case 51: {
            if ("layout/dialog_item_select_0".equals(tag)) {
              return new CourseListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_item_select is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/dialog_my_alert_0".equals(tag)) {
              return new CommentItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_my_alert is invalid. Received: " + tag);
          }
          case 53: {
            if ("layout/fragment_faq_0".equals(tag)) {
              return new RecyclerViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
          }
          case 54: {
            if ("layout/fragment_feedback_0".equals(tag)) {
              return new FeedbackBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
          }
          case 55: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new SchoolHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/fragment_me_0".equals(tag)) {
              return new MeFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
          }
          case 57: {
            if ("layout/fragment_study_0".equals(tag)) {
              return new StudyTypeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/fragment_study_general_0".equals(tag)) {
              return new ClassListBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_study_general is invalid. Received: " + tag);
          }
          case 59: {
            if ("layout/fragment_study_vip_0".equals(tag)) {
              return new VipSubjectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_study_vip is invalid. Received: " + tag);
          }
          case 60: {
            if ("layout/header_all_files_0".equals(tag)) {
              return new TipItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_all_files is invalid. Received: " + tag);
          }
          case 61: {
            if ("layout/header_my_files_0".equals(tag)) {
              return new CourseTypeBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_my_files is invalid. Received: " + tag);
          }
          case 62: {
            if ("layout/header_my_video_0".equals(tag)) {
              return new ClassTipBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_my_video is invalid. Received: " + tag);
          }
          case 63: {
            if ("layout/item_account_0".equals(tag)) {
              return new StudentCutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
          }
          case 64: {
            if ("layout/item_address_0".equals(tag)) {
              return new SchoolSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
          }
          case 65: {
            if ("layout/item_applicable_0".equals(tag)) {
              return new InfoRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_applicable is invalid. Received: " + tag);
          }
          case 66: {
            if ("layout/item_article_0".equals(tag)) {
              return new ArticleItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
          }
          case 67: {
            if ("layout/item_busmap_infowindow_0".equals(tag)) {
              return new InfoItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_busmap_infowindow is invalid. Received: " + tag);
          }
          case 68: {
            if ("layout/item_change_share_0".equals(tag)) {
              return new RefundStatusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_change_share is invalid. Received: " + tag);
          }
          case 69: {
            if ("layout/item_class_0".equals(tag)) {
              return new CourseTypeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class is invalid. Received: " + tag);
          }
          case 70: {
            if ("layout/item_class_detail_online_file_0".equals(tag)) {
              return new FileItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_detail_online_file is invalid. Received: " + tag);
          }
          case 71: {
            if ("layout/item_class_detail_online_video_0".equals(tag)) {
              return new VideoItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_detail_online_video is invalid. Received: " + tag);
          }
          case 72: {
            if ("layout/item_class_detail_other_0".equals(tag)) {
              return new HomeworkItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_detail_other is invalid. Received: " + tag);
          }
          case 73: {
            if ("layout/item_class_detail_video_0".equals(tag)) {
              return new ItemHomeworkBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_detail_video is invalid. Received: " + tag);
          }
          case 74: {
            if ("layout/item_class_vip_0".equals(tag)) {
              return new ClassTipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_vip is invalid. Received: " + tag);
          }
          case 75: {
            if ("layout/item_classiteminfo_0".equals(tag)) {
              return new TimetableItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_classiteminfo is invalid. Received: " + tag);
          }
          case 76: {
            if ("layout/item_clockfinsn_0".equals(tag)) {
              return new ClockDetailsBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_clockfinsn is invalid. Received: " + tag);
          }
          case 77: {
            if ("layout/item_clockin_0".equals(tag)) {
              return new ActivityListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_clockin is invalid. Received: " + tag);
          }
          case 78: {
            if ("layout/item_commentp_question_0".equals(tag)) {
              return new FaqBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_commentp_question is invalid. Received: " + tag);
          }
          case 79: {
            if ("layout/item_coupon_0".equals(tag)) {
              return new CouponItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
          }
          case 80: {
            if ("layout/item_coupon_footer_0".equals(tag)) {
              return new CouponEntryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_coupon_footer is invalid. Received: " + tag);
          }
          case 81: {
            if ("layout/item_coupon_header_0".equals(tag)) {
              return new VideoListItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_coupon_header is invalid. Received: " + tag);
          }
          case 82: {
            if ("layout/item_course_0".equals(tag)) {
              return new CartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
          }
          case 83: {
            if ("layout/item_course_4_cart_4_new_user_0".equals(tag)) {
              return new CourseItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_4_cart_4_new_user is invalid. Received: " + tag);
          }
          case 84: {
            if ("layout/item_course_class_0".equals(tag)) {
              return new CourseItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_class is invalid. Received: " + tag);
          }
          case 85: {
            if ("layout/item_course_class_order_0".equals(tag)) {
              return new ItemStatusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_class_order is invalid. Received: " + tag);
          }
          case 86: {
            if ("layout/item_course_class_uk_order_0".equals(tag)) {
              return new ItemPairTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_class_uk_order is invalid. Received: " + tag);
          }
          case 87: {
            if ("layout/item_course_content_0".equals(tag)) {
              return new CourseItemBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_content is invalid. Received: " + tag);
          }
          case 88: {
            if ("layout/item_course_removable_0".equals(tag)) {
              return new CartItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_course_removable is invalid. Received: " + tag);
          }
          case 89: {
            if ("layout/item_download_0".equals(tag)) {
              return new DownloadItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
          }
          case 90: {
            if ("layout/item_extension_0".equals(tag)) {
              return new ClassDetailItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_extension is invalid. Received: " + tag);
          }
          case 91: {
            if ("layout/item_extension_header_0".equals(tag)) {
              return new ExamNoticeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_extension_header is invalid. Received: " + tag);
          }
          case 92: {
            if ("layout/item_faceback_0".equals(tag)) {
              return new FeedbackItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_faceback is invalid. Received: " + tag);
          }
          case 93: {
            if ("layout/item_faq_question_0".equals(tag)) {
              return new FaqItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_faq_question is invalid. Received: " + tag);
          }
          case 94: {
            if ("layout/item_item_class_detail_video_0".equals(tag)) {
              return new VideoPlayButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_item_class_detail_video is invalid. Received: " + tag);
          }
          case 95: {
            if ("layout/item_message_0".equals(tag)) {
              return new MessageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
          }
          case 96: {
            if ("layout/item_new_user_cart_0".equals(tag)) {
              return new ChooseItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_new_user_cart is invalid. Received: " + tag);
          }
          case 97: {
            if ("layout/item_order_0".equals(tag)) {
              return new OrderItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
          }
          case 98: {
            if ("layout/item_order_course_0".equals(tag)) {
              return new CourseTypeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_order_course is invalid. Received: " + tag);
          }
          case 99: {
            if ("layout/item_order_detail_course_0".equals(tag)) {
              return new ItemCourseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_order_detail_course is invalid. Received: " + tag);
          }
          // This is the last arm of group 1. Id 101 computes group 2 and never reaches this
          // switch.
          case 100: {
            if ("layout/item_radio_button_0".equals(tag)) {
              return new RadioButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_radio_button is invalid. Received: " + tag);
          }
        }
        // The same fallback as in group 0: null comes back only for an id from 51 to 100 that
        // lacks an arm, and none currently do.
        return null;
      }
      // Ids 101 to 117 land here; for example, 117 gives (117 - 1) / 50 = 2. The tag already read
      // is passed along, so createItemBinding does not read it from the view again.
      if(group == 2) {
        return createItemBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutIds has no entry, which gives local id 0, or when the group is above 2,
    // which the current table never produces.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. For a known layout it checks that
   * the first view carries a tag, but every path then ends in null, so this overload builds no
   * binding for any of this mapper's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to an R.layout id, the inverse of the tag checks in
   * getDataBinder. A null tag and an unknown tag both give 0, the same "not handled here" value
   * that layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_score_0" yields R.layout.item_score, but "layout/item_score_1" is not
    // a key and yields 0, because only the _0 form is stored. The null check guards the unboxing,
    // since HashMap.get returns null for a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Unlike getLayoutId there is no
   * default: an id outside 0 to 253 returns null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 0 gives "_all", 128 gives "name", 253 gives "woman" and 254 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The third group of getDataBinder, also callable on its own. layoutId here is the local id from
   * layoutIds, not an R.layout id. The tag is supplied by the caller and not read from view, so a
   * direct caller must pass the view's own tag. A null tag is not met with the RuntimeException
   * that getDataBinder uses; it fails the equals test and throws IllegalArgumentException.
   */
  public final ViewDataBinding createItemBinding(DataBindingComponent bindingComponent, View view,
      final int layoutId, Object tag) {
    // Passing an R.layout id here by mistake matches no arm, because resource ids in an app
    // package are large values and not 101 to 117, so the call returns null.
    switch(layoutId) {
      // Example: getDataBinder(component, view, R.layout.item_score) finds local id 101 and group
      // 2 and arrives here. A root tagged "layout/item_score_0" produces an EditInfoBinding, and
      // any other tag throws with item_score in the message.
      case 101: {
        if ("layout/item_score_0".equals(tag)) {
          return new EditInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_score is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_select_questionnaire_0".equals(tag)) {
          return new ScoreCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_questionnaire is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_selectclass_0".equals(tag)) {
          return new CourseInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_selectclass is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/item_sharecenter_0".equals(tag)) {
          return new ShareCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sharecenter is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/item_special_0".equals(tag)) {
          return new SpecialOfferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_special is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/item_subject_0".equals(tag)) {
          return new TitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/item_tag_text_0".equals(tag)) {
          return new TagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_text is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_task_0".equals(tag)) {
          return new ClockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_task_image_0".equals(tag)) {
          return new PreviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task_image is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/item_task_info_0".equals(tag)) {
          return new TaskItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task_info is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_task_student_info_0".equals(tag)) {
          return new ClockItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task_student_info is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_text_0".equals(tag)) {
          return new ItemTextColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_text_special_select_0".equals(tag)) {
          return new TextViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text_special_select is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_vip_subject_select_0".equals(tag)) {
          return new RadioItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_subject_select is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/layout_class_tip_0".equals(tag)) {
          return new IconTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_class_tip is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/layout_order_pay_0".equals(tag)) {
          return new ClassItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_pay is invalid. Received: " + tag);
      }
      // This is the highest id. A layout appended as 118 would still be routed here by group 2 and
      // would need its own arm in this switch.
      case 117: {
        if ("layout/layout_popup_list_0".equals(tag)) {
          return new ResultListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_list is invalid. Received: " + tag);
      }
    }
    // Returns null for a local id without an arm, including any id from 1 to 100 passed in
    // directly.
    return null;
  }

  /**
   * The table behind convertBrIdToString. Each index is a binding-variable id and each value is
   * that variable's name.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 254 matches ids 0 through 253, each put exactly once below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(254);

    static {
      // Id 0 is the data-binding library's "_all" entry, which stands for every property at once;
      // named variables start at 1.
      sKeys.put(0, "_all");
      // Names from 1 upward are in ascending character order, with uppercase before lowercase. So
      // "bK" (14) comes before "bg" (15), and "itemTaskStudenInfo" (109) before
      // "itemTaskStudentInfo" (110), which are two separate variables with separate ids.
      sKeys.put(1, "account");
      sKeys.put(2, "activityClock");
      sKeys.put(3, "address");
      sKeys.put(4, "addressList");
      sKeys.put(5, "agree");
      sKeys.put(6, "allSchool");
      sKeys.put(7, "answerArrow");
      sKeys.put(8, "area");
      sKeys.put(9, "areaInfo");
      sKeys.put(10, "areaList");
      sKeys.put(11, "article");
      sKeys.put(12, "articleMore");
      sKeys.put(13, "attach");
      sKeys.put(14, "bK");
      sKeys.put(15, "bg");
      sKeys.put(16, "bgDrawable");
      sKeys.put(17, "bind");
      sKeys.put(18, "birthday");
      sKeys.put(19, "busList");
      sKeys.put(20, "busTime");
      sKeys.put(21, "carTime");
      sKeys.put(22, "cart");
      sKeys.put(23, "cartNum");
      sKeys.put(24, "changTimeEnable");
      sKeys.put(25, "chatFragment");
      sKeys.put(26, "check");
      sKeys.put(27, "checkAll");
      sKeys.put(28, "checkUnique");
      sKeys.put(29, "checkable");
      sKeys.put(30, "city");
      sKeys.put(31, "cityList");
      sKeys.put(32, "cityName");
      sKeys.put(33, "classAllNum");
      sKeys.put(34, "classDate");
      sKeys.put(35, "classItemInfoList");
      sKeys.put(36, "clock");
      sKeys.put(37, "clockStatus");
      sKeys.put(38, "closeTime");
      sKeys.put(39, "code");
      sKeys.put(40, "codeButtonString");
      sKeys.put(41, "commitButtonEnable");
      sKeys.put(42, "content");
      sKeys.put(43, "coupon");
      sKeys.put(44, "couponMoney");
      sKeys.put(45, "couponTip");
      sKeys.put(46, "course");
      sKeys.put(47, "currentTime");
      sKeys.put(48, "data");
      sKeys.put(49, "dateInfo");
      sKeys.put(50, "dateString");
      sKeys.put(51, "desc");
      sKeys.put(52, "detail");
      sKeys.put(53, "dialog");
      sKeys.put(54, "discount");
      sKeys.put(55, "discountPrice");
      sKeys.put(56, "doing");
      sKeys.put(57, "dowOrUp");
      sKeys.put(58, "drawable");
      sKeys.put(59, "editText");
      sKeys.put(60, "editable");
      sKeys.put(61, "empty");
      sKeys.put(62, "enableText");
      sKeys.put(63, "errorFragment");
      sKeys.put(64, "errorModel");
      sKeys.put(65, "expire");
      sKeys.put(66, "faq");
      sKeys.put(67, "feedback");
      sKeys.put(68, "fileDrawable");
      sKeys.put(69, "fileSize");
      sKeys.put(70, "files");
      sKeys.put(71, "filesNum");
      sKeys.put(72, "forgetPwd");
      sKeys.put(73, "general");
      sKeys.put(74, "grade");
      sKeys.put(75, "gradeList");
      sKeys.put(76, "gradeTypeList");
      sKeys.put(77, "guide");
      sKeys.put(78, "handsupViewModel");
      sKeys.put(79, "haveCheck");
      sKeys.put(80, "haveExpired");
      sKeys.put(81, "haveMsg");
      sKeys.put(82, "header");
      sKeys.put(83, "headerImage");
      sKeys.put(84, "home");
      sKeys.put(85, "hot");
      sKeys.put(86, "images");
      sKeys.put(87, "index");
      sKeys.put(88, "infor");
      sKeys.put(89, "item");
      sKeys.put(90, "itemApplicableList");
      sKeys.put(91, "itemChangeShareList");
      sKeys.put(92, "itemClockFinish");
      sKeys.put(93, "itemClockFinishList");
      sKeys.put(94, "itemClockIn");
      sKeys.put(95, "itemClockInList");
      sKeys.put(96, "itemCsItemList");
      sKeys.put(97, "itemFaceBackList");
      sKeys.put(98, "itemFaqQuestionList");
      sKeys.put(99, "itemImages");
      sKeys.put(100, "itemInfo");
      sKeys.put(101, "itemQuestionChildList");
      sKeys.put(102, "itemSelectQuestionnaires");
      sKeys.put(103, "itemTask");
      sKeys.put(104, "itemTaskImageList");
      sKeys.put(105, "itemTaskImageStudent");
      sKeys.put(106, "itemTaskImageTeacher");
      sKeys.put(107, "itemTaskInfoList");
      sKeys.put(108, "itemTaskList");
      sKeys.put(109, "itemTaskStudenInfo");
      sKeys.put(110, "itemTaskStudentInfo");
      sKeys.put(111, "items");
      sKeys.put(112, "leftDrawable");
      sKeys.put(113, "leftList");
      sKeys.put(114, "leftText");
      sKeys.put(115, "list");
      sKeys.put(116, "loadingFragment");
      sKeys.put(117, "login");
      sKeys.put(118, "maxScore");
      sKeys.put(119, "maxScoreChecked");
      sKeys.put(120, "me");
      sKeys.put(121, "message");
      sKeys.put(122, "mode");
      sKeys.put(123, "model");
      sKeys.put(124, "money");
      sKeys.put(125, "moneyTip");
      sKeys.put(126, "moreBg");
      sKeys.put(127, "multiple");
      sKeys.put(128, "name");
      sKeys.put(129, "nameCurrent");
      sKeys.put(130, "negative");
      sKeys.put(131, "newUser");
      sKeys.put(132, "nickname");
      sKeys.put(133, "no");
      sKeys.put(134, "noCurrent");
      sKeys.put(135, "noRefundPeople");
      sKeys.put(136, "num");
      sKeys.put(137, "order");
      sKeys.put(138, "originalPrice");
      sKeys.put(139, "password");
      // A name that extends another sorts right after it, so "password2" takes 140, directly after
      // "password" at 139.
      sKeys.put(140, "password2");
      sKeys.put(141, "pay");
      sKeys.put(142, "phone");
      sKeys.put(143, "phoneCurrent");
      sKeys.put(144, "play");
      sKeys.put(145, "positive");
      sKeys.put(146, "pptviewmodel");
      sKeys.put(147, "price");
      sKeys.put(148, "productPlan");
      sKeys.put(149, "productSuitStudent");
      sKeys.put(150, "productTarget");
      sKeys.put(151, "progress");
      sKeys.put(152, "provinceCityArea");
      sKeys.put(153, "provinceList");
      sKeys.put(154, "questionArrow");
      sKeys.put(155, "ranking");
      sKeys.put(156, "reCommit");
      sKeys.put(157, "refundPeople");
      sKeys.put(158, "renewItems");
      sKeys.put(159, "renewals");
      sKeys.put(160, "require");
      sKeys.put(161, "resetPwd");
      sKeys.put(162, "resourceExt");
      sKeys.put(163, "resourceFileUrl");
      sKeys.put(164, "resourceName");
      sKeys.put(165, "result");
      sKeys.put(166, "rightDrawable");
      sKeys.put(167, "rightList");
      sKeys.put(168, "rightText");
      sKeys.put(169, "schoolAddress");
      sKeys.put(170, "schoolCurrent");
      sKeys.put(171, "schoolDistance");
      sKeys.put(172, "schoolList");
      sKeys.put(173, "schoolName");
      sKeys.put(174, "schoolNearbyStatus");
      sKeys.put(175, "schoolPhone");
      sKeys.put(176, "score");
      sKeys.put(177, "scoreChecked");
      sKeys.put(178, "scores");
      sKeys.put(179, "search");
      sKeys.put(180, "select");
      sKeys.put(181, "selectClass");
      sKeys.put(182, "selectNum");
      sKeys.put(183, "setting");
      sKeys.put(184, "sex");
      sKeys.put(185, "share");
      sKeys.put(186, "shareCenter");
      sKeys.put(187, "shareCenterList");
      sKeys.put(188, "show");
      sKeys.put(189, "showAlert");
      sKeys.put(190, "showBack");
      sKeys.put(191, "showBindButton");
      sKeys.put(192, "showBookPrice");
      sKeys.put(193, "showBusList");
      sKeys.put(194, "showCampus");
      sKeys.put(195, "showClock");
      sKeys.put(196, "showCouponMsg");
      sKeys.put(197, "showDelete");
      sKeys.put(198, "showDiscount");
      sKeys.put(199, "showEmpty");
      sKeys.put(200, "showGradle");
      sKeys.put(201, "showIt");
      sKeys.put(202, "showItems");
      sKeys.put(203, "showMap");
      sKeys.put(204, "showMore");
      sKeys.put(205, "showQQ");
      sKeys.put(206, "showRead");
      sKeys.put(207, "showSubject");
      sKeys.put(208, "showTeacher");
      sKeys.put(209, "showTip");
      sKeys.put(210, "showTitle");
      sKeys.put(211, "single");
      sKeys.put(212, "status");
      sKeys.put(213, "strClockText");
      sKeys.put(214, "strEmpty");
      sKeys.put(215, "strFeedBackContent");
      sKeys.put(216, "strtTotalElements");
      sKeys.put(217, "stuCount");
      sKeys.put(218, "stuName");
      sKeys.put(219, "studentAnswer");
      sKeys.put(220, "studentInfo");
      sKeys.put(221, "studentName");
      sKeys.put(222, "studentPhone");
      sKeys.put(223, "study");
      sKeys.put(224, "subject");
      sKeys.put(225, "subjectList");
      sKeys.put(226, "taskDetails");
      sKeys.put(227, "taskTime");
      sKeys.put(228, "teacherComment");
      sKeys.put(229, "teacherLogo");
      sKeys.put(230, "text");
      sKeys.put(231, "textColor");
      sKeys.put(232, "textbookMoney");
      sKeys.put(233, "time");
      sKeys.put(234, "timeInfo");
      sKeys.put(235, "timerDown");
      sKeys.put(236, "tip");
      sKeys.put(237, "title");
      sKeys.put(238, "titleText");
      sKeys.put(239, "total");
      sKeys.put(240, "totalClassPrice");
      sKeys.put(241, "totalElements");
      sKeys.put(242, "totalPeople");
      sKeys.put(243, "user");
      sKeys.put(244, "username");
      sKeys.put(245, "validity");
      sKeys.put(246, "video");
      sKeys.put(247, "videoCunt");
      sKeys.put(248, "videoEnd");
      sKeys.put(249, "videoNum");
      sKeys.put(250, "viewmodel");
      sKeys.put(251, "vip");
      sKeys.put(252, "walkTime");
      sKeys.put(253, "woman");
    }
  }

  /**
   * The tag-to-resource table behind getLayoutId. Each key is the same string that an arm in
   * getDataBinder or createItemBinding expects, so a tag read from a root view leads through this
   * map and layoutIds back to the arm that accepts it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 117 keys, one per layoutIds entry. Lookups match the exact string, so any difference
     * in case or suffix misses and gives 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(117);

    static {
      // Keys take the form "layout/" plus the layout name plus "_0". The same layout name appears
      // in layoutIds and in the arm's exception message, so these three places are where to look
      // when a rename leaves one of them behind.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_activity_detailes_0", R.layout.activity_activity_detailes);
      sKeys.put("layout/activity_activityclock_0", R.layout.activity_activityclock);
      sKeys.put("layout/activity_allschool_0", R.layout.activity_allschool);
      sKeys.put("layout/activity_app_updater_0", R.layout.activity_app_updater);
      sKeys.put("layout/activity_applicable_0", R.layout.activity_applicable);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_car_delete_0", R.layout.activity_car_delete);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_class_detail_0", R.layout.activity_class_detail);
      sKeys.put("layout/activity_class_detail_video_0", R.layout.activity_class_detail_video);
      sKeys.put("layout/activity_class_schedule_0", R.layout.activity_class_schedule);
      sKeys.put("layout/activity_class_time_0", R.layout.activity_class_time);
      sKeys.put("layout/activity_clcok_details_0", R.layout.activity_clcok_details);
      sKeys.put("layout/activity_clocksuccess_0", R.layout.activity_clocksuccess);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_course_detail_0", R.layout.activity_course_detail);
      sKeys.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      sKeys.put("layout/activity_edit_text_0", R.layout.activity_edit_text);
      sKeys.put("layout/activity_faq_details_0", R.layout.activity_faq_details);
      sKeys.put("layout/activity_feedback4_teacher_0", R.layout.activity_feedback4_teacher);
      sKeys.put("layout/activity_forgetpwd_0", R.layout.activity_forgetpwd);
      sKeys.put("layout/activity_guidemap_0", R.layout.activity_guidemap);
      sKeys.put("layout/activity_healp_feedback_0", R.layout.activity_healp_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
      sKeys.put("layout/activity_my_address_0", R.layout.activity_my_address);
      sKeys.put("layout/activity_my_scores_0", R.layout.activity_my_scores);
      sKeys.put("layout/activity_new_user_0", R.layout.activity_new_user);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_order_create_0", R.layout.activity_order_create);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      sKeys.put("layout/activity_renewals_0", R.layout.activity_renewals);
      sKeys.put("layout/activity_resetpwd_0", R.layout.activity_resetpwd);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_city_0", R.layout.activity_select_city);
      sKeys.put("layout/activity_select_grade_0", R.layout.activity_select_grade);
      sKeys.put("layout/activity_select_questionnaire_0", R.layout.activity_select_questionnaire);
      sKeys.put("layout/activity_selectclass_0", R.layout.activity_selectclass);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_clock_0", R.layout.activity_share_clock);
      sKeys.put("layout/activity_sharecenter_0", R.layout.activity_sharecenter);
      sKeys.put("layout/activity_sharecenterdetails_0", R.layout.activity_sharecenterdetails);
      sKeys.put("layout/activity_special_detail_0", R.layout.activity_special_detail);
      sKeys.put("layout/activity_studentinfo_0", R.layout.activity_studentinfo);
      sKeys.put("layout/activity_task_details_0", R.layout.activity_task_details);
      sKeys.put("layout/activity_to_clock_0", R.layout.activity_to_clock);
      sKeys.put("layout/dialog_alert_list_tip_0", R.layout.dialog_alert_list_tip);
      sKeys.put("layout/dialog_item_select_0", R.layout.dialog_item_select);
      sKeys.put("layout/dialog_my_alert_0", R.layout.dialog_my_alert);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_study_0", R.layout.fragment_study);
      sKeys.put("layout/fragment_study_general_0", R.layout.fragment_study_general);
      sKeys.put("layout/fragment_study_vip_0", R.layout.fragment_study_vip);
      sKeys.put("layout/header_all_files_0", R.layout.header_all_files);
      sKeys.put("layout/header_my_files_0", R.layout.header_my_files);
      sKeys.put("layout/header_my_video_0", R.layout.header_my_video);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_applicable_0", R.layout.item_applicable);
      sKeys.put("layout/item_article_0", R.layout.item_article);
      sKeys.put("layout/item_busmap_infowindow_0", R.layout.item_busmap_infowindow);
      sKeys.put("layout/item_change_share_0", R.layout.item_change_share);
      sKeys.put("layout/item_class_0", R.layout.item_class);
      sKeys.put("layout/item_class_detail_online_file_0", R.layout.item_class_detail_online_file);
      sKeys.put("layout/item_class_detail_online_video_0", R.layout.item_class_detail_online_video);
      sKeys.put("layout/item_class_detail_other_0", R.layout.item_class_detail_other);
      sKeys.put("layout/item_class_detail_video_0", R.layout.item_class_detail_video);
      sKeys.put("layout/item_class_vip_0", R.layout.item_class_vip);
      sKeys.put("layout/item_classiteminfo_0", R.layout.item_classiteminfo);
      sKeys.put("layout/item_clockfinsn_0", R.layout.item_clockfinsn);
      sKeys.put("layout/item_clockin_0", R.layout.item_clockin);
      sKeys.put("layout/item_commentp_question_0", R.layout.item_commentp_question);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_coupon_footer_0", R.layout.item_coupon_footer);
      sKeys.put("layout/item_coupon_header_0", R.layout.item_coupon_header);
      sKeys.put("layout/item_course_0", R.layout.item_course);
      sKeys.put("layout/item_course_4_cart_4_new_user_0", R.layout.item_course_4_cart_4_new_user);
      sKeys.put("layout/item_course_class_0", R.layout.item_course_class);
      sKeys.put("layout/item_course_class_order_0", R.layout.item_course_class_order);
      sKeys.put("layout/item_course_class_uk_order_0", R.layout.item_course_class_uk_order);
      sKeys.put("layout/item_course_content_0", R.layout.item_course_content);
      sKeys.put("layout/item_course_removable_0", R.layout.item_course_removable);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_extension_0", R.layout.item_extension);
      sKeys.put("layout/item_extension_header_0", R.layout.item_extension_header);
      sKeys.put("layout/item_faceback_0", R.layout.item_faceback);
      sKeys.put("layout/item_faq_question_0", R.layout.item_faq_question);
      sKeys.put("layout/item_item_class_detail_video_0", R.layout.item_item_class_detail_video);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_new_user_cart_0", R.layout.item_new_user_cart);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_order_course_0", R.layout.item_order_course);
      sKeys.put("layout/item_order_detail_course_0", R.layout.item_order_detail_course);
      sKeys.put("layout/item_radio_button_0", R.layout.item_radio_button);
      sKeys.put("layout/item_score_0", R.layout.item_score);
      sKeys.put("layout/item_select_questionnaire_0", R.layout.item_select_questionnaire);
      sKeys.put("layout/item_selectclass_0", R.layout.item_selectclass);
      sKeys.put("layout/item_sharecenter_0", R.layout.item_sharecenter);
      sKeys.put("layout/item_special_0", R.layout.item_special);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/item_tag_text_0", R.layout.item_tag_text);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      sKeys.put("layout/item_task_image_0", R.layout.item_task_image);
      sKeys.put("layout/item_task_info_0", R.layout.item_task_info);
      sKeys.put("layout/item_task_student_info_0", R.layout.item_task_student_info);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_text_special_select_0", R.layout.item_text_special_select);
      sKeys.put("layout/item_vip_subject_select_0", R.layout.item_vip_subject_select);
      sKeys.put("layout/layout_class_tip_0", R.layout.layout_class_tip);
      sKeys.put("layout/layout_order_pay_0", R.layout.layout_order_pay);
      // The last entry, matching local id 117 in layoutIds and the final arm of createItemBinding.
      sKeys.put("layout/layout_popup_list_0", R.layout.layout_popup_list);
    }
  }
}
