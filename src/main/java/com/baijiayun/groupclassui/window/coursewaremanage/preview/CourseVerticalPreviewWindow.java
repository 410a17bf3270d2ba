/*
 * Shows the live room's documents in a vertical list and lets the user open one document's pages
 * or pick the blackboard. One RecyclerView switches between two adapters: the document list, which
 * reads the presenter's first page of each document, and the page list, which reads the pages of
 * currentDocId. currentDocId, selectedPage and isDetailMode are shared by both adapters and the
 * presenter callbacks; they decide which adapter gets refreshed and which item is highlighted.
 * Picking a page or the blackboard sends the chosen DocModel on the CoursewarePreviewPageChangeReq
 * subject, and page changes reported by the presenter update the same selection state.
 */
package com.baijiayun.groupclassui.window.coursewaremanage.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.base.BasePresenter;
import com.baijiayun.groupclassui.drawable.DrawableBuilder;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.util.DisplayUtils;
import com.baijiayun.groupclassui.util.Utils;
import com.baijiayun.groupclassui.window.BaseWindow;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.List;
import java.util.Locale;

public class CourseVerticalPreviewWindow extends BaseWindow implements CoursewarePreviewContract.CoursePreviewView {

    public CoursewarePreviewPresenter presenter;
    public CoursewareAdapter courseAdapter;
    public CoursewareDetailAdapter coursewareDetailAdapter;
    /**
     * Document whose pages the page list shows and whose item the document list marks; empty after
     * the blackboard is picked, so no document item is marked.
     */
    public String currentDocId = "";
    // Key of the selected page: docId followed by the page index
    public String selectedPage = "";
    /**
     * True while the page list adapter is attached; notifyDocListChange uses it to refresh only
     * the attached adapter.
     */
    public boolean isDetailMode = false;
    public RecyclerView coursewareRv;
    /**
     * Rounded fill in the theme's product colour, one instance shared by every highlighted
     * thumbnail and the blackboard button.
     */
    public Drawable selectedBackground;
    public Context context;

    public CourseVerticalPreviewWindow(Context context) {
        super(context);
        this.context = context;
        // The presenter keeps a reference back to this window for its list, delete and page-change
        // callbacks.
        presenter = new CoursewarePreviewPresenter(this);
        setBasePresenter(presenter);
        initView();
    }

    private void initView() {
        selectedBackground = new DrawableBuilder()
                .solidColor(Utils.getColorFromThemeConfigByAttrId(context, R.attr.bjysc_live_product_color))
                .cornerRadius(DisplayUtils.dip2px(context, 1))
                .build();
        coursewareRv = (RecyclerView) $.id(R.id.course_vertical_recyclerView).view();
        $.id(R.id.add_courseware_btn).view().setOnClickListener(v -> presenter.openCoursewareManagerWindow());
        $.id(R.id.add_courseware_btn).clicked(v -> presenter.openCoursewareManagerWindow()).view().setBackground(new DrawableBuilder()
                .solidColor(Utils.getColorFromThemeConfigByAttrId(context, R.attr.bjysc_live_product_color))
                .cornerRadius(DisplayUtils.dip2px(context, 4)).build());
        $.id(R.id.black_board_iv).view().setOnClickListener(v -> showBlackboard());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseAdapter = new CoursewareAdapter();
        coursewareDetailAdapter = new CoursewareDetailAdapter();
        // The window opens on the document list; the page list adapter is created once here and
        // swapped in later.
        coursewareRv.setAdapter(courseAdapter);
        coursewareRv.setLayoutManager(layoutManager);
    }

    private void showBlackboard() {
        // Marks the blackboard button; choosing a document or a page clears this again.
        $.id(R.id.black_board_iv).view().setBackground(selectedBackground);
        selectedPage = "0";
        // Clearing the document id leaves no document item marked once the list is rebound.
        currentDocId = "";
        LPDocListViewModel.DocModel docModel = new LPDocListViewModel.DocModel();
        docModel.docId = "0";
        docModel.page = 0;
        // Returns to the document list before the request is sent, so the blackboard choice is
        // never shown over a page list.
        showCoursewarePreview();
        // The blackboard is requested as document "0", page 0, the same id the presenter leaves
        // out of the document list.
        iRouter.getSubjectByKey(EventKey.CoursewarePreviewPageChangeReq).onNext(docModel);
    }

    private void showCoursewareDetailPreview(String docId) {
        currentDocId = docId;
        // The id comes from an item of the document list, and convert puts every such id in the
        // map with its pages, so entry 0 is the document's first page and supplies its name.
        $.id(R.id.course_name_tv).visible().text(presenter.getDocModelListByDocId(docId).get(0).name);
        $.id(R.id.course_detail_close_iv).visible().clicked(v -> showCoursewarePreview());
        // Swapping adapters makes the RecyclerView rebind from the page list, which reads the
        // currentDocId set above.
        coursewareRv.setAdapter(coursewareDetailAdapter);
        isDetailMode = true;
    }

    private void showCoursewarePreview() {
        isDetailMode = false;
        $.id(R.id.course_name_tv).gone();
        $.id(R.id.course_detail_close_iv).gone();
        coursewareRv.setAdapter(courseAdapter);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    @Override
    public View onCreateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_vertical_window, null);
        return view;
    }


    @Override
    public void notifyDocListChange() {
        // Only the attached adapter is refreshed; the other one rebinds when it is swapped back
        // in.
        if (isDetailMode) {
            coursewareDetailAdapter.notifyDataSetChanged();
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDocDelete(String docId) {
        // Any deletion returns to the document list, whichever document was removed, since the
        // open page list may belong to it.
        showCoursewarePreview();
    }

    @Override
    public void notifyPageChange(String docId, int page) {
        currentDocId = docId;
        // Example: document "12", page 3 gives "123", the same key the page list builds for its
        // items.
        selectedPage = docId + page;
        // docId "0" is the blackboard. The document list is restored so the refresh below goes to
        // the document list adapter.
        if ("0".equals(docId)) {
            showCoursewarePreview();
        }
        notifyDocListChange();
    }

    public class CoursewareAdapter extends RecyclerView.Adapter<CouresewareViewHolder> {

        @Override
        public CouresewareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.bjy_group_item_courseware_preview, parent, false);
            return new CouresewareViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CouresewareViewHolder holder, int position) {
            // The bound is checked against the live list, which the presenter refills in place
            // when the document list changes.
            if (position < presenter.getDocModelList().size()) {
                LPDocListViewModel.DocModel docModel = presenter.getDocModelList().get(position);
                // H5 documents show a fixed cover image; the others load their url.
                if (docModel.isH5Doc) {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.lp_h5_ppt_cover)).into(holder.courewareIv);
                } else {
                    Glide.with(context).load(docModel.url).into(holder.courewareIv);
                }
                holder.titleTv.setText(docModel.name);
                holder.itemView.setOnClickListener(v -> {
                    // Opening a document clears the blackboard highlight.
                    $.id(R.id.black_board_iv).view().setBackground(null);
                    showCoursewareDetailPreview(docModel.docId);
                });
                // Both branches set the look explicitly because recycled holders keep the look of
                // their previous item.
                if (docModel.docId.equals(currentDocId)) {
                    holder.selectedIv.setVisibility(View.VISIBLE);
                    holder.courewareIv.setBackground(selectedBackground);
                } else {
                    holder.selectedIv.setVisibility(View.GONE);
                    holder.courewareIv.setBackground(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return presenter.getDocModelList().size();
        }
    }

    public class CoursewareDetailAdapter extends RecyclerView.Adapter<CoursewareDetailViewHolder> {

        @Override
        public CoursewareDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_courseware_detail_preview, parent, false);
            return new CoursewareDetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CoursewareDetailViewHolder holder, int position) {
            // A fresh copy is fetched for each bind; an unknown or empty currentDocId gives an
            // empty list, so nothing is bound.
            List<LPDocListViewModel.DocModel> docModelList = presenter.getDocModelListByDocId(currentDocId);
            if (docModelList == null || position >= docModelList.size()) {
                return;
            }
            // Numbers pages from 1 within the document: first page index 5 and this page index 7
            // give 7 - 5 + 1 = 3.
            int pageNum = docModelList.get(position).page - docModelList.get(0).page + 1;
            holder.pageTv.setText(String.valueOf(pageNum));
            holder.pageTitleTv.setText(String.format(Locale.getDefault(), "课件第%1$d页", pageNum));
            if (docModelList.get(position).isH5Doc) {
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.lp_h5_ppt_cover)).into(holder.courseDetailIv);
            } else {
                // The cover doubles as the placeholder while the page image loads.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.lp_h5_ppt_cover);
                Glide.with(context).asDrawable().apply(options).load(docModelList.get(position).url).into(holder.courseDetailIv);
            }

            LPDocListViewModel.DocModel docModel = docModelList.get(position);
            // Selection compares docId followed by the page index.
            updateView((selectedPage.equals(docModel.docId + docModel.page)), holder);
            holder.courseDetailIv.setOnClickListener(v -> {
                iRouter.getSubjectByKey(EventKey.CoursewarePreviewPageChangeReq).onNext(docModel);
                selectedPage = docModel.docId + docModel.page;
                // Highlights this holder at once; notifyDataSetChanged then rebinds every item so
                // the previously selected page loses its highlight.
                updateView(true, holder);
                notifyDataSetChanged();
                $.id(R.id.black_board_iv).view().setBackground(null);
            });
        }

        @Override
        public int getItemCount() {
            List<LPDocListViewModel.DocModel> docModelList = presenter.getDocModelListByDocId(currentDocId);
            return docModelList == null ? 0 : docModelList.size();
        }

        /**
         * A selected page gets the product colour on its number and the shared background; any
         * other page gets white text and no background.
         */
        private void updateView(boolean selected, CoursewareDetailViewHolder holder) {
            if (selected) {
                holder.pageTv.setTextColor(Utils.getColorFromThemeConfigByAttrId(context, R.attr.bjysc_live_product_color));
                holder.courseDetailIv.setBackground(selectedBackground);
            } else {
                holder.pageTv.setTextColor(Color.WHITE);
                holder.courseDetailIv.setBackground(null);
            }
        }
    }

    public class CouresewareViewHolder extends RecyclerView.ViewHolder {

        public ImageView courewareIv;
        public ImageView selectedIv;
        public TextView titleTv;

        public CouresewareViewHolder(View itemView) {
            super(itemView);
            courewareIv = (ImageView) itemView.findViewById(R.id.item_courseware_preview_iv);
            selectedIv = (ImageView) itemView.findViewById(R.id.item_courseware_preview_checked_iv);
            titleTv = (TextView) itemView.findViewById(R.id.item_courseware_preview_tv);
            // Default highlight only; onBindViewHolder sets or clears it for each item.
            courewareIv.setBackground(selectedBackground);
        }
    }

    public class CoursewareDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView pageTv;
        public ImageView courseDetailIv;
        public TextView pageTitleTv;

        public CoursewareDetailViewHolder(View itemView) {
            super(itemView);
            pageTv = (TextView) itemView.findViewById(R.id.courseware_detail_page_tv);
            courseDetailIv = (ImageView) itemView.findViewById(R.id.courseware_detail_iv);
            pageTitleTv = (TextView) itemView.findViewById(R.id.item_courseware_detail_tv);
        }
    }
}
