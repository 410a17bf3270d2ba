/*
 * Maps Android layout resource ids to generated binding classes for the data binding library. A
 * layout id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, and
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before building the matching binding. getLayoutId does the reverse lookup from tag to resource
 * id through InnerLayoutIdLookup, and convertBrIdToString turns numeric BR ids into property
 * names. The three tables must stay in step: a layout added to one but not the others will either
 * never be bound or fail its tag check.
 */
package app.base;

import com.talmedor.app.student.R;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.QuestionDetailBinding;
import app.binding.ViewPagerBinding;
import app.binding.TitleListBinding;
import app.binding.ResultPageBinding;
import app.binding.ImagePickBinding;
import app.binding.QuestionDetailBinding2;
import app.binding.QuestionDetailBinding3;
import app.binding.HomeworkFragmentBinding;
import app.binding.ImageItemBinding;
import app.binding.ImageAnswerBinding;
import app.binding.HomeworkActionBinding;
import app.binding.ImageListBinding;
import app.binding.AnswerBubbleBinding;
import app.binding.ChoiceItemBinding;
import app.binding.ResultItemBinding;
import app.binding.OptionItemBinding;
import app.binding.JobStatusBinding;
import app.binding.HomeworkReviewBinding;
import app.binding.JobRankingBinding;
import app.binding.JobDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Local codes run from 1 to 20 and must stay positive, because SparseIntArray.get returns 0
     * for a missing key and getDataBinder treats anything not above 0 as an unknown layout.
     */
    final static int LAYOUT_ACTIVITYANSWERSHEET = 1;

    final static int LAYOUT_ACTIVITYHOMEWORK = 2;

    final static int LAYOUT_ACTIVITYHOMEWORKRANKING = 3;

    final static int LAYOUT_ACTIVITYHOMEWORKRESULT = 4;

    final static int LAYOUT_ACTIVITYUPLOADIMAGE = 5;

    final static int LAYOUT_FRAGMENTHOMEWORKCHILDREN = 6;

    final static int LAYOUT_FRAGMENTHOMEWORKMUTIPLE = 7;

    final static int LAYOUT_FRAGMENTHOMEWORKSINGLE = 8;

    final static int LAYOUT_ITEMADDIMAGE = 9;

    final static int LAYOUT_ITEMANSWERIMAGE = 10;

    final static int LAYOUT_ITEMHOMEWORK = 11;

    final static int LAYOUTITEMIMAGEHOMEWORK = 12;

    final static int LAYOUT_ITEMQUESTION = 13;

    final static int LAYOUT_ITEMQUESTIONCHILD = 14;

    final static int LAYOUT_ITEMRANKING = 15;

    final static int LAYOUTITEMRICHTEXT = 16;

    final static int LAYOUT_LAYOUTRESULTHEAD = 17;

    final static int LAYOUT_LAYOUTRESULTHOMEWORK = 18;

    final static int LAYOUT_LAYOUTRESULTRANKING = 19;

    final static int LAYOUTLAYOUTRESULTTEACHERBOTTOM = 20;

    /**
     * Maps each R.layout id to its local code; the initial capacity of 20 matches the 20 entries
     * put in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_sheet, LAYOUT_ACTIVITYANSWERSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework, LAYOUT_ACTIVITYHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_ranking, LAYOUT_ACTIVITYHOMEWORKRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_result, LAYOUT_ACTIVITYHOMEWORKRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image, LAYOUT_ACTIVITYUPLOADIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_children, LAYOUT_FRAGMENTHOMEWORKCHILDREN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_mutiple, LAYOUT_FRAGMENTHOMEWORKMUTIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_single, LAYOUT_FRAGMENTHOMEWORKSINGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_image, LAYOUT_ITEMADDIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_image, LAYOUT_ITEMANSWERIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homework, LAYOUT_ITEMHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_homework, LAYOUTITEMIMAGEHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_child, LAYOUT_ITEMQUESTIONCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, LAYOUT_ITEMRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_text, LAYOUTITEMRICHTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_head, LAYOUT_LAYOUTRESULTHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_homework, LAYOUT_LAYOUTRESULTHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_ranking, LAYOUT_LAYOUTRESULTRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_result_teacher_bottom, LAYOUTLAYOUTRESULTTEACHERBOTTOM);
    }

    /**
     * Returns three other mappers for the library and shared modules so that layouts this class
     * has no entry for can still be bound through them; the list has room for exactly these three.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding.base.BaseDataBinderMapper());
        result.add(new app.dialog.DialogDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layout ids yield 0 here, which skips the whole switch and ends at the null
        // return, leaving the layout to the dependency mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout must carry the tag written into its root view; a missing tag is
            // reported as a RuntimeException instead of falling through to a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag string for its layout. For example,
            // R.layout.item_ranking gives local code 15, and the tag "layout/item_ranking_0" then
            // produces a ResultItemBinding. Any other tag on that view throws an
            // IllegalArgumentException naming the layout and the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYANSWERSHEET: {
                    if("layout/activity_answer_sheet_0".equals(tag)) {
                        return new QuestionDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_answer_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEWORK: {
                    if("layout/activity_homework_0".equals(tag)) {
                        return new ViewPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_homework is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEWORKRANKING: {
                    if("layout/activity_homework_ranking_0".equals(tag)) {
                        return new TitleListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_homework_ranking is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEWORKRESULT: {
                    if("layout/activity_homework_result_0".equals(tag)) {
                        return new ResultPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_homework_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPLOADIMAGE: {
                    if("layout/activity_upload_image_0".equals(tag)) {
                        return new ImagePickBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_image is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMEWORKCHILDREN: {
                    if("layout/fragment_homework_children_0".equals(tag)) {
                        return new QuestionDetailBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homework_children is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMEWORKMUTIPLE: {
                    if("layout/fragment_homework_mutiple_0".equals(tag)) {
                        return new QuestionDetailBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homework_mutiple is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMEWORKSINGLE: {
                    if("layout/fragment_homework_single_0".equals(tag)) {
                        return new HomeworkFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homework_single is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADDIMAGE: {
                    if("layout/item_add_image_0".equals(tag)) {
                        return new ImageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMANSWERIMAGE: {
                    if("layout/item_answer_image_0".equals(tag)) {
                        return new ImageAnswerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_answer_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMEWORK: {
                    if("layout/item_homework_0".equals(tag)) {
                        return new HomeworkActionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_homework is invalid. Received: " + tag);
                }
                case  LAYOUTITEMIMAGEHOMEWORK: {
                    if("layout/item_image_homework_0".equals(tag)) {
                        return new ImageListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_homework is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMQUESTION: {
                    if("layout/item_question_0".equals(tag)) {
                        return new AnswerBubbleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMQUESTIONCHILD: {
                    if("layout/item_question_child_0".equals(tag)) {
                        return new ChoiceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question_child is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRANKING: {
                    if("layout/item_ranking_0".equals(tag)) {
                        return new ResultItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
                }
                case  LAYOUTITEMRICHTEXT: {
                    if("layout/item_rich_text_0".equals(tag)) {
                        return new OptionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rich_text is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRESULTHEAD: {
                    if("layout/layout_result_head_0".equals(tag)) {
                        return new JobStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_result_head is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRESULTHOMEWORK: {
                    if("layout/layout_result_homework_0".equals(tag)) {
                        return new HomeworkReviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_result_homework is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRESULTRANKING: {
                    if("layout/layout_result_ranking_0".equals(tag)) {
                        return new JobRankingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_result_ranking is invalid. Received: " + tag);
                }
                case  LAYOUTLAYOUTRESULTTEACHERBOTTOM: {
                    if("layout/layout_result_teacher_bottom_0".equals(tag)) {
                        return new JobDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_result_teacher_bottom is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id has no local code.
        return null;
    }

    /**
     * Handles layouts whose binding spans several root views. A null or empty array returns null
     * at once. For a known layout the first view must carry a tag, or a RuntimeException is
     * thrown. No layout here is matched to a multi-root binding, so every path that does not throw
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; tags on the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a layout tag such as "layout/item_homework_0" back into its R.layout id, and returns 0
     * both for a null tag and for a tag not in the table.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check on tmpVal comes before the conditional unboxes the Integer, so an unknown
        // tag yields 0 instead of a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the property name for a BR id. Ids outside 0 to 34 get null, because
     * SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Nested holder class: Java initializes it only when sKeys is first read, so the table is
     * built on the first conversion and not when the mapper loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 35 matches the ids 0 through 34 put below; id 0 is the "_all" entry and the
         * rest follow in alphabetical order of their names.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(35);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bg");
            sKeys.put(2, "bgDrawable");
            sKeys.put(3, "data");
            sKeys.put(4, "dialog");
            sKeys.put(5, "drawable");
            sKeys.put(6, "empty");
            sKeys.put(7, "images");
            sKeys.put(8, "item");
            sKeys.put(9, "itemImages");
            sKeys.put(10, "itemInfo");
            sKeys.put(11, "itemQuestionChildList");
            sKeys.put(12, "items");
            sKeys.put(13, "leftDrawable");
            sKeys.put(14, "leftText");
            sKeys.put(15, "message");
            sKeys.put(16, "mode");
            sKeys.put(17, "model");
            sKeys.put(18, "multiple");
            sKeys.put(19, "negative");
            sKeys.put(20, "positive");
            sKeys.put(21, "ranking");
            sKeys.put(22, "reCommit");
            sKeys.put(23, "result");
            sKeys.put(24, "rightDrawable");
            sKeys.put(25, "rightText");
            sKeys.put(26, "share");
            sKeys.put(27, "showBack");
            sKeys.put(28, "showQQ");
            sKeys.put(29, "single");
            sKeys.put(30, "status");
            sKeys.put(31, "textColor");
            sKeys.put(32, "tip");
            sKeys.put(33, "title");
            sKeys.put(34, "titleText");
        }
    }

    /**
     * Nested holder class, filled only when getLayoutId first reads sKeys. Its keys must equal the
     * tag strings compared in getDataBinder, or a layout found here would still fail there.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Holds 20 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            // Each key ends in "_0", the same suffix that getDataBinder requires on the root
            // view's tag.
            sKeys.put("layout/activity_answer_sheet_0", R.layout.activity_answer_sheet);
            sKeys.put("layout/activity_homework_0", R.layout.activity_homework);
            sKeys.put("layout/activity_homework_ranking_0", R.layout.activity_homework_ranking);
            sKeys.put("layout/activity_homework_result_0", R.layout.activity_homework_result);
            sKeys.put("layout/activity_upload_image_0", R.layout.activity_upload_image);
            sKeys.put("layout/fragment_homework_children_0", R.layout.fragment_homework_children);
            sKeys.put("layout/fragment_homework_mutiple_0", R.layout.fragment_homework_mutiple);
            sKeys.put("layout/fragment_homework_single_0", R.layout.fragment_homework_single);
            sKeys.put("layout/item_add_image_0", R.layout.item_add_image);
            sKeys.put("layout/item_answer_image_0", R.layout.item_answer_image);
            sKeys.put("layout/item_homework_0", R.layout.item_homework);
            sKeys.put("layout/item_image_homework_0", R.layout.item_image_homework);
            sKeys.put("layout/item_question_0", R.layout.item_question);
            sKeys.put("layout/item_question_child_0", R.layout.item_question_child);
            sKeys.put("layout/item_ranking_0", R.layout.item_ranking);
            sKeys.put("layout/item_rich_text_0", R.layout.item_rich_text);
            sKeys.put("layout/layout_result_head_0", R.layout.layout_result_head);
            sKeys.put("layout/layout_result_homework_0", R.layout.layout_result_homework);
            sKeys.put("layout/layout_result_ranking_0", R.layout.layout_result_ranking);
            sKeys.put("layout/layout_result_teacher_bottom_0", R.layout.layout_result_teacher_bottom);
        }
    }
}
